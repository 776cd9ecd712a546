/*
 * Reads a DER SEQUENCE holding two INTEGER values into two int arrays with their word counts.
 * parseWords does not return its counts; it leaves them in lastWordCount and lastOffset, and parse
 * copies them into the matching public fields straight after each call. The next parseWords call
 * overwrites both, so that copy must happen before the second call. unscramble is a standalone
 * string helper that the parsing code does not call.
 */
package com.dalleria.mvaccine.crypto;

public final class BigNumber
{
   public static final int MAX_WORDS = 64;

   public int[] primaryWords;
   public int primaryWordCount;
   public int[] secondaryWords;
   public int secondaryWordCount;

   int lastWordCount;
   int lastOffset;

   public BigNumber()
   {
      // Default sizes for an instance built without input; parse replaces both arrays with the
      // ones parseWords returns.
      this.primaryWords = new int[65];
      this.secondaryWords = new int[33];
   }

   public BigNumber(byte[] data) throws CryptoException
   {
      parse(data);
   }

   public void parse(byte[] data) throws CryptoException
   {
      Asn1Codec asn1 = new Asn1Codec();

      int pos = 0;

      if (data == null)
      {
         throw new CryptoException(TextScrambler.unscramble(""));
      }

      DecodeResult seqResult = asn1.decodeSequence(data, pos);
      pos += seqResult.headerLength;

      // The SEQUENCE header plus its declared content must end exactly at the end of the input.
      // Trailing bytes or a truncated buffer both raise CryptoException before any integer is
      // read.
      if (pos + seqResult.contentLength != data.length)
      {
         throw new CryptoException(Asn1Codec.unscramble(""));
      }

      primaryWords = parseWords(data, pos);
      primaryWordCount = lastWordCount;
      pos += lastOffset;

      secondaryWords = parseWords(data, pos);
      secondaryWordCount = lastWordCount;
   }

   public int[] parseWords(byte[] data, int offset) throws CryptoException
   {
      Asn1Codec asn1 = new Asn1Codec();

      DecodeResult intResult = asn1.decodeInteger(data, offset);
      int wordCount = intResult.contentLength;
      int pos = offset + intResult.headerLength;

      int trimIdx = 0;
      while (intResult.words[trimIdx] == 0) trimIdx++;

      // Rounds the remaining length up to whole 4-byte words, e.g. contentLength 129 with one
      // leading zero gives (129 - 1 + 3) / 4 = 32 words.
      lastWordCount = (wordCount - trimIdx + 3) / 4;
      if (lastWordCount > MAX_WORDS)
      {
         throw new CryptoException(TextScrambler.unscramble("")+lastWordCount);
      }

      lastOffset = pos - offset;

      return CbcCipher.trimWords(intResult.words, trimIdx);
   }

   // XORs the characters from the end, alternating between two masks
   public static String unscramble(Object encodedVal)
   {
      // A non-String argument fails this cast; masks pair with positions counted from the end, so
      // the same character decodes differently in odd and even length strings.
      String value = (String)encodedVal;
      char[] allocBuffer = new char[value.length()];
      int len = allocBuffer.length - 1;
      while (len >= 0)
      {
         allocBuffer[len] = (char)(value.charAt(len)^0x5f);
         len--;
         if (len < 0) break;
         allocBuffer[len] = (char)(value.charAt(len)^0x5c);
         len--;
      }

      return new String(allocBuffer);
   }
}
