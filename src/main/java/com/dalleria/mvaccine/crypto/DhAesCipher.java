/*
 * Does a Diffie-Hellman exchange through native calls, then derives an AES key, an IV and a MAC
 * key by chaining SHA-1 over the shared secret. computeSharedKey must run before encrypt or
 * decrypt, since until then all three keys are zero-filled arrays. encrypt adds block padding
 * before AesCipher runs. decrypt removes the padding after AesCipher runs. Both return null on
 * failure rather than throwing.
 */
package com.dalleria.mvaccine.crypto;

public final class DhAesCipher
{
   public byte[] dhBuffer;
   public byte[] aesKey;
   public byte[] iv;
   public byte[] macKey;

   public DhAesCipher()
   {

      this.dhBuffer = new byte[128];
      this.aesKey = new byte[16];
      this.iv = new byte[16];
      this.macKey = new byte[20];

   }

   public byte[] generatePublicKey()
   {

      byte[] key = new byte[128];
      KSNative.nativeGetDHPubKey(key);
      return key;

   }

   public byte[] encrypt(byte[] plain)
   {
      // Always pads between 1 and 16 bytes: 20 bytes gets 12 bytes of value 12, while 32 bytes
      // gets a full extra block of value 16.
      int padLength = 16 - (plain.length % 16);

      byte[] padded = new byte[plain.length + padLength];
      System.arraycopy(plain, 0, padded, 0, plain.length);

      for (int i = 0; i < padLength; i++)
      {
         padded[plain.length+i] = (byte)padLength;
      }

      try
      {
         AesCipher cipher = new AesCipher();
         byte[] ciphertext = cipher.encrypt(padded, iv, aesKey);
         return ciphertext;
      }
      catch (Exception exception)
      {
         DebugLog.logMessage(exception.toString());
         return null;
      }
   }

   private void deriveKeys()
   {
      Sha1Digest digest = new Sha1Digest();

      // The three hashes are chained, each digesting the previous 20-byte output, to fill 60
      // bytes.
      byte[] h1 = digest.digest(dhBuffer);
      byte[] h2 = digest.digest(h1);
      byte[] h3 = digest.digest(h2);

      byte[] master = new byte[60];

      System.arraycopy(h1, 0, master, 0, 20);
      System.arraycopy(h2, 0, master, 20, 20);
      System.arraycopy(h3, 0, master, 40, 20);

      // Key bytes 0-15, IV 16-31, MAC key 32-51; the last 8 of the 60 bytes are not used.
      System.arraycopy(master, 0, aesKey, 0, 16);
      System.arraycopy(master, 16, iv, 0, 16);
      System.arraycopy(master, 32, macKey, 0, 20);
   }

   public byte[] computeSharedKey(byte[] peerPublicKey)
   {
      // deriveKeys hashes whatever dhBuffer holds after this native call, so the keys depend on
      // the call writing the shared value there. The returned array is the live field, not a copy.
      KSNative.nativeGetDHK(dhBuffer, peerPublicKey);

      deriveKeys();

      return dhBuffer;
   }

   public byte[] decrypt(byte[] ciphertext)
   {
      byte[] plaintext = null;

      try
      {
         AesCipher cipher = new AesCipher();
         byte[] decrypted = cipher.decrypt(ciphertext, iv, aesKey);

         // The last byte, read as signed, gives how many bytes to strip, e.g. 5 drops the final
         // five bytes.
         byte padLength = decrypted[decrypted.length-1];

         // Only values above 16 are rejected here; any exception, including an out-of-range strip
         // length, is caught below and makes the method return null.
         if (padLength > 16)
         {
            DebugLog.logMessage(CharScrambler.unscramble((Object) ""));
            return null;
         }

         plaintext = new byte[decrypted.length - (int)padLength];
         System.arraycopy(decrypted, 0, plaintext, 0, decrypted.length - (int)padLength);
      }
      catch (Exception exception)
      {
         DebugLog.logMessage(exception.toString());
      }

      return plaintext;
   }

   // XORs the characters from the end, alternating between two masks
   public static String unscramble(Object encodedVal)
   {
      String value = (String)encodedVal;
      char[] allocBuffer = new char[value.length()];
      int len = allocBuffer.length - 1;
      while (len >= 0)
      {
         // XORs the last character with 9 and the one before with 0x41, alternating toward the
         // start.
         allocBuffer[len] = (char)(value.charAt(len)^9);
         len--;
         if (len < 0) break;
         allocBuffer[len] = (char)(value.charAt(len)^0x41);
         len--;
      }

      return new String(allocBuffer);
   }

    public static String decodeString(Object value) {
        return unscramble(value);
    }
}
