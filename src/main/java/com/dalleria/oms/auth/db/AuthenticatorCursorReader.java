/*
 * Static helpers that read one authenticator field each from the current row of an Android Cursor,
 * with the column names also exposed as public constants. No method moves the cursor, so the
 * caller must position it on a row first. Each value comes back as a blob, int or short depending
 * on the column. Columns holding a single byte are read as a blob and only its first byte is
 * returned.
 */
package com.dalleria.oms.auth.db;

import android.database.Cursor;

import com.priretec.fido.util.Base64Plain;
import com.dalleria.oms.asm.context.FailAuthContext;

public class AuthenticatorCursorReader {
   /**
    * The read methods repeat these names as string literals rather than using the constants, so
    * renaming a column means editing both the constant and the matching method.
    */
   public static final String aaidColumn = "aaid";
   public static final String attestPrivKeyColumn = "attestprivkey";
   public static final String contentTypeColumn = "contenttype";
   public static final String attestSurrogateColumn = "attestsurrogate";
   public static final String authenticatorTblColumn = "authenticatortbl";
   public static final String regCounterColumn = "regcounter";
   public static final String matcherProtectionColumn = "matcherprotection";
   public static final String authenticatorTypeColumn = "authenticatortype";
   public static final String authenticatorIndexColumn = "authenticatorindex";
   public static final String wrapKeyColumn = "wrapkey";
   public static final String publicKeyAlgColumn = "publickeyalg";
   public static final String userVerificationColumn = "userverification";
   public static final String tcDisplayColumn = "tcdisplay";
   public static final String keyProtectionColumn = "keyprotection";
   public static final String authenticatorVersionColumn = "authenticatorversion";
   public static final String authenticationAlgColumn = "authenticationalg";
   public static final String attestFullColumn = "attestfull";
   public static final String maxKeyHandlesColumn = "maxkeyhandles";

   public static byte[] readAaid(Cursor cursor) {
      // getColumnIndex returns -1 when the column is absent from the cursor's projection, and that
      // index goes straight to the getter with no check.
      return cursor.getBlob(cursor.getColumnIndex("aaid"));
   }

   public static int readAttestFull(Cursor cursor) {
      return cursor.getInt(cursor.getColumnIndex("attestfull"));
   }

   public static int readAttestSurrogate(Cursor cursor) {
      return cursor.getInt(cursor.getColumnIndex("attestsurrogate"));
   }

   public static byte[] readAttestPrivKey(Cursor cursor) {
      return cursor.getBlob(cursor.getColumnIndex("attestprivkey"));
   }

   public static short readAuthenticationAlg(Cursor cursor) {
      return cursor.getShort(cursor.getColumnIndex("authenticationalg"));
   }

   public static byte readAuthenticatorIndex(Cursor cursor) {
      // The single byte is the blob's first element: a null blob throws NullPointerException, an
      // empty blob throws ArrayIndexOutOfBoundsException, and any bytes after the first are
      // ignored.
      return cursor.getBlob(cursor.getColumnIndex("authenticatorindex"))[0];
   }

   public static short readAuthenticatorType(Cursor cursor) {
      return cursor.getShort(cursor.getColumnIndex("authenticatortype"));
   }

   public static short readAuthenticatorVersion(Cursor cursor) {
      return cursor.getShort(cursor.getColumnIndex("authenticatorversion"));
   }

   public static byte[] readContentType(Cursor cursor) {
      return cursor.getBlob(cursor.getColumnIndex("contenttype"));
   }

   public static String getAttestationTag() {
      return Base64Plain.xorChars("");
   }

   public static String getFailureTag() {
      return FailAuthContext.decode("");
   }

   public static short readKeyProtection(Cursor cursor) {
      return cursor.getShort(cursor.getColumnIndex("keyprotection"));
   }

   public static short readMatcherProtection(Cursor cursor) {
      return cursor.getShort(cursor.getColumnIndex("matcherprotection"));
   }

   public static byte readMaxKeyHandles(Cursor cursor) {
      // This follows the same first-byte rule and failure cases as readAuthenticatorIndex.
      return cursor.getBlob(cursor.getColumnIndex("maxkeyhandles"))[0];
   }

   public static short readPublicKeyAlg(Cursor cursor) {
      return cursor.getShort(cursor.getColumnIndex("publickeyalg"));
   }

   public static int readRegCounter(Cursor cursor) {
      return cursor.getInt(cursor.getColumnIndex("regcounter"));
   }

   public static short readTcDisplay(Cursor cursor) {
      return cursor.getShort(cursor.getColumnIndex("tcdisplay"));
   }

   public static int readUserVerification(Cursor cursor) {
      return cursor.getInt(cursor.getColumnIndex("userverification"));
   }

   public static byte[] readWrapKey(Cursor cursor) {
      return cursor.getBlob(cursor.getColumnIndex("wrapkey"));
   }
}
