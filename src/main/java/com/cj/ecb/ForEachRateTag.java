/*
 * Repeats a JSP body once for each rate held in a bean that an earlier tag stored in page scope
 * under the result name. doStartTag fetches that bean and an enumeration of its currency keys.
 * doInitBody and each doAfterBody advance the enumeration by one. setVars publishes the current
 * currency and rate as an ECBRateBean under the id name before every pass.
 */
package com.cj.ecb;

import java.util.Enumeration;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

public class ForEachRateTag extends BodyTagSupport {

private String result = null;
private String id = null;
private Enumeration keys = null;
private SearchBean searchBean = null;

public ForEachRateTag() {
 super();
}

  public void setResult(String beanName) {
    this.result = beanName;
  }

  public String getResult() {
    return this.result;
  }

  public void setId(String idName) {
    this.id = idName;
  }

  public String getId() {
    return this.id;
  }

 public int doStartTag() throws JspException {
   //get bean
   searchBean = (SearchBean)pageContext.getAttribute(result);
   if (searchBean == null) throw new JspException("ForEachRate: could not find a bean "+result);
   keys = searchBean.getRates().keys();
   // With no rates the body is skipped entirely, so doInitBody never runs and nextElement is never
   // called on an empty enumeration.
   if (keys.hasMoreElements()) return EVAL_BODY_BUFFERED;
   else return SKIP_BODY;
 }

 public void doInitBody() throws JspException {
   setVars(keys);
 }

 public int doAfterBody() throws JspException {
   if (keys.hasMoreElements()) {
     setVars(keys);
     return EVAL_BODY_BUFFERED;
   } else {
     try {
        // Output from every pass builds up in the same buffered body content, so it is copied to
        // the page once, after the last pass.
        bodyContent.writeOut(bodyContent.getEnclosingWriter());
     } catch (Exception e) {
        throw new JspException("ForEachRate: could not write the rates", e);
     }
     return SKIP_BODY;
   }
 }

 public int doEndTag() throws JspException {
   dropData();
   return (EVAL_PAGE);
 }

 public void release() {
   dropData();
 }

 private void dropData() {
    id = null;
    result = null;
 }

  private void setVars(Enumeration e) {
      String currency = (String)e.nextElement();
      // Values from the rates table are cast to String and parsed by ECBRateBean, so a rate that
      // is not numeric shows up as 0.0.
      String rate = (String)searchBean.getRates().get(currency);
      ECBRateBean bean= new ECBRateBean(currency, rate);
      pageContext.setAttribute(id, bean, PageContext.PAGE_SCOPE);
  }

}
