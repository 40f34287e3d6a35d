/*
 * Holds a time string and a Hashtable of rate strings keyed by currency; adding a currency again
 * replaces its rate, and getRates returns the field itself rather than a copy.
 */
package com.cj.ecb;

import java.util.Hashtable;

public class SearchBean {
private String time = null;
private Hashtable rates = new Hashtable();

  public void setTime(String t) { time = t; }
  public String getTime() { return time; }

  /**
   * Rates stay strings, keyed by currency; ForEachRateTag parses them.
   */
  public void addRate(String currency, String rate) { rates.put(currency, rate); }
  public Hashtable getRates() { return rates; }
};
