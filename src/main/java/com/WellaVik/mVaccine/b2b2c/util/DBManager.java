package com.WellaVik.mVaccine.b2b2c.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The scan's findings (vlist: what was found, by package or file path, with the engine's result and its kind) and
 * the installed-app list that the engine reports (applist), kept in one database for the result screens.
 */
public final class DBManager extends SQLiteOpenHelper {
    static final String VLIST = "vlist";
    static final String APPLIST = "applist";
    static final String[] VLIST_COLUMNS = { "id", "target", "result", "kind" };
    static final String[] APPLIST_COLUMNS = { "package_name", "app_name", "source", "info" };

    static DBManager instance;

    public static synchronized DBManager getInstance(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        if (instance == null) {
            instance = new DBManager(context.getApplicationContext(), name.length() == 0 ? null : name, factory, version);
        }
        return instance;
    }

    DBManager(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS vlist (id TEXT, target TEXT, result TEXT, kind TEXT)");
        createAppListTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS vlist");
        db.execSQL("DROP TABLE IF EXISTS applist");
        onCreate(db);
    }

    static void createAppListTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS applist (package_name TEXT, app_name TEXT, source TEXT, info TEXT)");
    }

    public void createAppListTable() {
        createAppListTable(getWritableDatabase());
    }

    public void insertVList(String id, String target, String result, String kind) {
        getWritableDatabase().insert(VLIST, null, values(VLIST_COLUMNS, id, target, result, kind));
    }

    public boolean checkVList(String target) {
        Cursor cursor = getReadableDatabase().query(VLIST, null, "target = ?", new String[] { target }, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public void deleteVList() {
        getWritableDatabase().delete(VLIST, null, null);
    }

    /** Every finding, as a map of its columns. */
    public ArrayList getVList() {
        return read(VLIST, VLIST_COLUMNS, null, null);
    }

    /** The findings in installed apps, leaving out those in files (found by their path). */
    public ArrayList getMalwareList() {
        return read(VLIST, VLIST_COLUMNS, "target NOT LIKE ?", new String[] { "/%" });
    }

    /** The findings that still stand: a file that is still there, or an app that is still installed. */
    public ArrayList renewalVList(PackageManager pm, ArrayList list) {
        ArrayList renewed = new ArrayList();
        for (Object item : list) {
            String target = (String) ((Map) item).get("target");
            if (target == null) continue;
            if (target.startsWith("/") ? new java.io.File(target).exists() : isInstalled(pm, target)) renewed.add(item);
        }
        return renewed;
    }

    static boolean isInstalled(PackageManager pm, String packageName) {
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void insertAppList(String packageName, String appName, String source, String info) {
        getWritableDatabase().insert(APPLIST, null, values(APPLIST_COLUMNS, packageName, appName, source, info));
    }

    public void deleteAppList() {
        getWritableDatabase().delete(APPLIST, null, null);
    }

    public ArrayList getAppList() {
        return read(APPLIST, APPLIST_COLUMNS, null, null);
    }

    public void closeDatabase() {
        close();
    }

    static ContentValues values(String[] columns, String... values) {
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < columns.length; i++) contentValues.put(columns[i], values[i]);
        return contentValues;
    }

    ArrayList read(String table, String[] columns, String selection, String[] args) {
        ArrayList rows = new ArrayList();
        Cursor cursor = getReadableDatabase().query(table, columns, selection, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                Map<String, String> row = new HashMap<>();
                for (int i = 0; i < columns.length; i++) row.put(columns[i], cursor.getString(i));
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
