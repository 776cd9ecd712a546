/*
 * Converts a registration command between a byte array and its fields, using a tag-length-value
 * layout built from two-byte fields. parse walks the input with a running offset ptr. It checks
 * fixed tags, the outer length and a version value of 1, and fills a new instance through its
 * setters. serialize goes the other way: it first asks getLength, which runs validate, for the
 * exact array size, then writes the same fields in the same order. Field order and the optional
 * supplementary and extension blocks must match across parse, serialize and getLength, so changing
 * one means changing all three.
 */
package com.dalleria.oms.auth.message;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.crypto.StringDecoder;
import com.priretec.fido.encoding.LittleEndianHelper;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.auth.utility.crypto.CertConnection;

import java.util.Arrays;

public class RegisterCmd {

   /**
    * Boxed so that null can mean not set; validate rejects a null mode, and parse fills it from
    * the single byte after the version.
    */
   private Byte mode;
   private byte[] authData;
   private byte[] appParam;
   private byte[] keyHandle;
   private byte[] extensionData;
   /**
    * Optional, like extensionData: null means the block is left out of both getLength and
    * serialize.
    */
   private byte[] supplementaryData;
   /**
    * Boxed for the same null check as mode; validate accepts only 15879 or 15880.
    */
   private java.lang.Short keyType;

   private static final String logTag = "RegisterCmd";

