/*
 * Tells the JSP container to declare a scripting variable, named by the tag's id attribute, that
 * holds an ECBRateBean and exists only inside the tag body; with no id, none is declared.
 */
package com.cj.ecb;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class ECBRateVar extends TagExtraInfo {
  public VariableInfo[] getVariableInfo(TagData data) {
    String id = data.getAttributeString("id");
	if (id == null) return null;
    VariableInfo v[] = new VariableInfo[1];
    v[0] = new VariableInfo(id, "com.cj.ecb.ECBRateBean", true, VariableInfo.NESTED);
    return v;
  }
}
