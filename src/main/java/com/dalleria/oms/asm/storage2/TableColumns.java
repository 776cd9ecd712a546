/*
 * Names the register info table and its columns, and reads the key handle, key id, app id, caller
 * id, aaid, persona id and timestamp from the cursor's current row. Four methods return tag and
 * message text from the FailAuthContext and KeyInfoTable helpers. decodeString repeats the
 * package's alternating XOR routine with keys '*' and 45.
 */
package com.dalleria.oms.asm.storage2;

import android.database.Cursor;

import com.dalleria.oms.asm.context.FailAuthContext;
import com.dalleria.oms.auth.db.KeyInfoTable;

public class TableColumns {
    public static final String registerInfoTable = "registerinfotbl";
    public static final String keyHandleColumn = "keyhandle";
    public static final String timestampColumn = "currenttimestamp";
    public static final String callerIdColumn = "callerid";
    public static final String keyIdColumn = "keyid";
    public static final String appIdColumn = "appid";
    public static final String aaidColumn = "aaid";
    public static final String personaIdColumn = "personaid";

    /**
     * Like every reader in this class, it passes the column name as a literal, so the matching
     * constant and this string must be changed together.
     */
    public static String readAaid(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("aaid"));
    }

    public static String readAppId(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("appid"));
    }

    public static String readCallerId(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("callerid"));
    }

    public static String getFailAuthTag() {
        return FailAuthContext.decode("");
    }

    public static String getKeyInfoTag() {
        return KeyInfoTable.xorTransform("");
    }

    public static String getKeyInfoMessage() {
        return KeyInfoTable.xorTransform("");
    }

    /**
     * Read with getLong, so values wider than 32 bits come back whole, unlike RegistrationRecord's
     * int timestamp field.
     */
    public static long readTimestamp(Cursor cursor) {
        return cursor.getLong(cursor.getColumnIndex("currenttimestamp"));
    }

    public static String getFailAuthMessage() {
        return FailAuthContext.decode("");
    }

    public static String readKeyHandle(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("keyhandle"));
    }

    public static String readKeyId(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("keyid"));
    }

    public static String readPersonaId(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndex("personaid"));
    }

    public static String decodeString(String str) {
        int length = str.length();
        char[] chars = new char[length];
        // 끝에서부터 두 키를 번갈아 XOR 하여 문자열 복원
        int index = length - 1;
        while (index >= 0) {
            int next = index - 1;
            // The last character and every second one before it use '*' (42), and the others use
            // 45. For a two-character input, position 1 takes 42 and position 0 takes 45.
            chars[index] = (char) (str.charAt(index) ^ '*');
            if (next < 0) {
                break;
            }
            index = next - 1;
            chars[next] = (char) (str.charAt(next) ^ 45);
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
