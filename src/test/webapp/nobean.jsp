<%@ taglib uri="http://cj.com/ecb" prefix="ecb" %>
<ecb:forEachRate result="missing" id="rate"><%= rate.getRate() %></ecb:forEachRate>
