/*
 * Static helpers that read one row of an Android Cursor by column name. The cursor must already be
 * on a row, and each call looks its column index up again.
 */
package com.dalleria.oms.auth.db;

import android.database.Cursor;

import com.dalleria.oms.asm.command.DeregisterIn;

public class CertTable {
    public static final String CERT_TABLE = "certtble";
    public static final String AAID_COLUMN = "aaid";
    public static final String SEQUENCE_COLUMN = "seq";
    public static final String CERT_COLUMN = "cert";

    public static byte[] getAaid(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(AAID_COLUMN));
    }

    public static byte[] getCert(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(CERT_COLUMN));
    }

    /**
     * Built at run time by passing a literal through KeyDescriptor.xorTransform, the
     * position-based XOR defined in that class.
     */
    public static String getTableName() {
        return KeyDescriptor.xorTransform("");
    }

    public static String getSchemaSql() {
        return DeregisterIn.decode("");
    }

    /**
     * Read as a plain int through Cursor.getInt, unlike the two blob columns above.
     */
    public static int getSequence(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(SEQUENCE_COLUMN));
    }
}
