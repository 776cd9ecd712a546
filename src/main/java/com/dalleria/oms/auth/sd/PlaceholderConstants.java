/*
 * Holds twelve public string constants and six public byte-array constants for other code to read.
 * Nothing here computes anything beyond building the arrays.
 */
package com.dalleria.oms.auth.sd;

public class PlaceholderConstants {
   public static final String firstText = "";
   public static final String secondText = "";
   public static final String thirdText = "";
   public static final String fourthText = "";
   public static final String fifthText = "";
   public static final String sixthText = "";
   public static final String seventhText = "";
   public static final String eighthText = "";
   public static final String ninthText = "";
   public static final String tenthText = "";
   public static final String eleventhText = "";
   public static final String twelfthText = "";
   /**
    * getBytes() without a charset argument encodes with the platform default charset once, at
    * class load. These fields are final, but the arrays they point to can still have their
    * elements changed.
    */
   public static final byte[] firstBytes = "".getBytes();
   public static final byte[] secondBytes = "".getBytes();
   public static final byte[] thirdBytes = "".getBytes();
   public static final byte[] fourthBytes = "".getBytes();
   public static final byte[] fifthBytes = "".getBytes();
   public static final byte[] sixthBytes = "".getBytes();
}
