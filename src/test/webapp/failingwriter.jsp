<%@ taglib uri="http://cj.com/ecb" prefix="ecb" %>
<% com.cj.ecb.SearchBean rates = new com.cj.ecb.SearchBean();
   rates.addRate("USD", "1.1744");
   pageContext.setAttribute("rates", rates);
   pageContext.pushBody(new java.io.Writer() {
     public void write(char[] c, int off, int len) throws java.io.IOException { throw new java.io.IOException("writer closed"); }
     public void flush() {}
     public void close() {}
   }); %>
<ecb:forEachRate result="rates" id="rate"><%= rate.getRate() %></ecb:forEachRate>