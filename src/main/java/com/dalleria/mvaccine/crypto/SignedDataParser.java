/*
 * Walks a DER SEQUENCE of attributes, each a SET wrapping a SEQUENCE that starts with a known byte
 * prefix and a short string. The prefix decides whether the string becomes the signer info, the
 * content, one of the certificates or the signature. Sets with no known prefix are skipped. The
 * constructor then records how far parsing got and builds a comma-joined text form. buildEncoded
 * needs signature, contentBytes and signerInfo all set, as new String throws NullPointerException
 * on null.
 */
package com.dalleria.mvaccine.crypto;

public final class SignedDataParser
{
   public static final int MAX_ATTRIBUTES = 10;

   Asn1Codec asn1;

   int version;
   byte[] encodedBytes;
   byte[] signature;
   byte[][] certificates;
   byte[] contentBytes;
   byte[] signerInfo;
   int certCount;

   public SignedDataParser(byte[] data, int offset) throws CryptoException
   {
      this.asn1 = new Asn1Codec();
      this.encodedBytes = null;
      this.signature = null;

      // Ten slots, but storing a tenth certificate raises CryptoException, so a successful parse
      // holds at most nine.
      this.certificates = new byte[10][];

      this.contentBytes = null;
      this.signerInfo = null;
      this.certCount = 0;

      DecodeResult seqResult = asn1.decodeSequence(data, offset);
      int contentLength = seqResult.contentLength;
      int pos = offset + seqResult.headerLength;

      int versionPos = parseAttributes(data, pos, contentLength);
      // Version receives the distance from offset to where attribute parsing stopped, e.g. a
      // 4-byte header and 200 bytes of attributes give 204.
      setVersion(pos + versionPos - offset);

      buildEncoded();
   }

   public void buildEncoded() throws CryptoException
   {
      StringBuffer buffer = new StringBuffer();

      buffer.append(CryptoException.unscramble(""));
      buffer.append(new String(signature));
      buffer.append(',');

      // Only slots below certCount are read, so empty slots never reach new String.
      for (int idx=0; idx<certCount; idx++)
      {
         buffer.append(BigNumber.unscramble(""));
         buffer.append(new String(certificates[idx]));
         buffer.append(',');
      }

      buffer.append(CryptoException.unscramble(""));
      buffer.append(new String(contentBytes));
      buffer.append(',');
      buffer.append(BigNumber.unscramble(""));
      buffer.append(new String(signerInfo));

      encodedBytes = buffer.toString().getBytes();
   }

   public int parseAttributes(byte[] data, int offset, int end) throws CryptoException
   {
      int result = 0;

      // A do-while, so at least one attribute is parsed even when end is 0; it stops once the
      // summed length reaches end or goes negative.
      do
      {
         result += parseAttribute(data, offset + result);
      }
      while (result < end && result >= 0);

      return result;
   }

   public int parseAttribute(byte[] data, int offset) throws CryptoException
   {
      int pos = 0;

      DecodeResult setResult = asn1.decodeSet(data, offset + pos);
      pos += setResult.headerLength;
      // A relative offset covering the whole SET, returned when no prefix matches so the caller
      // skips the entry.
      int end = pos + setResult.contentLength;

      DecodeResult seqResult = asn1.decodeSequence(data, offset + pos);
      pos += seqResult.headerLength;

      if (asn1.compareBytes(PrefixPatterns.prefixPatternQ, 0, data, offset+pos, PrefixPatterns.prefixPatternQ.length) == 0)
      {
         pos += PrefixPatterns.prefixPatternQ.length;

         this.signerInfo = readOctetField(data, offset + pos);
         // The extra 2 covers the string's tag byte and its single length byte read in
         // readOctetField.
         pos += signerInfo.length+2;
      }
      else if (asn1.compareBytes(PrefixPatterns.prefixPatternB, 0, data, offset+pos, PrefixPatterns.prefixPatternB.length) == 0)
      {
         pos += PrefixPatterns.prefixPatternB.length;

         this.contentBytes = readOctetField(data, offset + pos);
         pos += contentBytes.length+2;
      }
      else if (asn1.compareBytes(PrefixPatterns.prefixPatternH, 0, data, offset+pos, PrefixPatterns.prefixPatternH.length) == 0)
      {
         pos += PrefixPatterns.prefixPatternH.length;

         this.certificates[this.certCount] = readOctetField(data, offset + pos);
         // The post-increment stores into the current slot before counting it.
         pos += certificates[this.certCount++].length+2;

         if (this.certCount >= 10) throw new CryptoException(CryptoException.unscramble(""));
      }
      else if (asn1.compareBytes(PrefixPatterns.prefixPatternO, 0, data, offset+pos, PrefixPatterns.prefixPatternO.length) == 0)
      {
         pos += PrefixPatterns.prefixPatternO.length;

         this.signature = readOctetField(data, offset + pos);
         pos += signature.length+2;
      }
      else
      {
         return end;
      }

      return pos;
   }

   public byte[] readOctetField(byte[] data, int offset) throws CryptoException
   {
      int pos = 0;
      byte tag = data[offset+pos++];

      // accepted string tags: 19 and 12
      if (tag != 19 && tag != 12)
      {
         throw new CryptoException(BigNumber.unscramble(""));
      }

      // Only a one-byte length is read; bytes 0x80 and above are negative as a Java byte, so new
      // byte[len] throws NegativeArraySizeException.
      byte len = data[offset + pos++];

      byte[] block = new byte[len];
      System.arraycopy(data, offset + pos, block, 0, len);

      return block;
   }

   public byte[] getSignature()
   {
      return signature;
   }

   public byte[] getContentBytes()
   {
      return contentBytes;
   }

   public byte[] getEncodedBytes()
   {
      return encodedBytes;
   }

   public byte[][] getCertificates()
   {
      return certificates;
   }

   public byte[] getSignerInfo()
   {
      return signerInfo;
   }

   public int getVersion()
   {
      return version;
   }

   public void setVersion(int version)
   {
      this.version = version;
   }
}