   /**
    * Builds an instance from a full encoded message, reading each two-byte tag and length at ptr
    * and moving ptr past them. A tag mismatch, a version other than 1, a wrong outer length or
    * trailing bytes throws TlvException. An IndexOutOfBoundsException from the reads is caught
    * below and rethrown as TlvException, so callers see one exception type for malformed input.
    */
   public static RegisterCmd parse(byte[] data) throws TlvException {
      OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));

      RegisterCmd registerCmd = new RegisterCmd();
      int ptr = 0;
      try {

         if (data == null) {
            OnePassLogger.e(logTag, CertConnection.e(""), StringDecoder.e(""));
            OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
            throw new TlvException();
         }

         // The first two bytes must be the outer tag 13314.
         if (LittleEndianHelper.readShortOffset(data, ptr) != 13314) {
            OnePassLogger.e(logTag, CertConnection.e(""), StringDecoder.e(""));
            OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
            // fail
            throw new TlvException(CertConnection.e(""));
         }

         // check length
         if ((LittleEndianHelper.readShortFrom(data, ptr += 2) + 4) != data.length) {
            // Reached when the outer length field plus the four header bytes differs from
            // data.length; for an 85-byte message the field must read 81, which is what serialize
            // writes.
            OnePassLogger.e(logTag, StringDecoder.e(""), CertConnection.e(""));
            OnePassLogger.d(logTag, StringDecoder.e(""), CertConnection.e(""));
            throw new TlvException(StringDecoder.e(""));
         }

         // Offset 4 must hold the inner tag 10253, followed at offset 6 by a value that must be 1
         // and at offset 8 by the mode byte.
         if (LittleEndianHelper.readShortOffset(data, ptr += 2) != 10253) {
            OnePassLogger.e(logTag, CertConnection.e(""), StringDecoder.e(""));
            OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
            throw new TlvException(CertConnection.e(""));
         }

         // check version
         short tlvVersion = LittleEndianHelper.readShortOffset(data, ptr += 2);
         if (tlvVersion != 1) {
            OnePassLogger.e(logTag, StringDecoder.e(""), CertConnection.e(""));
            OnePassLogger.d(logTag, StringDecoder.e(""), CertConnection.e(""));
            // fail
            throw new TlvException(StringDecoder.e(""));
         }

         // mode
         registerCmd.setMode(data[ptr += 2]);

         // move on the pointer
         ptr++;

         // An optional supplementary block with tag 10244 may come right after the mode byte; if
         // present, its data is copied and the following tag is read, otherwise the tag read here
         // must already be the authentication data tag.
         short nextSlash = LittleEndianHelper.readShortOffset(data, ptr);
         if (nextSlash == 10244) {
            ptr += 2;
            // supplementary data
            short supplementaryDataLength = LittleEndianHelper.readShortOffset(data, ptr);
            byte[] supplementaryData;
            supplementaryData = LittleEndianHelper.copyRange(data, ptr += 2, supplementaryDataLength);
            registerCmd.setSupplementaryData(supplementaryData);
            ptr += supplementaryDataLength;
            nextSlash = LittleEndianHelper.readShortOffset(data, ptr);
         }

         // Both paths reach here with nextSlash holding the tag that must open the authentication
         // data block.
         if (nextSlash != 11786) {
            OnePassLogger.e(logTag, CertConnection.e(""), StringDecoder.e(""));
            OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
            // fail
            throw new TlvException(CertConnection.e(""));
         }

         // authentication data
         short authenticationDataLength = LittleEndianHelper.readShortOffset(data, ptr += 2);
         byte[] authData = LittleEndianHelper.copyRange(data, ptr += 2, authenticationDataLength);
         registerCmd.setAuthData(authData);
         ptr += authenticationDataLength;
         nextSlash = LittleEndianHelper.readShortOffset(data, ptr);
         if (nextSlash != 10246) {
            OnePassLogger.e(logTag, StringDecoder.e(""), CertConnection.e(""));
            OnePassLogger.d(logTag, StringDecoder.e(""), CertConnection.e(""));
            // fail
            throw new TlvException(StringDecoder.e(""));
         }

         // application parameter
         short sl3 = LittleEndianHelper.readShortOffset(data, ptr += 2);
         byte[] appParam = LittleEndianHelper.copyRange(data, ptr += 2, sl3);
         registerCmd.setAppParam(appParam);
         ptr += sl3;
         nextSlash = LittleEndianHelper.readShortOffset(data, ptr);
         if (nextSlash != 10247) {
            OnePassLogger.e(logTag, CertConnection.e(""), StringDecoder.e(""));
            OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
            // fail
            throw new TlvException(CertConnection.e(""));
         }

         // key type
         short keyTypeLen = LittleEndianHelper.readShortOffset(data, ptr += 2);
         // Only two bytes are read as the key type, but ptr then moves by the declared length
         // keyTypeLen, so the whole block is skipped whatever its length field says; serialize
         // always writes 2.
         short keyType = LittleEndianHelper.readShortAt(data, ptr += 2);
         registerCmd.setKeyType(keyType);
         ptr += keyTypeLen;
         nextSlash = LittleEndianHelper.readShortOffset(data, ptr);
         if (nextSlash != 10245) {
            OnePassLogger.e(logTag, StringDecoder.e(""), CertConnection.e(""));
            OnePassLogger.d(logTag, StringDecoder.e(""), CertConnection.e(""));
            // fail
            throw new TlvException(StringDecoder.e(""));
         }

         // key handle
         short khl = LittleEndianHelper.readShortOffset(data, ptr += 2);
         byte[] handle = LittleEndianHelper.copyRange(data, ptr += 2, khl);
         registerCmd.setKeyHandle(handle);
         ptr += khl;

         // The extension block is optional and must be last: input ending exactly after the key
         // handle returns with extensionData set to null.
         if (ptr == data.length) {
            // no extension
            OnePassLogger.w(logTag, CertConnection.e(""), StringDecoder.e(""));
            registerCmd.setExtensionData(null);
            OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
            return registerCmd;
         }

         nextSlash = LittleEndianHelper.readShortOffset(data, ptr);
         if (nextSlash != 10243) {
            OnePassLogger.e(logTag, CertConnection.e(""), StringDecoder.e(""));
            OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
            // fail
            throw new TlvException(CertConnection.e(""));
         }

         // extension
         short el = LittleEndianHelper.readShortOffset(data, ptr += 2);
         byte[] ext = LittleEndianHelper.copyRange(data, ptr += 2, el);
         registerCmd.setExtensionData(ext);
         ptr += el;

         // Any bytes left after the extension block make the message invalid.
         if (ptr != data.length) {
            OnePassLogger.e(logTag, StringDecoder.e(""), CertConnection.e(""));
            OnePassLogger.d(logTag, StringDecoder.e(""), CertConnection.e(""));
            throw new TlvException(StringDecoder.e(""));
         }

         OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
         return registerCmd;
      } catch (IndexOutOfBoundsException e) {
         // Truncated input lands here, including a message that ends before the single-byte mode
         // read.
         OnePassLogger.e(logTag, CertConnection.e(""), StringDecoder.e("") + e.getMessage());
         OnePassLogger.e(logTag, CertConnection.e(""), StringDecoder.e(""));
         OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
         throw new TlvException(CertConnection.e(""));
      }
   }

   /**
    * Returns the full size in bytes of the serialized message, once validate has confirmed the
    * required fields are set. Each length-prefixed block adds its data plus four bytes for tag and
    * length. The fixed start adds 5 (inner tag, version value, mode) and the key type block a
    * fixed 6. Example: no optional blocks, authData 10, appParam 32, keyHandle 16 gives
    * 5+14+36+6+20 = 81, plus 4 = 85.
    */
   short getLength() throws TlvException {
      OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));

      try {
         validate();
      } catch (TlvException e) {
         OnePassLogger.e(logTag, CertConnection.e(""), StringDecoder.e("") + e.getMessage());
         OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
         throw e;
      }
      short bodySize = (short) 5;

      if (supplementaryData != null) {
         bodySize += supplementaryData.length;
         bodySize += 4;
      }

      bodySize += authData.length;
      bodySize += 4;

      bodySize += appParam.length;
      bodySize += 4;

      // Key type block: tag, length and a two-byte value, matching what serialize writes.
      bodySize += 6;

      bodySize += keyHandle.length;
      bodySize += 4;

      if (extensionData != null) {
         bodySize += extensionData.length;
         bodySize += 4;
      }

      // The outer tag and outer length field are counted here, though serialize leaves them out of
      // the value it writes into that length field.
      short tlvDataSize = bodySize;
      tlvDataSize += 4;

      OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
      return tlvDataSize;

   }

   /**
    * Checks that every field serialize writes unconditionally is set and that keyType is one of
    * the two accepted values; supplementaryData and extensionData may be null. It returns true on
    * success and throws TlvException otherwise, so it never returns false. Array lengths and
    * contents are not checked.
    */
   boolean validate() throws TlvException {
      OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));

      if (mode == null) {
         OnePassLogger.e(logTag, CertConnection.e(""), StringDecoder.e(""));
         OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
         throw new TlvException(CertConnection.e(""));
      }

      if (authData == null) {
         OnePassLogger.e(logTag, StringDecoder.e(""), CertConnection.e(""));
         OnePassLogger.d(logTag, StringDecoder.e(""), CertConnection.e(""));
         throw new TlvException(StringDecoder.e(""));
      }

      if (appParam == null) {
         OnePassLogger.e(logTag, CertConnection.e(""), StringDecoder.e(""));
         OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
         throw new TlvException(CertConnection.e(""));
      }

      if (keyType == null) {
         OnePassLogger.e(logTag, StringDecoder.e(""), CertConnection.e(""));
         OnePassLogger.d(logTag, StringDecoder.e(""), CertConnection.e(""));
         throw new TlvException(StringDecoder.e(""));
      }

      if (keyType != 15879 && keyType != 15880) {
         OnePassLogger.e(logTag, CertConnection.e(""), StringDecoder.e(""));
         OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
         throw new TlvException(CertConnection.e(""));

      }

      if (keyHandle == null) {
         OnePassLogger.e(logTag, StringDecoder.e(""), CertConnection.e(""));
         OnePassLogger.d(logTag, StringDecoder.e(""), CertConnection.e(""));
         throw new TlvException(StringDecoder.e(""));
      }

      OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
      return true;

   }

   /**
    * Writes the fields into an array sized by getLength, in the order parse reads them. Null
    * required fields are caught by validate inside getLength before any byte is written.
    */
   public byte[] serialize() throws TlvException {
      OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));

      int ptr = 0;
      try {
         short tlvBodyLen = getLength();
         byte[] result = new byte[tlvBodyLen];

         LittleEndianHelper.putShortFrom((short) 13314, result, ptr);
         // The outer length excludes the first four bytes, e.g. 81 for an 85-byte array, which is
         // what parse compares against.
         LittleEndianHelper.putShortAt((short) (tlvBodyLen - 4), result, (ptr += 2));
         LittleEndianHelper.putShortFrom((short) 10253, result, (ptr += 2));
         LittleEndianHelper.putShortAt((short) 1, result, (ptr += 2));
         result[(ptr += 2)] = mode;

         ptr++;
         if (supplementaryData != null) {
            LittleEndianHelper.putShortFrom((short) 10244, result, ptr);
            LittleEndianHelper.putShortAt((short) supplementaryData.length, result, (ptr += 2));
            LittleEndianHelper.copyInto(supplementaryData, result, (ptr += 2));
            ptr += supplementaryData.length;
         }

         LittleEndianHelper.putShortFrom((short) 11786, result, ptr);
         LittleEndianHelper.putShortAt((short) authData.length, result, (ptr += 2));
         LittleEndianHelper.copyInto(authData, result, (ptr += 2));
         ptr += authData.length;

         LittleEndianHelper.putShortFrom((short) 10246, result, ptr);
         LittleEndianHelper.putShortAt((short) appParam.length, result, (ptr += 2));
         LittleEndianHelper.copyInto(appParam, result, (ptr += 2));
         ptr += appParam.length;

         LittleEndianHelper.putShortFrom((short) 10247, result, ptr);
         // The key type block always declares length 2 because keyType is a short.
         LittleEndianHelper.putShortAt((short) 2, result, (ptr += 2));
         LittleEndianHelper.putShort(keyType, result, (ptr += 2));
         ptr += 2;

         LittleEndianHelper.putShortFrom((short) 10245, result, ptr);
         LittleEndianHelper.putShortAt((short) keyHandle.length, result, (ptr += 2));
         LittleEndianHelper.copyInto(keyHandle, result, (ptr += 2));
         ptr += keyHandle.length;

         if (extensionData != null) {
            LittleEndianHelper.putShortFrom((short) 10243, result, ptr);
            LittleEndianHelper.putShortAt((short) extensionData.length, result, (ptr += 2));
            LittleEndianHelper.copyInto(extensionData, result, (ptr += 2));
            ptr += extensionData.length;
         }

         // final check
         if (ptr != tlvBodyLen) {
            // Reached if the bytes written differ from the size getLength computed, which happens
            // when the two methods fall out of step after a change to either.
            OnePassLogger.e(logTag, CertConnection.e(""), StringDecoder.e(""));
            OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
            throw new TlvException(CertConnection.e(""));
         }

         OnePassLogger.d(logTag, StringDecoder.e(""), CertConnection.e(""));
         return result;
      } catch (IndexOutOfBoundsException e) {
         OnePassLogger.e(logTag, StringDecoder.e(""), CertConnection.e("") + e.getMessage());
         OnePassLogger.e(logTag, StringDecoder.e(""), CertConnection.e(""));
         OnePassLogger.d(logTag, StringDecoder.e(""), CertConnection.e(""));
         throw new TlvException(StringDecoder.e(""));
      }
   }

   public byte[] getSupplementaryData() {
      return supplementaryData;
   }

   public java.lang.Short getKeyType() {
      return keyType;
   }

   public Byte getMode() {
      return mode;
   }

   /**
    * Getters return the stored array itself, so changes made by the caller show through in this
    * instance.
    */
   public byte[] getAuthData() {
      return authData;
   }

   public byte[] getKeyHandle() {
      return keyHandle;
   }

   /**
    * Sums the present arrays with a different overhead from getLength: 2 bytes each for auth data,
    * key handle and app parameter, 4 each for extension and supplementary data, and nothing for
    * mode or key type. Null fields are skipped instead of calling validate. Example: authData 10,
    * keyHandle 16, appParam 32 and no optional data give 12 + 18 + 34 = 64. The int sum is cast to
    * short on return.
    */
   public short getBodyLength() {
      OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
      // field length count
      int len = 0;

      if (authData != null) {
         len += authData.length + 2;
      }

      if (keyHandle != null) {
         len += keyHandle.length + 2;
      }

      if (appParam != null) {
         len += appParam.length + 2;
      }

      if (extensionData != null) {
         len += extensionData.length + 4;
      }

      if (supplementaryData != null) {
         len += supplementaryData.length + 4;
      }

      OnePassLogger.d(logTag, CertConnection.e(""), StringDecoder.e(""));
      return (short) len;
   }

   public byte[] getAppParam() {
      return appParam;
   }

   public byte[] getExtensionData() {
      return extensionData;
   }

   /**
    * Setters store the given reference without copying; parse uses them to fill its new instance.
    */
   public void setSupplementaryData(byte[] supplementaryData) {
      this.supplementaryData = supplementaryData;
   }

   public void setKeyType(java.lang.Short keyType) {
      this.keyType = keyType;
   }

   public void setMode(Byte mode) {
      this.mode = mode;
   }

   public void setAuthData(byte[] authData) {
      this.authData = authData;
   }

   public void setKeyHandle(byte[] keyHandle) {
      this.keyHandle = keyHandle;
   }

   public void setAppParam(byte[] appParam) {
      this.appParam = appParam;
   }

   public void setExtensionData(byte[] extensionData) {
      this.extensionData = extensionData;
   }

   /**
    * Joins all fields, with arrays going through Arrays.toString, so a null array prints as null
    * rather than failing.
    */
   @Override
   public String toString() {
      return CertConnection.e("") + mode + StringDecoder.e("") + Arrays.toString(authData) + CertConnection.e("")
              + Arrays.toString(keyHandle)
              + StringDecoder.e("") + Arrays.toString(appParam) + CertConnection.e("")
              + Arrays.toString(extensionData)
              + StringDecoder.e("") + Arrays.toString(supplementaryData) + CertConnection.e("") + keyType
              + StringDecoder.e("");
   }
}
