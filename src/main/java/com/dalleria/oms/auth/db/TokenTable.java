/*
 * Static readers for one positioned Android Cursor row that hold blob, long and int columns. The
 * class also gives a table name and schema made by decoding helpers in other classes, and two
 * fixed version numbers.
 */
package com.dalleria.oms.auth.db;

import android.database.Cursor;

import com.priretec.fido.tlv.TlvMessage;

public class TokenTable {
    public static final String PASSCODE = "passcode";
    public static final String TOKEN_VALUE = "tokenvalue";
    public static final String AAID = "aaid";
    public static final String TOKEN_LIFETIME = "tokenlifetime";
    public static final String USER_VERIFY = "userverify";
    public static final String TOKEN_CREATION_TIME = "tokencreationtime";
    public static final String CONFIG_TABLE = "configtble";

    public static String getTableName() {
        return TlvMessage.decodeString("");
    }

    public static String getTableSchema() {
        return CursorColumnReader.xorTransform("");
    }

    public static byte[] getAaid(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(AAID));
    }

    public static byte[] getPasscode(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(PASSCODE));
    }

    /**
     * Read via Cursor.getLong, so the full 64-bit value is returned.
     */
    public static long getTokenCreationTime(Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndex(TOKEN_CREATION_TIME));
    }

    /**
     * Read with Cursor.getInt. This value and the creation time above are returned separately, and
     * nothing here combines them.
     */
    public static int getTokenLifetime(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(TOKEN_LIFETIME));
    }

    public static byte[] getTokenValue(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(TOKEN_VALUE));
    }

    /**
     * Returned as an int rather than a boolean; callers decide what its values mean.
     */
    public static int getUserVerify(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(USER_VERIFY));
    }

    /**
     * A constant 1 that does not read the database; the default below is likewise the constant 0.
     */
    public static int getSchemaVersion() {
        return 1;
    }

    public static int getDefaultVersion() {
        return 0;
    }
}
