/*
 * Static wrapper over one writable SQLite database shared by the whole process. open builds a
 * DatabaseHelper at version 2 and keeps its writable database in a static field, which every other
 * method reads directly, so open must run before anything else. close releases both objects and
 * clears the fields, and a later open starts fresh. Raw SQL goes through execSql, queryJson and
 * queryInt, which report failures as false, an empty array or 0. The insert, update and delete
 * helpers work on fixed table and column names and return what SQLiteDatabase reports.
 */
package kr.co.melnezo.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocalDb {
    /**
     * Shared by every static method; it is null until open runs and again after close.
     */
    private static SQLiteDatabase database;
    private static DatabaseHelper dbHelper;
    private static final int DATABASE_VERSION = 2;
    private static final String ID_COLUMN = WebViewHelper.xorDecode("");
    private static final String TABLE_NAME = EncryptedPayload.decodeString("");
    private static final String VALUE_COLUMN = WebViewHelper.xorDecode("");
    private static final String KEY_COLUMN = EncryptedPayload.decodeString("");
    public static final String TAG = LocalDb.class.getSimpleName();

    /**
     * Must run before any other method here, because they all use the database field set on the
     * next lines.
     */
    public static void open(Context context) {
        dbHelper = new DatabaseHelper(context, WebViewHelper.xorDecode(""), null, 2);
        database = dbHelper.getWritableDatabase();
    }

    /**
     * The null checks let this run before open or twice in a row. After it runs, the other methods
     * have no database until open is called again.
     */
    public static void close() {
        if (database != null) {
            database.close();
        }
        if (dbHelper != null) {
            dbHelper.close();
        }
        database = null;
        dbHelper = null;
    }

    /**
     * A null strArgs selects the execSQL overload without bind arguments. Only SQLException is
     * caught; it is logged with the SQL text and turns into false, so the result tells whether the
     * statement ran.
     */
    public static boolean execSql(String sql, String[] strArgs) {
        try {
            if (strArgs == null) {
                database.execSQL(sql);
            } else {
                database.execSQL(sql, strArgs);
            }
            return true;
        } catch (SQLException e) {
            Log.e(TAG, sql + EncryptedPayload.decodeString("") + e.getMessage());
            return false;
        }
    }

    public static JSONArray queryJson(String sql, String[] strArgs) {
        JSONArray jSONArray = new JSONArray();
        try {
            // A null cursor yields an empty array rather than null.
            Cursor cursorRawQuery = strArgs == null ? database.rawQuery(sql, null) : database.rawQuery(sql, strArgs);
            if (cursorRawQuery == null) {
                return jSONArray;
            }
            // Rows are walked by index from the first row. Each row becomes a JSONObject keyed by
            // column name, with every value read as a string, and is stored at position i of the
            // array.
            cursorRawQuery.moveToFirst();
            for (int i = 0; i < cursorRawQuery.getCount(); i++) {
                JSONObject jSONObject = new JSONObject();
                for (int i2 = 0; i2 < cursorRawQuery.getColumnCount(); i2++) {
                    String columnName = cursorRawQuery.getColumnName(i2);
                    String string = cursorRawQuery.getString(i2);
                    // these two columns keep only their first 10 characters
                    String strSubstring = (string == null || string.length() <= 0) ? "" : (WebViewHelper.xorDecode("").equals(columnName) || EncryptedPayload.decodeString("").equals(columnName)) ? string.substring(0, 10) : string;
                    jSONObject.put(columnName, strSubstring);
                }
                jSONArray.put(i, jSONObject);
                cursorRawQuery.moveToNext();
            }
            return jSONArray;
        } catch (Exception e2) {
            Log.e(TAG, sql + WebViewHelper.xorDecode("") + e2.getMessage());
            return jSONArray;
        }
    }

    /**
     * Returns the first column of the first row as an int, such as a COUNT(*) result. An empty
     * result set or a SQLException yields 0.
     */
    public static int queryInt(String sql, String[] strArgs) {
        int i = 0;
        try {
            Cursor cursorRawQuery = strArgs == null ? database.rawQuery(sql, null) : database.rawQuery(sql, strArgs);
            if (cursorRawQuery == null) {
                return 0;
            }
            if (cursorRawQuery.moveToFirst()) {
                i = cursorRawQuery.getInt(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Inserts a row with a single column set. SQLiteDatabase.insert gives the new row id, or -1 on
     * failure, and that value is logged and returned.
     */
    public static long insertValue(String str) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(EncryptedPayload.decodeString(""), str);
        long jInsert = database.insert(WebViewHelper.xorDecode(""), null, contentValues);
        Logger2.log(TAG, EncryptedPayload.decodeString("") + jInsert);
        return jInsert;
    }

    /**
     * Sets one column to str2 on every row matched by the fixed where clause bound to str, and
     * returns the number of rows changed.
     */
    public static int updateValue(String str, String str2) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(EncryptedPayload.decodeString(""), str2);
        int iUpdate = database.update(WebViewHelper.xorDecode(""), contentValues, EncryptedPayload.decodeString(""), new String[]{str});
        Logger2.log(TAG, WebViewHelper.xorDecode("") + iUpdate);
        return iUpdate;
    }

    /**
     * Same shape as updateValue, but the new value is stored as an Integer.
     */
    public static int updateIntValue(String str, int i) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(WebViewHelper.xorDecode(""), Integer.valueOf(i));
        int iUpdate = database.update(EncryptedPayload.decodeString(""), contentValues, WebViewHelper.xorDecode(""), new String[]{str});
        Logger2.log(TAG, EncryptedPayload.decodeString("") + iUpdate);
        return iUpdate;
    }

    /**
     * Deletes the rows matched by the fixed where clause, with str as its only bind argument, and
     * returns the count removed.
     */
    public static int deleteRow(String str) {
        int iDelete = database.delete(WebViewHelper.xorDecode(""), EncryptedPayload.decodeString(""), new String[]{str});
        Logger2.log(TAG, WebViewHelper.xorDecode("") + iDelete);
        return iDelete;
    }

    /**
     * Builds one row from three columns, with str3 put between str and str2. Unlike the other
     * inserts, the row id is returned without being logged.
     */
    public static long insertThreeValues(String str, String str2, String str3) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(EncryptedPayload.decodeString(""), str);
        contentValues.put(WebViewHelper.xorDecode(""), str3);
        contentValues.put(EncryptedPayload.decodeString(""), str2);
        return database.insert(WebViewHelper.xorDecode(""), null, contentValues);
    }

    /**
     * Deletes by the fixed key clause with str bound to it; the removed count is logged and
     * returned.
     */
    public static int deleteByKey(String str) {
        int iDelete = database.delete(EncryptedPayload.decodeString(""), WebViewHelper.xorDecode(""), new String[]{str});
        Logger2.log(TAG, EncryptedPayload.decodeString("") + iDelete);
        return iDelete;
    }

    /**
     * Two-column insert whose row id, or -1, is logged and returned.
     */
    public static long insertPair(String str, String str2) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(WebViewHelper.xorDecode(""), str);
        contentValues.put(EncryptedPayload.decodeString(""), str2);
        long jInsert = database.insert(WebViewHelper.xorDecode(""), null, contentValues);
        Logger2.log(TAG, EncryptedPayload.decodeString("") + jInsert);
        return jInsert;
    }

    /**
     * Same pattern as deleteRow: a single bound argument, and the deleted count is logged and
     * returned.
     */
    public static int deleteRows(String str) {
        int iDelete = database.delete(WebViewHelper.xorDecode(""), EncryptedPayload.decodeString(""), new String[]{str});
        Logger2.log(TAG, WebViewHelper.xorDecode("") + iDelete);
        return iDelete;
    }
}
