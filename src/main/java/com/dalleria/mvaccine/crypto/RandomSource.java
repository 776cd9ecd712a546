/*
 * Produces pseudo-random bytes in 20-byte SHA-1 blocks. Each block hashes the current counter as
 * four hex characters, six fixed bytes and a seed drawn once per instance from SecureRandom. The
 * counter advances per block, so successive blocks differ. The static zeroFill flag overrides this
 * for every instance at once.
 */
package com.dalleria.mvaccine.crypto;

import java.security.SecureRandom;

public final class RandomSource
{
   private static final SecureRandom secureRandom = new SecureRandom();

   public static boolean zeroFill;
   public int blockSize;
   public byte[] block;
   public byte[] seed;
   public short counter;

   public RandomSource(short seed)
   {

      this.blockSize = 20;
      this.seed = new byte[20];
      secureRandom.nextBytes(this.seed);
      this.block = new byte[20];
	  this.counter = 0;

      // The short argument sets the starting counter, not the seed array, which is still random.
      this.counter = seed;

   }

   public RandomSource()
   {

      this.blockSize = 20;
      this.seed = new byte[20];
      secureRandom.nextBytes(this.seed);
      this.block = new byte[20];
	  this.counter = 0;

   }

   public byte[] generate(int totalBytes)
   {
      byte[] output;
      int generated;

      if (zeroFill)
      {
         output = new byte[totalBytes];
         for (int idx = 0; idx < totalBytes; idx++)
         {
            // With zeroFill set, output is the ASCII character '0' (0x30) repeated, not zero
            // bytes.
            output[idx] = (byte)'0';
         }
         return output;
      }

      output = new byte[totalBytes];
      generated = 0;

      // The strict > leaves an exact final block for the tail step: 40 bytes takes one block here
      // and the last 20 below; 45 takes two here and 5 bytes of a third.
      while ((totalBytes - generated) > blockSize)
      {
         nextBlock();
         System.arraycopy(block, 0, output, generated, blockSize);
         generated += blockSize;
      }
      if ((totalBytes - generated) > 0)
      {
         nextBlock();
         System.arraycopy(block, 0, output, generated, totalBytes - generated);
      }

      return output;
   }

   void nextBlock()
   {
      byte[] combined = new byte[10];

      // Post-increment uses the old value; a short wraps from 32767 to -32768, and the & 15 masks
      // below still give four valid digits.
      short tmp = counter++;

      // counter as four uppercase hex digits
      combined[0] = (byte)((tmp >> 12) & 15);
      combined[1] = (byte)((tmp >> 8) & 15);
      combined[2] = (byte)((tmp >> 4) & 15);
      combined[3] = (byte)(tmp & 15);

      // Turns each nibble into an uppercase hex character, e.g. counter 0x01AF becomes "01AF".
      combined[0] += combined[0] < 10 ? '0' : ('A' - 10);
      combined[1] += combined[1] < 10 ? '0' : ('A' - 10);
      combined[2] += combined[2] < 10 ? '0' : ('A' - 10);
      combined[3] += combined[3] < 10 ? '0' : ('A' - 10);

      combined[4] = 14;
      combined[5] = 2;
      combined[6] = 5;
      combined[7] = 10;
      combined[8] = 12;
      combined[9] = 13;


      Sha1Digest digest = new Sha1Digest();
      digest.update(combined, 0, 10);
      digest.update(seed, 0, seed.length);

      digest.digestInto(block, 0);
   }
}
