/*
 * Static readers that pull one field each from the current row of an Android Cursor, for columns
 * named aaid, seq, width, height, bitdepth, colortype, compression, filter and interlace.
 * Single-byte fields are the first byte of a stored blob. The class also has a character XOR
 * helper and a decode that returns its argument unchanged.
 */
package com.dalleria.oms.auth.db;

import android.database.Cursor;

import com.dalleria.oms.asm.context.FailAuthContext;
import com.dalleria.oms.auth.utility.crypto.MpInt;

public class CursorColumnReader {
   public static final String emptyValue = "";
   public static final String aaidColumn = "aaid";
   public static final String bitdepthColumn = "bitdepth";
   public static final String colortypeColumn = "colortype";
   public static final String compressionColumn = "compression";
   public static final String filterColumn = "filter";
   public static final String heightColumn = "height";
   public static final String interlaceColumn = "interlace";
   public static final String seqColumn = "seq";
   public static final String widthColumn = "width";

   public static byte[] readAaid(Cursor cursor) {
      return cursor.getBlob(cursor.getColumnIndex("aaid"));
   }

   public static byte readBitdepth(Cursor cursor) {
      // This returns the first byte of the blob, and the other single-byte readers in this class
      // do the same. A null or empty blob throws, and any bytes after the first are dropped.
      return cursor.getBlob(cursor.getColumnIndex("bitdepth"))[0];
   }

   public static byte readColortype(Cursor cursor) {
      return cursor.getBlob(cursor.getColumnIndex("colortype"))[0];
   }

   public static byte readCompression(Cursor cursor) {
      return cursor.getBlob(cursor.getColumnIndex("compression"))[0];
   }

   public static String getStoredTag() {
      return MpInt.unscramble("");
   }

   public static String getFailAuthTag() {
      return FailAuthContext.decode("");
   }

   public static byte readFilter(Cursor cursor) {
      return cursor.getBlob(cursor.getColumnIndex("filter"))[0];
   }

   public static int readHeight(Cursor cursor) {
      return cursor.getInt(cursor.getColumnIndex("height"));
   }

   public static byte readInterlace(Cursor cursor) {
      return cursor.getBlob(cursor.getColumnIndex("interlace"))[0];
   }

   public static int readSeq(Cursor cursor) {
      return cursor.getInt(cursor.getColumnIndex("seq"));
   }

   public static int readWidth(Cursor cursor) {
      return cursor.getInt(cursor.getColumnIndex("width"));
   }

   // XORs characters from the end backwards, alternating 0x3e and 0x75.
   public static String xorTransform(String text) {
      // The loop walks backwards in pairs, so the last character always gets 0x3e. For length 3,
      // index 2 gets 0x3e and index 1 gets 0x75; then index 0 gets 0x3e, and the loop stops
      // because next is -1. Empty input never enters the loop and gives an empty result. XOR
      // undoes itself, so applying the method twice restores the input.
      int length = text.length();
      char[] chars = new char[length];
      int index = length - 1;
      while (index >= 0) {
         char current = text.charAt(index);
         int next = index - 1;
         chars[index] = (char) (current ^ 0x3e);
         if (next < 0) {
            break;
         }
         index = next - 1;
         chars[next] = (char) (text.charAt(next) ^ 0x75);
      }
      return new String(chars);
   }

    /**
     * This is a pass-through: the same reference comes back, null included.
     */
    public static String decode(String s) {
        return s;
    }
}
