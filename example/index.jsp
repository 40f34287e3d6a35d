<%@ taglib uri="http://cj.com/ecb" prefix="ecb" %>
<ecb:getECBRates result="rates" date='<%= request.getParameter("date") %>'
    proxyHost='<%= request.getParameter("proxyHost") %>' proxyPort='<%= request.getParameter("proxyPort") %>'/>
<html>
<body>
<h1>Euro reference rates of <%= rates.getTime() %></h1>
<table>
<ecb:forEachRate result="rates" id="rate">
  <tr><td><%= rate.getCurrency() %></td><td><%= rate.getRate() %></td></tr>
</ecb:forEachRate>
</table>
</body>
</html>
