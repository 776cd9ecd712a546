/*
 * Static accessors that read a positioned Android Cursor row by column name, plus this class's own
 * position-based XOR helper with keys 2 and 89. The create-table SQL and the table name come from
 * decoding helpers in other classes.
 */
package com.dalleria.oms.auth.db;

import android.database.Cursor;

import com.priretec.fido.crypto.StringDecoder;
import com.dalleria.oms.asm.context.LockStatusContext;

public class KeyInfoTable {
    public static final String KEY_INFO_TABLE = "keyinfotbl";
    public static final String KH_ACCESS_TOKEN_COLUMN = "khaccesstoken";
    public static final String AAID_COLUMN = "aaid";
    public static final String SIGN_COUNTER_COLUMN = "signcounter";
    public static final String KEY_ID_COLUMN = "keyid";

    public static byte[] getAaid(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(AAID_COLUMN));
    }

    public static String getCreateTableSql() {
        return StringDecoder.decode("");
    }

    public static String getTableName() {
        return LockStatusContext.decode("");
    }

    public static byte[] getKeyId(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(KEY_ID_COLUMN));
    }

    public static byte[] getKhAccessToken(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(KH_ACCESS_TOKEN_COLUMN));
    }

    /**
     * Read with Cursor.getInt, so the column comes back as a 32-bit Java int.
     */
    public static int getSignCounter(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(SIGN_COUNTER_COLUMN));
    }

    // Walks the string from the end, XOR-ing characters with two alternating keys.
    public static String xorTransform(String text) {
        // Same walk as KeyDescriptor.xorTransform, but the last character and every second one
        // before it use key 2 and the rest use 89. A lone "a" (97) becomes 97 ^ 2 = 99, "c", and
        // for "ab" the "a" takes 89 instead.
        int index = text.length();
        char[] chars = new char[index];
        --index;
        while(index >= 0) {
            char current = text.charAt(index);
            int next = index - 1;
            chars[index] = ((char)(current ^ 2));
            if(next < 0) {
                break;
            }

            index = next - 1;
            chars[next] = ((char)(text.charAt(next) ^ 89));
        }

        // Applying it twice to the same text returns the original, since each key depends only on
        // the position from the end.
        return new String(chars);
    }
}
