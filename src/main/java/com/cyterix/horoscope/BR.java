/*
 * Declares a single public int constant, _all, fixed at zero.
 */
package com.cyterix.horoscope;

public class BR {
  public static final int _all = 0;
}
