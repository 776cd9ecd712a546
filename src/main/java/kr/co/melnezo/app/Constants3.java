/*
 * Holds one string constant, computed once by ViewHelper.unscramble when the class loads.
 */
package kr.co.melnezo.app;

public final class Constants3 {
  private Constants3() {
  }

  public static final String EMPTY = ViewHelper.unscramble("");
}
