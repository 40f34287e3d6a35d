/*
 * Holds one name and value pair, fixed at construction since there are no setters; either may be
 * null.
 */
package com.cj.ecb;

public class Attribute {
private String name = null;
private String value = null;

 public Attribute(String n, String v) {
  name = n;
  value = v;
 }

  public String getName() { return name; }
  public String getValue() { return value; }
};
