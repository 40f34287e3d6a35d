/*
 * Holds one currency code and its exchange rate, parsed from text by the constructor and setRate;
 * text that does not parse, null included, gives 0.0, so "abc" yields 0.0.
 */
package com.cj.ecb;

public class ECBRateBean {
private String currency = null;
private double rate = 0.0;

 public ECBRateBean(String curr, String r) {
  currency = curr;
  rate = getDouble(r);
 }

  public void setCurrency(String curr) { currency = curr; }
  public String getCurrency() { return currency; }


  public void setRate(String r) { rate = getDouble(r); }
  public double getRate() { return rate; }

 private double getDouble(String value) {
   try { 
     rate = Double.parseDouble(value);
   } catch (Exception e) {
     rate = 0.0;
   }
   return rate;
 }
};
