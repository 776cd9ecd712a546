package com.solrelia.smartmedic.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Opens the engine's app database in the app's files and closes what the DAOs opened. */
public final class DatabaseManager2 {
    static final String DATABASE_NAME = "smartmedic.db";

    public static SQLiteDatabase getDatabase(Context context) {
        return SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DATABASE_NAME), null);
    }

    public static void close(Cursor cursor) {
        if (cursor != null) cursor.close();
    }

    public static void close(SQLiteDatabase db) {
        if (db != null) db.close();
    }
}
