/*
 * Declares a java.lang.String scripting variable named by the tag's id attribute and usable after
 * the tag's end; when the id attribute is missing, no variable is declared.
 */
package com.cj.ecb;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

public class strVar extends TagExtraInfo {

    public VariableInfo[] getVariableInfo(TagData data) {
        String id = data.getAttributeString("id");

	if (id == null) return null;

        VariableInfo v[]=new VariableInfo[1];
        v[0]=new VariableInfo(id,
                          "java.lang.String",
                          true,
                          VariableInfo.AT_END);
        return v;
    }
}
