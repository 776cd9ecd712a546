package com.dalleria.wellavik.onepass.biocertmanager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The bio tokens' table: per token, its wrapped key, the bio certificate and its encrypted private
 * key, and the service that it was issued for.
 */
public class OPBioSQLiteOpenHandler extends SQLiteOpenHelper {
    private static final String DB_NAME = "onepass_bio.db";
    private static final String TABLE = "bio_token";
    private static final String[] COLUMNS = {"token", "enc_key", "certificate", "enc_private_key", "user_id",
            "environment", "alias", "package_name", "site_id", "svc_id", "session_id", "device_id"};

    public OPBioSQLiteOpenHandler(Context context) {
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (token TEXT PRIMARY KEY");
        for (int i = 1; i < COLUMNS.length; i++) {
            sql.append(", ").append(COLUMNS[i]).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String token, String encKey, String certificate, String encPrivateKey, String userId,
                       String environment, String alias, String packageName, String siteId, String svcId,
                       String sessionId, String deviceId) {
        String[] values = {token, encKey, certificate, encPrivateKey, userId, environment, alias, packageName,
                siteId, svcId, sessionId, deviceId};
        ContentValues row = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            row.put(COLUMNS[i], values[i]);
        }
        getWritableDatabase().insert(TABLE, null, row);
    }

    public void update(String token, String encKey, String certificate, String encPrivateKey, String userId,
                       String environment) {
        ContentValues row = new ContentValues();
        row.put("enc_key", encKey);
        row.put("certificate", certificate);
        row.put("enc_private_key", encPrivateKey);
        row.put("user_id", userId);
        row.put("environment", environment);
        getWritableDatabase().update(TABLE, row, "token = ?", new String[]{token});
    }

    public void delete(String token) {
        getWritableDatabase().delete(TABLE, "token = ?", new String[]{token});
    }

    /** Deletes the rows whose column has the value; a name that is no column deletes nothing. */
    public void delete(String column, String value) {
        if (Arrays.asList(COLUMNS).contains(column)) {
            getWritableDatabase().delete(TABLE, column + " = ?", new String[]{value});
        }
    }

    public void delete(String token, String alias, String certificate, String packageName) {
        getWritableDatabase().delete(TABLE, "token = ? AND alias = ? AND certificate = ? AND package_name = ?",
                new String[]{token, alias, certificate, packageName});
    }

    public void deleteAll() {
        getWritableDatabase().delete(TABLE, null, null);
    }

    /** The token's wrapped key, or "" when the token has none. */
    public String select(String token) {
        String value = read("enc_key", token);
        return value == null ? "" : value;
    }

    public String getCertficate(String token) {
        return read("certificate", token);
    }

    public String getEncPrivaekey(String token) {
        return read("enc_private_key", token);
    }

    public String[] getAllCertificateList() {
        List<String> certificates = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"certificate"},
                "certificate IS NOT NULL", null, null, null, null)) {
            while (cursor.moveToNext()) {
                certificates.add(cursor.getString(0));
            }
        }
        return certificates.isEmpty() ? null : certificates.toArray(new String[0]);
    }

    private String read(String column, String token) {
        if (token == null) {
            return null;
        }
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{column}, "token = ?",
                new String[]{token}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
}
