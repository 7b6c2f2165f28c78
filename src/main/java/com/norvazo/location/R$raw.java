/*
 * Integer resource identifiers for two raw resources, referenced through static constants.
 */
package com.norvazo.location;

public final class R$raw {
  public static final int keeplive_silent__ = 0x7f110001;

  public static final int keeplive_silent = 0x7f110000;

  private R$raw() {}
}
