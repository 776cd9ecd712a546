/*
 * Holds logging entry points whose bodies are empty, so every call to them does nothing and their
 * arguments are ignored, plus two small character helpers. DEBUG and TAG are not read by any
 * method shown.
 */
package com.dalleria.mvaccine.crypto;

public final class DebugLog
{
   private static final boolean DEBUG = true;
   private static final String TAG = "lumen";

   public static void logError(String msg)
   {
   }

   public static void logErrorWithTag(String tag, String msg)
   {
   }
   
   public static void logDetail(String level, String msg)
   {
   }
   
   /**
    * Returns the lowercase digit for value in base limit, e.g. value 11 with limit 16 gives 'b'.
    * It returns char 0 when value is negative, value is at least limit, or limit is outside 2..36.
    */
   public static char digitFor(int value, int limit) {
      boolean valid = true;
      if ((limit <= value) || (value < 0)) valid = false;
      if ((limit < 2) || (limit > 36)) valid = false;
      if (!valid) {
         return (char)0;
      }
      else if (value < 10) {
         return (char)('0' + value);
      }
      else {
         return (char)('a' + (value-10));
      }
   }

   public static boolean isPrintable(char ch)
   {
      // Returns true only for 0x00-0x1F and 0x7F-0x9F; printable ASCII 0x20-0x7E and anything
      // above 0x9F give false.
      if (ch > 0x9f) return false;
	  
      if ((ch > 0x1f) && (ch < 0x7f)) return false;
      return true;
   }

   public static void logMessage(String msg)
   {
   }

   public static void logMessageWithTag(String tag, String msg)
   {
   }

   public static void logBytesRange(String message, byte[] payload, int start, int count)
   {
   }

   public static void logData(byte[] payload)
   {
   }

   public static void logBytes(String message, byte[] payload)
   {
   }
}
