/*
 * Mutable holder of two strings; either field can be reassigned after construction.
 */
package kr.co.melnezo.app;

public final class StringPair3 {
   public String first;
   public String second;

   public StringPair3(String first, String second) {
      this.first = first;
      this.second = second;
   }

}
