/*
 * Opens a SQLite database through the platform helper, running four decoded SQL statements when
 * the database is first created and one decoded statement on any version change.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kr.co.evbeno.dgbb.onepass.DGBBioSignOnePassManager;

public class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory,
                          int  version) {
        super(context, name, factory,
                version);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The four statements run in this fixed order, alternating between two decoders; if one
        // throws, the later ones are skipped.
        db.execSQL(ReportData.
                xorDecode(""));
        db.execSQL(
                DGBBioSignOnePassManager.
                decodeString(""));
        db.execSQL(
                ReportData.xorDecode(""));
        db.execSQL(
                DGBBioSignOnePassManager.
                decodeString(
                        ""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                          int newVersion) {
        // Runs the same single statement whatever oldVersion and newVersion are; neither value is
        // read.
        db.execSQL(ReportData.
                xorDecode(""));

    }
}
