/*
 * Declares a page variable named by the tag's result attribute, typed as SearchBean and usable
 * after the tag's end; when result is absent, no variable is declared at all.
 */
package com.cj.ecb;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class ECBRatesVar extends TagExtraInfo {
  public VariableInfo[] getVariableInfo(TagData data) {
    String id = data.getAttributeString("result");
	if (id == null) return null;
    VariableInfo v[] = new VariableInfo[1];
    v[0] = new VariableInfo(id, "com.cj.ecb.SearchBean", true, VariableInfo.AT_END);
    return v;
  }
}
