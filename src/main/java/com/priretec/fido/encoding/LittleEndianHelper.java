/*
 * Converts int and short values to and from little-endian byte arrays, and copies byte ranges into
 * and out of buffers. Every read, write and copy catches any runtime failure, such as a null array
 * or an offset past the end, and rethrows it as the checked TlvException, so callers handle a
 * single exception type. The put methods write exactly four or two bytes at the given offset and
 * change no other bytes of the target.
 */
package com.priretec.fido.encoding;

import com.priretec.fido.constants.TlvException;
import com.dalleria.oms.asm.context.LockStatusContext;
import com.dalleria.oms.asm.storage2.TableColumns;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LittleEndianHelper {
   /**
    * The lowest byte comes first: 0x01020304 becomes {0x04, 0x03, 0x02, 0x01}. The buffer's
    * backing array is returned directly.
    */
   public static byte[] intToBytes(int value) {
      ByteBuffer buffer = ByteBuffer.allocate(4);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      buffer.putInt(value);
      return buffer.array();
   }

   /**
    * Lowest byte first again: (short) 0x1234 becomes {0x34, 0x12}.
    */
   public static byte[] shortToBytes(short value) {
      ByteBuffer buffer = ByteBuffer.allocate(2);
      buffer.order(ByteOrder.LITTLE_ENDIAN);
      buffer.putShort(value);
      return buffer.array();
   }

   public static int readInt(byte[] data) throws TlvException {
      return readIntAt(data, 0);
   }

   public static int readIntAt(byte[] data, int offset) throws TlvException {
      try {
         // wrap sets the position to offset, so getInt reads data[offset] through data[offset+3];
         // too few bytes after offset, a bad offset or a null array all end in the catch.
         return ByteBuffer.wrap(data, offset, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
      } catch (Exception e) {
         throw new TlvException(TableColumns.decodeString(""));
      }
   }

   public static short readShortFrom(byte[] data, int offset) throws TlvException {
      try {
         // Reads the same two bytes as readShortAt; the result is signed, so {0xFF, 0xFF} gives
         // -1.
         return ByteBuffer.wrap(data, offset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
      } catch (Exception e) {
         throw new TlvException(LockStatusContext.decodeString(""));
      }
   }

   public static short readShort(byte[] data) throws TlvException {
      return readShortAt(data, 0);
   }

   public static short readShortAt(byte[] data, int offset) throws TlvException {
      try {
         return ByteBuffer.wrap(data, offset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
      } catch (Exception e) {
         throw new TlvException(TableColumns.decodeString(""));
      }
   }

   public static short readShortOffset(byte[] data, int offset) throws TlvException {
      try {
         return ByteBuffer.wrap(data, offset, 2).order(ByteOrder.LITTLE_ENDIAN).getShort();
      } catch (Exception e) {
         throw new TlvException(LockStatusContext.decodeString(""));
      }
   }

   // Returns null when the requested length is zero.
   public static byte[] copyRange(byte[] data, int offset, int length) throws TlvException {
      // A negative length is refused before new byte[length] is tried.
      if (length < 0) {
         throw new TlvException(TableColumns.decodeString(""));
      } else if (length == 0) {
         return null;
      } else {
         try {
            byte[] result = new byte[length];
            // arraycopy checks the bounds before it copies, so offset 6 with length 4 on an 8-byte
            // array fails into the catch and returns no partial result.
            System.arraycopy(data, offset, result, 0, length);
            return result;
         } catch (Exception e) {
            throw new TlvException(LockStatusContext.decodeString(""));
         }
      }
   }

   public static void putInt(int value, byte[] target, int offset) throws TlvException {
      byte[] bytes = intToBytes(value);

      try {
         // All four bytes need room, so offset can be at most 4 in an 8-byte target; otherwise the
         // target is left unchanged and the call throws.
         System.arraycopy(bytes, 0, target, offset, 4);
      } catch (Exception e) {
         throw new TlvException(TableColumns.decodeString(""));
      }
   }

   public static void putShortAt(short value, byte[] target, int offset) throws TlvException {
      putShort(value, target, offset);
   }

   public static void putShort(short value, byte[] target, int offset) throws TlvException {
      byte[] bytes = shortToBytes(value);

      try {
         System.arraycopy(bytes, 0, target, offset, 2);
      } catch (Exception e) {
         throw new TlvException(TableColumns.decodeString(""));
      }
   }

   public static void putShortFrom(short value, byte[] target, int offset) throws TlvException {
      putShort(value, target, offset);
   }

   public static void copyInto(byte[] source, byte[] target, int offset) throws TlvException {
      try {
         // The whole source is copied, so target needs offset + source.length bytes; a null source
         // fails on source.length inside the try and is wrapped in the same way.
         System.arraycopy(source, 0, target, offset, source.length);
      } catch (Exception e) {
         throw new TlvException(LockStatusContext.decodeString(""));
      }
   }
}
