/*
 * Reads and writes little-endian ints and shorts at given offsets in byte arrays, and copies
 * ranges between arrays, for code that works with AuthException. Each method catches any runtime
 * failure, such as a null array or an index out of range, and rethrows it as AuthException, so
 * callers need only one checked exception. Writes affect only the four or two bytes starting at
 * the offset. A zero-length range read returns null, not an empty array.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.metadata.VerificationMethodDescriptor;
import com.priretec.fido.uaf.protocol.Operation;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TLVHelper {
   /**
    * The least significant byte is stored first: 258 (0x00000102) becomes {0x02, 0x01, 0x00,
    * 0x00}.
    */
   public static byte[] intToBytes(int value) {
      ByteBuffer buffer = ByteBuffer.allocate(4);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      buffer.putInt(value);
      return buffer.array();
   }

   public static byte[] shortToBytes(short value) {
      ByteBuffer buffer = ByteBuffer.allocate(2);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      buffer.putShort(value);
      return buffer.array();
   }

   public static int readInt(byte[] data) throws AuthException {
      return readIntAt(data, 0);
   }

   public static int readIntAt(byte[] data, int offset) throws AuthException {
      try {
         // The wrap has position offset and limit offset+4; if fewer than four bytes remain after
         // offset, the exception is caught and replaced.
         return ByteBuffer.wrap(data, offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
      } catch (Exception e) {
         throw new AuthException(VerificationMethodDescriptor.decodeString(""));
      }
   }

   public static short readShortFrom(byte[] data, int offset) throws AuthException {
      try {
         // Signed result: bytes {0x00, 0x80} read as (short) 0x8000, which is -32768.
         return ByteBuffer.wrap(data, offset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
      } catch (Exception e) {
         throw new AuthException(Operation.decodeString(""));
      }
   }

   public static short readShort(byte[] data) throws AuthException {
      return readShortAt(data, 0);
   }

   public static short readShortAt(byte[] data, int offset) throws AuthException {
      try {
         return ByteBuffer.wrap(data, offset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
      } catch (Exception e) {
         throw new AuthException(VerificationMethodDescriptor.decodeString(""));
      }
   }

   public static short readShortOffset(byte[] data, int offset) throws AuthException {
      try {
         return ByteBuffer.wrap(data, offset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
      } catch (Exception e) {
         throw new AuthException(VerificationMethodDescriptor.decodeString(""));
      }
   }

   // Returns null when the requested length is zero.
   public static byte[] copyRange(byte[] data, int offset, int length) throws AuthException {
      // Refused explicitly, so a negative length never reaches new byte[length].
      if (length < 0) {
         throw new AuthException(Operation.decodeString(""));
      } else if (length == 0) {
         return null;
      } else {
         try {
            byte[] result = new byte[length];
            // Because arraycopy checks the bounds first, a failing range leaves nothing
            // half-copied; offset 3 and length 2 on a 4-byte array reads past the end and ends in
            // the catch.
            System.arraycopy(data, offset, result, 0, length);
            return result;
         } catch (Exception e) {
            throw new AuthException(VerificationMethodDescriptor.decodeString(""));
         }
      }
   }

   public static void putInt(int value, byte[] target, int offset) throws AuthException {
      byte[] bytes = intToBytes(value);

      try {
         // Needs target.length >= offset + 4; if it is shorter, nothing is written before
         // AuthException is thrown.
         System.arraycopy(bytes, 0, target, offset, 4);
      } catch (Exception e) {
         throw new AuthException(VerificationMethodDescriptor.decodeString(""));
      }
   }

   public static void putShortAt(short value, byte[] target, int offset) throws AuthException {
      putShort(value, target, offset);
   }

   public static void putShort(short value, byte[] target, int offset) throws AuthException {
      byte[] bytes = shortToBytes(value);

      try {
         // The two bytes are written low byte first, so 0x1234 at offset 0 sets target[0]=0x34 and
         // target[1]=0x12.
         System.arraycopy(bytes, 0, target, offset, 2);
      } catch (Exception e) {
         throw new AuthException(Operation.decodeString(""));
      }
   }

   public static void putShortFrom(short value, byte[] target, int offset) throws AuthException {
      putShort(value, target, offset);
   }

   public static void copyInto(byte[] source, byte[] target, int offset) throws AuthException {
      try {
         // target needs room for all of source from offset on; a null source or target makes the
         // copy fail, and the failure is wrapped as well.
         System.arraycopy(source, 0, target, offset, source.length);
      } catch (Exception e) {
         throw new AuthException(Operation.decodeString(""));
      }
   }
}
