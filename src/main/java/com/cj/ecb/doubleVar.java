/*
 * Declares a java.lang.Double scripting variable named by the tag's id attribute and available
 * after the tag ends; when id is missing, no variable is declared.
 */
package com.cj.ecb;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class doubleVar extends TagExtraInfo {

    public VariableInfo[] getVariableInfo(TagData data) {
        String id = data.getAttributeString("id");

	if (id == null) return null;

        VariableInfo v[]=new VariableInfo[1];
        v[0]=new VariableInfo(id,
                          "java.lang.Double",
                          true,
                          VariableInfo.AT_END);
        return v;
    }
}
