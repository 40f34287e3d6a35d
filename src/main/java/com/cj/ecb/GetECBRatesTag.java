/*
 * Fetches an XML feed of exchange rates when the tag ends and leaves the result as a bean in page
 * scope under the result name. doEndTag optionally sets proxy system properties and picks the
 * daily or the historical feed depending on whether date is set. getSearchBean hands the feed to
 * SAXParserWrapper, and createBean walks the flat node list into a SearchBean. A bean is always
 * stored, empty when parsing fails, so later tags can rely on finding one.
 */
package com.cj.ecb;

import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

public class GetECBRatesTag extends BodyTagSupport { 
	
	private PageContext      pageContext;
	private Tag              parent;

	private String result = null;
	private String proxyHost = null;
	private String proxyPort = null;
	private String date = null;
	private String sBody = null;

  public void setDate(String d) {
    this.date = d;
  }

  public String getDate(String d) {
    return this.date;
  }


  public void setResult(String beanName) { 
    this.result = beanName;
  }

  public String getResult() {
    return this.result;
  }

  public void setProxyHost(String proxyHost) {
    this.proxyHost = proxyHost;
  }

  public String getProxyHost() {
    return this.proxyHost;
  }

  public void setProxyPort(String proxyPort) {
    this.proxyPort = proxyPort;
  }

  public String getProxyPort() {
    return this.proxyPort;
  }

  /**
   * Keeps the body text and clears the buffer, so nothing written inside the tag reaches the page;
   * SKIP_BODY makes the body run once.
   */
  public int doAfterBody() throws JspException {
  	BodyContent body = getBodyContent();		
  	if (body != null) {
		sBody = body.getString();
		body.clearBody();
    }
   return SKIP_BODY;
  }

 public int doEndTag() throws JspException {
  if (sBody == null) {
    sBody = "";
  } else {
    sBody = sBody.trim();
  }

  // Both host and port must be given. System properties are JVM-wide, so the proxy then stays in
  // effect for later connections made anywhere in the process.
  if ((proxyHost != null) && (proxyPort != null)) {
        Properties props = System.getProperties();
        props.put("proxySet", "true");
        props.put("proxyHost",proxyHost);
        props.put("proxyPort", proxyPort);
        System.setProperties(props);
  }

  //depending on date set the xml file to be retrieved:
  String dataURL = "http://www.ecb.int/stats/eurofxref/eurofxref-daily.xml";
  // Any non-null date switches to the historical feed, because the daily feed carries only the
  // latest day and could not match another date.
  if (date != null) dataURL="http://www.ecb.europa.eu/stats/eurofxref/eurofxref-hist.xml";

  SearchBean searchBean = getSearchBean(dataURL, date);
  // Any download or parse error becomes null in getSearchBean, and is turned into an empty bean
  // here rather than a failed page.
  if (searchBean == null) {
    searchBean = new SearchBean();
  }
  // The bean is stored under the result name even when empty, which is the name ForEachRateTag
  // later reads.
  pageContext.setAttribute(result, searchBean, PageContext.PAGE_SCOPE);
  //release resources
  dropData();
  return EVAL_PAGE;
 }

  public void release() {
    dropData();
  }

  private void dropData() {
    result = null;
    date = null;
    proxyHost = null;
    proxyPort = null;
    sBody = null;
  }

  public void setPageContext(PageContext pc) {
    this.pageContext = pc;
  }

  public void setParent(Tag parent) {
    this.parent = parent;
  }

  public Tag getParent() {
    return this.parent;
  }

 //private methods
  private SearchBean getSearchBean(String url, String d) {
   SAXParserWrapper sp = null;
   Vector data = null;

   // A fresh wrapper per call matters because the wrapper keeps adding parsed nodes to one
   // internal list.
   try {
        sp = new SAXParserWrapper();
        data  = sp.parseFile(url);
    } catch (Exception ex) {
        return null;
    }
    return createBean(data, d);
  }

  private SearchBean getSearchBeanFromText(String xmlData) {
   SAXParserWrapper sp = null;
   Vector data = null;

   try {
        sp = new SAXParserWrapper();
        data  = sp.parseString(xmlData);
    } catch (Exception ex) {
        return null;
    }

    return createBean(data, null);
  }

 //private methods
  private SearchBean createBean(Collection data, String d) {
   // Rates arrive as Cube elements: one with a time attribute opens a day, and those with currency
   // attributes that follow belong to it. With date X and days A, X, B in order, A sets dateNeeded
   // false so its rates are skipped, X sets the time and its rates are added, and on reaching B,
   // where the time is already set, the bean is returned. Without a date, dateNeeded stays true,
   // so every rate is added and the last time seen wins.
   SearchBean searchBean = new SearchBean();

   Iterator iter = data.iterator();
   boolean dateNeeded = true;
   while (iter.hasNext()) {
     nodeData node = (nodeData)iter.next();

     String lName = node.getLocalName();

     // An empty or missing local name falls back to the qualified name, so Cube is matched either
     // way.
     if (lName == null) {
            lName = node.getQualifiedName();
     } else {
        if (lName.length() == 0) {
            lName = node.getQualifiedName();
        }
     }

     if (lName.equals("Cube")) {
            
            Attribute attr = node.getNamedItem("time");

            if (attr != null) { 

                // Once the chosen day's time is stored, the next dated Cube marks the end of that
                // day's rates, so the walk can stop early.
                if (d != null) {
                  //date to be used
                  if (searchBean.getTime() != null) {
                    //bean has time set so ignore the rest
                    return searchBean;
                  } 
                  if (d.equals(attr.getValue())) {
                    dateNeeded = true;
                  } else {
                    dateNeeded = false;
                  }
                }


                if (dateNeeded) searchBean.setTime(attr.getValue());
            } else {
                attr = node.getNamedItem("currency");

                if (attr != null) {
                   if (dateNeeded) searchBean.addRate(attr.getValue(), node.getNamedItem("rate").getValue());
                }
            }
    }
   }
  return searchBean;
 }

}
