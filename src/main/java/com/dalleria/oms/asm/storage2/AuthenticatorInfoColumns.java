/*
 * Names the authenticator info table and its columns, and reads single typed values from the row
 * an Android Cursor currently points at. Text attributes come back as strings, and numeric
 * attributes as short or int. The hassettings, isuserenrolled, isroamingauthenticator and
 * issecondfactoronly flags come back as booleans. A few methods return labels from helper
 * decoders, and decodeString is the same alternating XOR routine used by other classes in this
 * package, with its own pair of keys.
 */
package com.dalleria.oms.asm.storage2;

import android.database.Cursor;

import com.dalleria.oms.asm.command.Extension;

/**
 * AuthenticatorInfo 테이블의 컬럼 데이터
 *
 */
public class AuthenticatorInfoColumns {
    public static final String blankColumn = "";
    /**
     * The read methods pass column names as string literals rather than these constants, so
     * renaming a constant here does not change which column a reader looks up; both must be edited
     * together.
     */
    public static final String aaidColumn = "aaid";
    public static final String titleColumn = "title";
    public static final String iconColumn = "icon";
    public static final String assertionSchemeColumn = "assertionscheme";
    public static final String authenticationAlgColumn = "authenticationalg";
    public static final String attestationTypesColumn = "attestationtypes";
    public static final String userVerificationColumn = "userverification";
    public static final String keyProtectionColumn = "keyprotection";
    public static final String matcherProtectionColumn = "matcherprotection";
    public static final String attachmentHintColumn = "attachmenthint";
    public static final String tcDisplayColumn = "tcdisplay";
    public static final String tcContentTypeColumn = "tccontenttype";
    public static final String supportedExtensionIdsColumn = "supportedextensionids";
    public static final String descriptionColumn = "description";
    public static final String hasSettingsColumn = "hassettings";
    public static final String authenticatorIndexColumn = "authenticatorindex";
    public static final String userEnrolledColumn = "isuserenrolled";
    public static final String roamingAuthenticatorColumn = "isroamingauthenticator";
    public static final String secondFactorOnlyColumn = "issecondfactoronly";
    public static final String asmVersionsColumn = "asmversions";
    public static final String authenticatorTypeColumn = "authenticatortype";
    public static final String authenticatorInfoTable = "authenticatorinfotbl";

    /**
     * Each read method only looks up a column on the cursor's current row and never moves the
     * cursor, so the caller must position it on a row first, for example with moveToFirst or
     * moveToNext.
     */
    public static String readAaid(Cursor cursor) {
        cursor.getBlob(cursor.getColumnIndex("aaid"));
        return cursor.getString(cursor.getColumnIndex("aaid"));
    }

    public static String readAsmVersions(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("asmversions"));
    }

    public static String readAssertionScheme(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("assertionscheme"));
    }

    /**
     * attachmenthint, authenticationalg, authenticatorindex, keyprotection, matcherprotection and
     * tcdisplay are read as short, while userverification is read as int; keep a new reader's Java
     * type in step with how its value is used.
     */
    public static short readAttachmentHint(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex("attachmenthint"));
    }

    public static String readAttestationTypes(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("attestationtypes"));
    }

    public static short readAuthenticationAlg(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex("authenticationalg"));
    }

    public static short readAuthenticatorIndex(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex("authenticatorindex"));
    }

    public static String readAuthenticatorType(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("authenticatortype"));
    }

    /**
     * Takes no cursor; the label is whatever Extension.decode returns for its argument.
     */
    public static String getExtensionLabel() {
        return Extension.decode("");
    }

    public static String readDescription(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("description"));
    }

    public static String getDefaultLabel() {
        return decodeString("");
    }

    /**
     * A flag reads as true only when the stored integer is exactly 1; 0, 2 or -1 all read as
     * false. The same rule holds for the three readers below.
     */
    public static boolean readHasSettings(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex("hassettings")) == 1;
    }

    public static String readIcon(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("icon"));
    }

    public static boolean readIsRoamingAuthenticator(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex("isroamingauthenticator")) == 1;
    }

    public static boolean readIsSecondFactorOnly(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex("issecondfactoronly")) == 1;
    }

    public static boolean readIsUserEnrolled(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex("isuserenrolled")) == 1;
    }

    public static short readKeyProtection(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex("keyprotection"));
    }

    public static short readMatcherProtection(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex("matcherprotection"));
    }

    public static String readSupportedExtensionIds(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("supportedextensionids"));
    }

    public static String readTcContentType(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("tccontenttype"));
    }

    public static short readTcDisplay(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex("tcdisplay"));
    }

    public static String readBlank(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex(""));
    }

    public static String readTitle(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("title"));
    }

    /**
     * Unlike the other numeric attributes, this one is read as int rather than short.
     */
    public static int readUserVerification(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex("userverification"));
    }

    public static String decodeString(String str) {
        int length = str.length();
        char[] chars = new char[length];
        // 끝에서부터 두 키를 번갈아 XOR 하여 문자열 복원
        int index = length - 1;
        while (index >= 0) {
            int next = index - 1;
            // Here the last character and every second one before it use '(' (40), and the others
            // use 24. For a two-character input, position 1 is XORed with 40 and position 0 with
            // 24.
            chars[index] = (char) (str.charAt(index) ^ '(');
            if (next < 0) {
                break;
            }
            index = next - 1;
            chars[next] = (char) (str.charAt(next) ^ 24);
        }
        return new String(chars);
    }

    /**
     * Returns the argument itself, unchanged.
     */
    public static String decode(String s) {
        return s;
    }
}
