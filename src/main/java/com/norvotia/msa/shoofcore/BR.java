/*
 * Holds two int constants with no other members: _all set to 0 and title set to 1.
 */
package com.norvotia.msa.shoofcore;

public class BR {
  public static final int _all = 0;

  public static final int title = 1;
}
