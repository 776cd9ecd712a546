/*
 * Checked exception used for failures in this crypto layer. One constructor turns an int into its
 * decimal text, e.g. -503 becomes the message "-503". It also carries a string helper that unmasks
 * characters by walking backwards and alternating between two XOR values.
 */
package com.dalleria.mvaccine.crypto;

public final class CryptoException extends Exception
{
   private static final long serialVersionUID = 1L;

   public CryptoException()
   {

   }

   public CryptoException(String msg)
   {
      super(msg);
   }

   public CryptoException(int fallbackMode)
   {
      super(Integer.toString(fallbackMode));
   }

   // XORs the characters from the end, alternating between two masks
   public static String unscramble(Object encodedVal)
   {
      String value = (String)encodedVal;
      char[] allocBuffer = new char[value.length()];
      int len = allocBuffer.length;
      len=len-1;
      while (len >= 0)
      {
         // The last character is XORed with 'X' (0x58), the one before it with 2, and the two
         // masks keep alternating toward the start.
         allocBuffer[len] = (char)(value.charAt(len)^'X');
         len--;
         if (len < 0) break;
         allocBuffer[len] = (char)(value.charAt(len)^2);
         len--;
      }

      return new String(allocBuffer);
   }

    public static String decode(Object value) {
        // Same result as unscramble; only the name differs.
        return unscramble(value);
    }
}
