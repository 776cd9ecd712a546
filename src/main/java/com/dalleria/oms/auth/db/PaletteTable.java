/*
 * Static readers for one positioned Android Cursor row, covering an aaid blob, an int sequence and
 * three short-valued columns. The create-table SQL and the table name come from decoding helpers
 * in other classes.
 */
package com.dalleria.oms.auth.db;

import android.database.Cursor;

import com.priretec.fido.util.Base64Plain;
import com.dalleria.oms.asm.storage2.StatusCode2;

public class PaletteTable {
    public static final String PALETTE_INDEX_COLUMN = "";
    public static final String PALETTE_ROW_COLUMN = "";
    public static final String SEQUENCE_COLUMN = "seq";
    public static final String AAID_COLUMN = "aaid";
    public static final String PALETTE_COLOR_COLUMN = "";
    public static final String TABLE_NAME = "pallettetbl";

    public static byte[] getAaid(Cursor cursor) {
        return cursor.getBlob(cursor.getColumnIndex(AAID_COLUMN));
    }

    /**
     * Like the other two short readers, this looks its column up by name on every call and returns
     * it through Cursor.getShort.
     */
    public static short readPaletteIndex(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(PALETTE_INDEX_COLUMN));
    }

    public static String getCreateTableSql() {
        return Base64Plain.xorChars("");
    }

    public static String getTableName() {
        return StatusCode2.decodeString("");
    }

    public static short readPaletteRow(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(PALETTE_ROW_COLUMN));
    }

    public static short readPaletteColor(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex(PALETTE_COLOR_COLUMN));
    }

    /**
     * Returned through Cursor.getInt, unlike the short-valued columns above.
     */
    public static int getSequence(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(SEQUENCE_COLUMN));
    }
}
