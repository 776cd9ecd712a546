/*
 * Names the config table and its authindex column, reads that column as a short from the cursor's
 * current row, and supplies three labels taken from BioServerStrings and Base64Plain helpers.
 */
package com.dalleria.oms.asm.storage2;

import android.database.Cursor;

import com.priretec.fido.util.Base64Plain;
import com.dalleria.oms.bioserver.context.BioServerStrings;

/**
 * ConfigTable 테이블의 컬럼 데이터
 */
public class ConfigColumns {
    public static final String configTable = "configtbl";
    public static final String authIndexColumn = "authindex";

    /**
     * Reads from whatever row the caller has positioned the cursor on.
     */
    public static short readAuthIndex(Cursor cursor) {
        return cursor.getShort(cursor.getColumnIndex("authindex"));
    }

    public static String getSettingsLabel() {
        return BioServerStrings.decode("");
    }

    public static String getResourceLabel() {
        return Base64Plain.xorChars("");
    }

    public static String getResourceTitle() {
        return Base64Plain.xorChars("");
    }
}
