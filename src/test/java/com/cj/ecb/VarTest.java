/*
 * Checks that doubleVar and strVar, used as TagExtraInfo, declare one variable for an id
 * attribute, named after it, typed Double or String and in AT_END scope, and return null when no
 * id is given.
 */
package com.cj.ecb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Hashtable;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import org.junit.Test;

public class VarTest {

  @Test
  public void idDeclaresOneTypedVariableAtEndAndNoIdNone() {
    check(new doubleVar(), "java.lang.Double");
    check(new strVar(), "java.lang.String");
  }

  private void check(TagExtraInfo tei, String type) {
    VariableInfo[] v = tei.getVariableInfo(new TagData(new Object[][] {{"id", "x"}}));
    assertEquals(1, v.length);
    assertEquals("x", v[0].getVarName());
    assertEquals(type, v[0].getClassName());
    assertEquals(VariableInfo.AT_END, v[0].getScope());
    assertNull(tei.getVariableInfo(new TagData(new Hashtable())));
  }
}
