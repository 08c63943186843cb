/*
 * Holds a single public integer constant, _all, with the value 0.
 */
package com.galdetor.raqtan;

public class BR {
  public static final int _all = 0;
}
