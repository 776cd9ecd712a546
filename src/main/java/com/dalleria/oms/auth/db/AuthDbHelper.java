/*
 * Keeps an on-device SQLite database of authenticator rows, certificates, image and palette rows,
 * key rows and configuration rows, and seeds it from a database bundled in the app assets. A
 * single instance, built through getInstance, copies the asset in when no main file exists. When
 * the asset's digest no longer matches the one saved in default shared preferences, it rebuilds:
 * the asset is copied to a scratch database, key and configuration rows are moved across, and the
 * scratch file is copied back over the main one. Most reads and writes use the main handle and
 * call setDbFileMarker(false) before their work and setDbFileMarker(true) after, on error paths as
 * well. Keyed lookups build WHERE clauses from the hex form of byte keys and report failure as
 * null or false after logging. Callers can group writes with beginTransaction,
 * markTransactionSuccessful and endTransaction.
 */
package com.dalleria.oms.auth.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;

import com.priretec.fido.encoding.HexEncoder;
import com.priretec.fido.constants.TlvException;
import com.priretec.fido.session.AuthResponse;
import com.priretec.fido.session.SessionInfo;
import com.priretec.fido.session.ShortTriple;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.storage2.TableColumns;
import com.dalleria.oms.bioserver.context.BioServerStrings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Singleton: the constructor is private and getInstance hands out the one instance, dropping it
 * again when the database could not be opened so that the next call retries. The database and
 * tempDatabase handles are shared by every method. tempDatabase is open only between
 * isAuthenticatorListChanged opening it and initDatabaseFiles closing it. Outside that window the
 * scratch-side methods find it closed or null and end in their catch branches.
 */
public class AuthDbHelper {
    private static final String TAG = "AuthDBHelper";
    /**
     * Name used both for the main database file under the app's database directory and for the
     * bundled asset; copyAssetToTempDb and computeAssetHash open the asset by this same name.
     */
    private final String dbName = "";
    /**
     * Scratch file that receives a fresh copy of the bundled asset during a rebuild;
     * restoreDbFromTemp later copies it over the main file.
     */
    private final String tempDbName = "auth_sw_tmp.db";
    private final int version = 1;
    /**
     * Main handle, opened read-write in the constructor and in isAuthenticatorListChanged; every
     * query and update goes through it except insertKeyInfos, updateConfigs and
     * queryTempAuthenticators.
     */
    private SQLiteDatabase database;
    /**
     * Handle on the scratch file, opened only in isAuthenticatorListChanged and closed by
     * initDatabaseFiles once the comparison and migration are done.
     */
    private SQLiteDatabase tempDatabase;
    boolean ready = true;
    /**
     * Replaced by getInstance on each successful call and cleared by releaseContext; file paths,
     * assets and shared preferences are all reached through it, so those steps need it to be
     * non-null.
     */
    private Context context = null;
    /**
     * Shared instance; getInstance is synchronized on the class while releaseInstance is not.
     */
    private static AuthDbHelper instance;
    /**
     * Set only by the constructor: true when setDbFileMarker(false) succeeded and the main
     * database was opened. getInstance discards an instance for which it is false.
     */
    private boolean opened = false;

    /**
     * Opens the main database file with RandomAccessFile, whose file pointer starts at offset 0.
     * With offon true it writes the fixed 15-byte array over the file's first 15 bytes; with offon
     * false it makes a zero-length write that leaves the contents as they are. Returns false when
     * the file does not exist or the open or write throws, and true otherwise, which lets the
     * constructor use the false call as an existence-and-writability check.
     */
    private boolean setDbFileMarker(boolean offon) {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        OnePassLogger.i(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + offon);
        File oConfigDbFile = new File(context.getDatabasePath(dbName).getPath());

        byte[] noMarker = new byte[]{};
        byte[] oneMarker = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

        if (oConfigDbFile.exists()) {
            try {
                RandomAccessFile oRandomAccessFile = new RandomAccessFile(oConfigDbFile, BioServerStrings.decode(""));
                if (offon) {
                    oRandomAccessFile.write(oneMarker);
                } else {
                    oRandomAccessFile.write(noMarker);
                }
                oRandomAccessFile.close();
            } catch (IOException e) {
                OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return false;
            }
        } else {
            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return true;
    }

    /**
     * Same write as setDbFileMarker but on the scratch file, and with no result. A missing file or
     * an IOException is only logged, so callers carry on either way.
     */
    private void setTempDbMarker(boolean offon) {
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        OnePassLogger.i(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + offon);
        File oConfigDbFile = new File(context.getDatabasePath(tempDbName).getPath());

        byte[] noMarker = new byte[]{};
        byte[] oneMarker = new byte[]{0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

        if (oConfigDbFile.exists()) {
            try {
                RandomAccessFile oRandomAccessFile = new RandomAccessFile(oConfigDbFile, TableColumns.decodeString(""));
                if (offon) {
                    oRandomAccessFile.write(oneMarker);
                } else {
                    oRandomAccessFile.write(noMarker);
                }
                oRandomAccessFile.close();
            } catch (IOException e) {
                OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
            }
        }
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
    }

    /**
     * Reads up to the first 15 bytes of the main file into a local buffer with a single read call,
     * which may return fewer bytes; the stream is closed in finally whether or not the read threw.
     */
    private void readDbHeader() {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        File oConfigDbFile = new File(context.getDatabasePath(dbName).getPath());
        byte[] configHeader = new byte[15];
        if (oConfigDbFile.exists()) {

            FileInputStream oFileInputStream = null;
            try {
                oFileInputStream = new FileInputStream(oConfigDbFile);
                oFileInputStream.read(configHeader);
            } catch (IOException e) {
                OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
            } finally {
                try {
                    if (oFileInputStream != null) {
                        oFileInputStream.close();
                    }
                } catch (IOException e) {
                    OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
                }

            }
        }
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
    }

    /**
     * Called by getInstance on every call after the first successful construction, so the instance
     * works with the most recently supplied context.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isOpened() {
        OnePassLogger.i(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + opened);
        return opened;
    }

    /**
     * The order here matters. initDatabaseFiles runs first, so the main file exists and any
     * rebuild has closed its handles before this constructor opens its own. The marker write then
     * checks that the file can be written. Only after that is the file opened read-write and the
     * statement from TableColumns.decodeString executed on it.
     */
    private AuthDbHelper(Context context) {
        OnePassLogger.d(TAG, TAG, BioServerStrings.decode(""));
        this.context = context;

        initDatabaseFiles();

        // The false call changes no bytes here; its result is the check that the file exists and
        // opens for writing.
        if (setDbFileMarker(false)) {
            readDbHeader();

            File ConfigDBFile = new File(this.context.getDatabasePath(dbName).getPath());

            String databasePath = ConfigDBFile.getPath();
            this.database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
            this.database.execSQL(TableColumns.decodeString(""));
            opened = true;
        } else {
            // Leaves database null, so getInstance will discard this instance and return null.
            opened = false;
        }

        OnePassLogger.i(TAG, TAG, BioServerStrings.decode("") + opened);

        // Runs on both branches, after the open or after the failed check.
        setDbFileMarker(true);
        OnePassLogger.d(TAG, TAG, TableColumns.decodeString(""));
    }

    /**
     * Builds the instance on the first call. If construction left it unopened, the field is
     * cleared and null is returned, so each later call retries the whole construction, asset
     * checks included. Otherwise the caller's context replaces the stored one. Example: when the
     * asset cannot be opened no main file is created, setDbFileMarker(false) fails, opened stays
     * false and this call returns null; the next call starts again from scratch.
     */
    public static synchronized AuthDbHelper getInstance(Context context) {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        if (instance == null) {
            instance = new AuthDbHelper(context);
        }

        if (instance != null && !instance.isOpened()) {
            AuthDbHelper.instance = null;
        }else {
            AuthDbHelper.instance.setContext(context);
        }

        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        return instance;
    }

    /**
     * Decides whether the bundled asset's authenticator list differs from the installed one. When
     * isAssetDigestChanged reports the saved digest still matches (it returns true in that case),
     * this returns false at once without opening anything. Otherwise it copies the asset to the
     * scratch file, opens both databases, and compares their authenticator tables by aaid bytes.
     * Both handles are left open for initDatabaseFiles to use and close.
     */
    boolean isAuthenticatorListChanged() {
        boolean ret = false;
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));

        if (isAssetDigestChanged()) {
            OnePassLogger.i(TAG, BioServerStrings.decode(""),
                    TableColumns.decodeString(""));
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return false;
        }

        setDbFileMarker(false);
        setTempDbMarker(false);

        // copy the bundled database from the assets into the temp database
        copyAssetToTempDb();

        setTempDbMarker(false);

        File ConfigDBFile = new File(context.getDatabasePath(dbName).getPath());
        String databasePath = ConfigDBFile.getPath();
        // This handle serves only the comparison and the row migration; initDatabaseFiles closes
        // it on both of its branches before the constructor opens its own.
        this.database = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READWRITE);
        this.database.execSQL(BioServerStrings.decode(""));

        this.tempDatabase = SQLiteDatabase.openDatabase(
                context.getDatabasePath(tempDbName).getPath(),
                null,
                SQLiteDatabase.OPEN_READWRITE);
        this.tempDatabase.execSQL(TableColumns.decodeString(""));

        // The installed list is read with the allow list bypassed, so every installed row takes
        // part in the comparison, while the scratch list is never filtered.
        KeyDescriptor[] currDescriptors = queryAuthenticators(true);
        KeyDescriptor[] asscDescriptors = queryTempAuthenticators();

        // Different row counts count as a change without looking at aaids; for example 3 installed
        // rows against 4 in the asset returns true here.
        if (asscDescriptors.length != currDescriptors.length) {
            OnePassLogger.w(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return true;
        }

        // With equal counts, each asset aaid must equal some installed aaid byte for byte.
        // Example: installed A, B against asset A, C leaves C unmatched and returns true, while
        // installed A, B against asset B, A matches both and falls through to false. The check
        // runs one way only, so installed A, B against asset A, A also returns false.
        for (int i = 0; i < asscDescriptors.length; i++) {
            boolean izMatched = false;
            for (int j = 0; j < currDescriptors.length; j++) {
                if (Arrays.equals(asscDescriptors[i].getChallenge(),
                        currDescriptors[j].getChallenge())) {
                    izMatched = true;
                }
            }
            if (!izMatched) {
                OnePassLogger.i(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                if (asscDescriptors.length != currDescriptors.length) {
                    OnePassLogger.w(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                    OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                    return true;
                } else {
                    OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                    return true;
                }
            }
        }
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        return ret;
    }

    /**
     * Copies key rows into the scratch database, mapping payload to aaid, iv to keyid, digest to
     * khaccesstoken and length to signcounter, the same mapping getKeyInfos reads back. Null or
     * empty input returns false before touching any file. Rows go in one at a time with no
     * transaction, so a failure on the third of five rows leaves the first two in place and
     * returns false.
     */
    public boolean insertKeyInfos(ArrayList<ChallengeRecord> oKeyInfoDatas) {
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        if (oKeyInfoDatas == null) {
            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }

        if (oKeyInfoDatas.size() == 0) {
            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }

        setTempDbMarker(false);

        for (int i = 0; i < oKeyInfoDatas.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("aaid", oKeyInfoDatas.get(i).getPayload());
            values.put("keyid", oKeyInfoDatas.get(i).getIv());
            values.put("khaccesstoken", oKeyInfoDatas.get(i).getDigest());
            values.put("signcounter", oKeyInfoDatas.get(i).getLength());

            try {
                // A result of -1 and a thrown SQLException both end in the same false return, with
                // the scratch marker written back first.
                long retVal = tempDatabase.insertOrThrow("keyinfotbl", null, values);
                if (retVal == -1) {
                    OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                    setTempDbMarker(true);
                    OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                    return false;
                }
            } catch (SQLException e) {
                OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
                setTempDbMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return false;
            } catch (Exception e) {
                OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
                setTempDbMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return false;
            }
        }

        setTempDbMarker(true);
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return true;
    }

    /**
     * Reads every keyinfotbl row of the main database into new records. An empty table gives null,
     * not an empty list; during a rebuild, insertKeyInfos turns that null into a plain false.
     * Every exit writes the marker twice, once in its own branch and once in finally, and the
     * cursor is always closed in finally.
     */
    public ArrayList<ChallengeRecord> getKeyInfos() {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));

        Cursor oCursor = null;
        ArrayList<ChallengeRecord> oKeyInfoList = null;

        try {
            setDbFileMarker(false);
            oCursor = this.database.query("keyinfotbl", null, null, null, null, null, null);

            // The count is checked before moveToFirst because the do-while reads one row before it
            // first tests moveToNext.
            if (oCursor.getCount() == 0) {
                OnePassLogger.w(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                setDbFileMarker(true);
                OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                return null;
            }

            oKeyInfoList = new ArrayList<>();

            oCursor.moveToFirst();

            do {
                ChallengeRecord oKeyInfoData = new ChallengeRecord();

                oKeyInfoData.setPayload(KeyInfoTable.getAaid(oCursor));
                oKeyInfoData.setIv(KeyInfoTable.getKeyId(oCursor));
                oKeyInfoData.setDigest(KeyInfoTable.getKhAccessToken(oCursor));
                oKeyInfoData.setLength(KeyInfoTable.getSignCounter(oCursor));

                oKeyInfoList.add(oKeyInfoData);

            } while (oCursor.moveToNext());

            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return oKeyInfoList;

        } catch (Exception e) {
            OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return null;
        } finally {
            if (oCursor != null) {
                oCursor.close();
            }
            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        }
    }

    /**
     * Reads every configtble row, mapping aaid to publicKey, userverify to flags, tokenlifetime to
     * counter, passcode to aaguid, tokencreationtime to timestamp and tokenvalue to attestation.
     * getConfig uses the same mapping for one row, and updateConfig writes it back. An empty table
     * or any exception returns null.
     */
    public ArrayList<KeyRecord> getConfigs() {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));

        Cursor oCursor = null;
        ArrayList<KeyRecord> oConfigList = null;

        try {
            setDbFileMarker(false);

            oCursor = this.database.query("configtble", null, null, null, null, null, null);

            if (oCursor.getCount() == 0) {

                OnePassLogger.w(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                setDbFileMarker(true);
                OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                return null;
            }

            oConfigList = new ArrayList<>();

            oCursor.moveToFirst();

            do {

                KeyRecord oConfigData = new KeyRecord();

                oConfigData.setPublicKey(TokenTable.getAaid(oCursor));
                oConfigData.setFlags(TokenTable.getUserVerify(oCursor));
                oConfigData.setCounter(TokenTable.getTokenLifetime(oCursor));
                oConfigData.setAaguid(TokenTable.getPasscode(oCursor));
                oConfigData.setTimestamp(TokenTable.getTokenCreationTime(oCursor));
                oConfigData.setAttestation(TokenTable.getTokenValue(oCursor));

                oConfigList.add(oConfigData);

            } while (oCursor.moveToNext());

            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return oConfigList;

        } catch (Exception e) {
            OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return null;
        } finally {
            if (oCursor != null) {
                oCursor.close();
            }
            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        }
    }

    /**
     * Writes configuration values into rows that already exist in the scratch database, keyed by
     * the hex form of each record's publicKey; it never inserts and does not rewrite the aaid
     * column. Each update must touch exactly one row. If the fresh asset copy has no row for an
     * aaid, or has two, the loop stops there and returns false, and the earlier updates stay
     * applied.
     */
    public boolean updateConfigs(ArrayList<KeyRecord> oConfigs) {
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        if (oConfigs == null) {
            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }
        if (oConfigs.size() == 0) {
            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }

        setTempDbMarker(false);

        for (int i = 0; i < oConfigs.size(); i++) {

            String aaidString = HexEncoder.encode(oConfigs.get(i).getPublicKey());
            // The key is spliced into the clause text with no selection arguments; every keyed
            // query, update and delete in this class builds its clause the same way.
            String whereClause = TableColumns.decodeString("") + aaidString + BioServerStrings.decode("");

            try {
                ContentValues values = new ContentValues();

                values.put("userverify", oConfigs.get(i).getFlags());
                values.put("tokenlifetime", oConfigs.get(i).getCounter());
                values.put("passcode", oConfigs.get(i).getAaguid());
                values.put("tokencreationtime", oConfigs.get(i).getTimestamp());
                values.put("tokenvalue", oConfigs.get(i).getAttestation());

                // update returns the number of rows changed, so 0 means the asset copy had no row
                // for this aaid.
                int state = this.tempDatabase.update("configtble", values, whereClause, null);

                if (state != 1) {
                    OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                    setTempDbMarker(true);
                    OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                    return false;
                }
            } catch (SQLException e) {
                OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
                setTempDbMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return false;
            } catch (Exception e) {
                OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
                setTempDbMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return false;
            }
        }

        setTempDbMarker(true);
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return true;
    }


    /**
     * Brings the main file into line with the bundled asset before the constructor opens it. An
     * existing file is checked with isAuthenticatorListChanged. On a change, key and configuration
     * rows are copied from the old database into the fresh scratch copy, both handles are closed,
     * and the scratch file is copied over the main one. A missing main file is then filled from
     * the asset. The restore runs whatever the migration calls return.
     */
    private void initDatabaseFiles() {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        String[] oDbFilenameList = new String[]{dbName};

        for (int i = 0; i < oDbFilenameList.length; i++) {
            File databaseFolder = new File(context.getDatabasePath(oDbFilenameList[i]).getParent());
            databaseFolder.mkdirs();
            File dbFile = new File(databaseFolder, oDbFilenameList[i]);

            if (dbFile.exists()) {
                OnePassLogger.i(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));

                if (isAuthenticatorListChanged()) {
                    // Both reads use the old main database and both writes use the scratch
                    // database, so these calls have to run before the handles are closed and
                    // before restoreDbFromTemp replaces the file.
                    insertKeyInfos(getKeyInfos());
                    updateConfigs(getConfigs());
                    // Both handles are closed before restoreDbFromTemp deletes and rewrites the
                    // main file.
                    this.database.close();
                    this.tempDatabase.close();
                    restoreDbFromTemp();
                    // Stores the current asset digest again; isAssetDigestChanged already stored
                    // the same value when it found the mismatch.
                    saveAssetDigest();
                } else {
                    // The early-return path of isAuthenticatorListChanged opens nothing, so either
                    // handle may still be null here.
                    if (this.database != null) {
                        this.database.close();
                    }
                    if (this.tempDatabase != null) {
                        this.tempDatabase.close();
                    }
                }
            }


            // Tested again instead of using else, so a main file that restoreDbFromTemp deleted
            // without rewriting is replaced by the asset in the same pass.
            if (!dbFile.exists()) {

                FileOutputStream oFileOutputStream = null;

                InputStream oInputStream = null;

                try {
                    oInputStream = context.getAssets().open(oDbFilenameList[i]);
                } catch (IOException e) {

                    OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
                }

                // Without the asset no file is created; the constructor's marker check then fails
                // and the instance stays unopened.
                if (oInputStream == null) {

                    return;
                }

                try {
                    oFileOutputStream = new FileOutputStream(dbFile);
                    byte[] buffer = new byte[4096];
                    // Copies in 4096-byte chunks until read stops returning a positive count;
                    // errors during the copy are logged and the method goes on to close both
                    // streams.
                    int len = oInputStream.read(buffer, 0, 4096);

                    while (len > 0) {
                        oFileOutputStream.write(buffer, 0, len);
                        len = oInputStream.read(buffer, 0, 4096);
                    }

                    oFileOutputStream.flush();

                } catch (Exception e) {

                    OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
                } finally {
                    try {
                        if (oInputStream != null) {
                            oInputStream.close();
                        }

                        if (oFileOutputStream != null) {
                            oFileOutputStream.close();
                        }

                    } catch (IOException e) {
                        OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
                    }
                }
            }
        }

        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
    }

    /**
     * Starts a non-exclusive transaction on the main database, with a TransactionListener bound to
     * this helper, only when none is active, so a second call while one is open does nothing
     * instead of nesting. Pair it with markTransactionSuccessful and endTransaction: under
     * SQLiteDatabase rules the work commits at endTransaction only if it was marked successful,
     * and rolls back otherwise.
     */
    public void beginTransaction() {
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        setDbFileMarker(false);
        if (!this.database.inTransaction()) {
            if (!database.inTransaction()) {
                this.database.beginTransactionWithListenerNonExclusive(
                        new TransactionListener(this));
            }
        }
        setDbFileMarker(true);
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
    }

    /**
     * Closes only the main handle. The singleton stays in place with opened still true, so
     * getInstance keeps returning it, and later calls that use the closed handle fail; most of
     * them catch the failure and return null or false.
     */
    public void closeDatabase() {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        setDbFileMarker(false);
        this.database.close();
        setDbFileMarker(true);
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
    }

    /**
     * Turns a registration response plus key material into a descriptor laid out as
     * insertAuthenticator stores it. Origin bytes become the aaid, attestPrivData the
     * attestprivkey, wrapKey the wrapkey, regCounter the authenticatortype column, index the
     * maxkeyhandles byte and maxKeyHandles the userverification value. The stored counter always
     * starts at 0, and getLevel fills both keyprotection and matcherprotection. Returns null when
     * the response has no code list or holds any code other than the two handled below.
     */
    private KeyDescriptor buildAuthenticatorRecord(AuthResponse oResponse, byte[] attestPrivData, byte[] wrapKey, short regCounter, byte index, short maxKeyHandles) {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));

        KeyDescriptor oKeyDescriptor = new KeyDescriptor();

        // getBytes uses the platform default charset; queryAuthenticators turns these bytes back
        // into a string the same way when it matches against the allow list.
        oKeyDescriptor.setChallenge(oResponse.getOrigin().getBytes());
        oKeyDescriptor.setPublicKeyData(attestPrivData);
        oKeyDescriptor.setExtensions(wrapKey);
        oKeyDescriptor.setCounter((int) 0x0000);
        oKeyDescriptor.setProtocolFamily(regCounter);
        oKeyDescriptor.setKeyUsage(index);
        oKeyDescriptor.setTimeout((int) maxKeyHandles);
        oKeyDescriptor.setAuthenticatorType(oResponse.getLevel());
        oKeyDescriptor.setCapabilities(oResponse.getLevel());
        oKeyDescriptor.setKeyLength(oResponse.getKind());
        oKeyDescriptor.setSignatureAlgorithm(oResponse.getMaxRetries());
        oKeyDescriptor.setCryptoAlgorithm(oResponse.getTimeout());
        oKeyDescriptor.setAttestationType(oResponse.getRetries());

        oKeyDescriptor.setKeyHandle(oResponse.getMessage().getBytes());

        short[] oExtension = oResponse.getCodes();

        if (oExtension == null) {
            OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return null;
        }

        // 15879 marks full attestation, 15880 surrogate attestation
        for (int i = 0; i < oExtension.length; i++) {
            // An empty code array passes with both flags left at their defaults, and a repeated
            // code just sets its flag again; a single unknown code anywhere rejects the whole
            // record.
            if (oExtension[i] == 15879) {
                oKeyDescriptor.setUserVerified(true);
            } else if (oExtension[i] == 15880) {
                oKeyDescriptor.setEnrolled(true);
            } else {
                OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + oExtension[i]);
                OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                return null;
            }
        }

        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        return oKeyDescriptor;
    }

    /**
     * Deletes every authenticatortbl row whose aaid matches and returns true whether or not any
     * row was removed; only an exception gives false. Certificate, image, palette, key and
     * configuration rows for the same aaid are not touched here.
     */
    public boolean deleteAuthenticator(byte[] aaid) {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        setDbFileMarker(false);
        try {
            String idString = HexEncoder.encode(aaid);
            String whereClause = BioServerStrings.decode("") + idString + TableColumns.decodeString("");

            this.database.delete("authenticatortbl", whereClause, null);
            setDbFileMarker(true);

        } catch (Exception e) {
            OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return false;
        }

        setDbFileMarker(true);
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        return true;
    }

    /**
     * Removes the key row matching both aaid and keyid. A null for either returns false before any
     * marker write. As with the other deletes, zero matching rows still counts as success.
     */
    public boolean deleteKeyInfo(byte[] aaid, byte[] keyid) {
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        if (aaid == null) {
            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }

        if (keyid == null) {
            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }

        try {
            setDbFileMarker(false);
            String oAaidString = HexEncoder.encode(aaid);
            String oKeyIdString = HexEncoder.encode(keyid);
            String whereClause = TableColumns.decodeString("") + oAaidString + BioServerStrings.decode("") + "keyid" + TableColumns.decodeString("") + oKeyIdString + BioServerStrings.decode("");
            this.database.delete("keyinfotbl", whereClause, null);

        } catch (Exception e) {
            OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }

        setDbFileMarker(true);
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return true;
    }

    /**
     * Removes all key rows for one aaid, whatever their keyid; the result does not depend on how
     * many rows matched.
     */
    public boolean deleteKeyInfos(byte[] aaid) {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));

        setDbFileMarker(false);

        try {
            String oAaidString = HexEncoder.encode(aaid);
            String whereClause = BioServerStrings.decode("") + oAaidString + TableColumns.decodeString("");

            this.database.delete("keyinfotbl", whereClause, null);
            setDbFileMarker(true);

        } catch (Exception e) {
            OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return false;
        }

        setDbFileMarker(true);
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        return true;
    }

    /**
     * Ends the transaction started by beginTransaction; it commits only if
     * markTransactionSuccessful ran in between. Unlike most methods here it writes no marker.
     */
    public void endTransaction() {
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        if (this.database.inTransaction()) {
            this.database.endTransaction();
        }
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
    }

    /**
     * Public read with the allow list applied; internal comparisons call queryAuthenticators(true)
     * when they need the full table.
     */
    public KeyDescriptor[] getAuthenticators() {
        return queryAuthenticators(false);
    }

    /**
     * Reads authenticatortbl ordered by aaid. Unless bypassListCheck is set or the allow list on
     * ASMProcessorActivity is null or empty, it keeps only rows whose aaid, read as a string,
     * equals a list entry ignoring case. Returns null for an empty table or on any exception,
     * including one thrown while reading a row. When rows exist but none is allowed, it returns an
     * empty array.
     */
    public KeyDescriptor[] queryAuthenticators(boolean bypassListCheck) {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));

        OnePassLogger.i(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + bypassListCheck);

        setDbFileMarker(false);
        Cursor oCursor = null;

        try {
            oCursor = this.database.query("authenticatortbl", null, null,
                    null, null, null, "aaid");

            if (oCursor.getCount() <= 0) {

                OnePassLogger.w(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                setDbFileMarker(true);
                OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                return null;
            }

            ArrayList<KeyDescriptor> oDescriptorList = new ArrayList<>();

            oCursor.moveToFirst();

            do {

                KeyDescriptor oDescriptor = this.readAuthenticator(oCursor);

                if (!bypassListCheck && ASMProcessorActivity.ALLOWED_AAID_LIST != null && ASMProcessorActivity.ALLOWED_AAID_LIST.length > 0) {

                    String AAID = null;
                    AAID = new String(oDescriptor.getChallenge());
                    for (int i = 0; i < ASMProcessorActivity.ALLOWED_AAID_LIST.length; i++) {
                        // A row is added once for each entry it matches, so an allow list that
                        // names the same aaid twice yields that row twice.
                        if (ASMProcessorActivity.ALLOWED_AAID_LIST[i].equalsIgnoreCase(AAID)) {
                            oDescriptorList.add(oDescriptor);
                        }
                    }
                    // Scanning stops once as many rows have been collected as the list has
                    // entries. Example: with a two-entry list and rows A, B, C, D where B and C
                    // are allowed, the loop ends after C and D is never read.
                    if (ASMProcessorActivity.ALLOWED_AAID_LIST.length == oDescriptorList.size()) {
                        break;
                    }
                } else {
                    oDescriptorList.add(oDescriptor);
                }

            } while (oCursor.moveToNext());

            KeyDescriptor oDescriptors[] = oDescriptorList.toArray(new KeyDescriptor[oDescriptorList.size()]);

            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return oDescriptors;

        } catch (Exception e) {

            OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return null;
        } finally {
            if (oCursor != null) {
                oCursor.close();
            }
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        }
    }

    /**
     * Same read as queryAuthenticators on the scratch database, with no allow-list filter and the
     * array sized from the cursor count. isAuthenticatorListChanged uses it for the asset side of
     * its comparison.
     */
    public KeyDescriptor[] queryTempAuthenticators() {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));

        setTempDbMarker(false);
        Cursor oCursor = null;

        try {
            oCursor = this.tempDatabase.query("authenticatortbl", null, null, null, null, null, "aaid"
            );

            int oDescriptorCount = oCursor.getCount();
            if (oDescriptorCount <= 0) {

                OnePassLogger.w(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                setTempDbMarker(true);
                OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                return null;
            }

            ArrayList<KeyDescriptor> oDescriptorList = new ArrayList<>();

            oCursor.moveToFirst();
            do {
                oDescriptorList.add(this.readAuthenticator(oCursor));
            } while (oCursor.moveToNext());

            KeyDescriptor oDescriptors[] = oDescriptorList.toArray(new KeyDescriptor[oDescriptorCount]);

            setTempDbMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return oDescriptors;

        } catch (Exception e) {
            OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
            setTempDbMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return null;
        } finally {
            if (oCursor != null) {
                oCursor.close();
            }
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        }

    }

    /**
     * Returns the certificate blobs stored for an aaid in seq order. insertCerts set seq from each
     * certificate's array position, so the array comes back in the order it was inserted. Returns
     * null when aaid is null, no rows match or the query throws.
     */
    public byte[][] getCerts(byte[] aaid) {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        Cursor oCursor = null;

        if (aaid == null) {
            OnePassLogger.w(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return null;
        }

        setDbFileMarker(false);

        try {
            String oAaidString = HexEncoder.encode(aaid);
            String whereClause = BioServerStrings.decode("") + oAaidString + TableColumns.decodeString("");
            oCursor = this.database.query("certtble", null, whereClause, null, null, null, "seq"
            );

            int oCertCount = oCursor.getCount();
            if (oCertCount > 0) {
                byte[][] oCerts;
                oCerts = new byte[oCertCount][];
                oCursor.moveToFirst();

                // The array has exactly getCount slots and moveToNext turns false after the last
                // row, so i never passes the end.
                for (int i = 0; ; i++) {
                    oCerts[i] = CertTable.getCert(oCursor);
                    if (oCursor.moveToNext() == false) {
                        break;
                    }
                }

                setDbFileMarker(true);
                OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                return oCerts;
            }

            OnePassLogger.w(TAG, BioServerStrings.decode(""), HexEncoder.encode(aaid) + TableColumns.decodeString(""));
            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return null;

        } catch (Exception e) {
            OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return null;
        } finally {
            if (oCursor != null) {
                oCursor.close();
            }

            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        }
    }

    /**
     * Loads the single configtble row for an aaid. Zero or several matches both return null;
     * clearConfig then fails through its catch.
     */
    public KeyRecord getConfig(byte[] aaid) {
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        Cursor oCursor = null;

        if (aaid == null) {
            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return null;
        }

        setDbFileMarker(false);

        try {
            String oAaidString = HexEncoder.encode(aaid);
            String whereClause = TableColumns.decodeString("") + oAaidString + BioServerStrings.decode("");

            oCursor = this.database.query("configtble", null, whereClause, null, null, null, null);

            if (oCursor.getCount() != 1) {
                OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                setDbFileMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return null;
            }

            KeyRecord oConfigData = new KeyRecord();

            oCursor.moveToFirst();

            oConfigData.setPublicKey(TokenTable.getAaid(oCursor));
            oConfigData.setFlags(TokenTable.getUserVerify(oCursor));
            oConfigData.setCounter(TokenTable.getTokenLifetime(oCursor));
            oConfigData.setAaguid(TokenTable.getPasscode(oCursor));
            oConfigData.setTimestamp(TokenTable.getTokenCreationTime(oCursor));
            oConfigData.setAttestation(TokenTable.getTokenValue(oCursor));

            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return oConfigData;

        } catch (Exception e) {
            OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return null;
        } finally {
            if (oCursor != null) {
                oCursor.close();
            }
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        }

    }

    /**
     * Looks up the authenticator whose authenticatorindex matches one byte, which is passed
     * through HexEncoder as a one-byte array. This matches how insertAuthenticator and
     * updateAuthenticatorIndex store the index, as a one-byte blob. Exactly one match is required;
     * none or several returns null.
     */
    public KeyDescriptor getAuthenticatorByIndex(byte authenticatorIndex) {
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        Cursor oCursor = null;

        try {
            setDbFileMarker(false);
            String oIndexString = HexEncoder.encode(new byte[]{authenticatorIndex});
            String whereClause = TableColumns.decodeString("") + oIndexString + BioServerStrings.decode("");

            oCursor = this.database.query("authenticatortbl", null, whereClause, null, null, null, null
            );

            if (oCursor.getCount() != 1) {

                OnePassLogger.w(TAG, TableColumns.decodeString(""), authenticatorIndex + BioServerStrings.decode(""));
                setDbFileMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return null;
            }

            oCursor.moveToFirst();
            KeyDescriptor descriptor = this.readAuthenticator(oCursor);
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return descriptor;

        } catch (Exception e) {
            OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return null;
        } finally {
            if (oCursor != null) {
                oCursor.close();
            }
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        }

    }

    /**
     * Looks up one authenticator row by aaid with no allow-list check; zero or several matches
     * return null.
     */
    public KeyDescriptor getAuthenticator(byte[] aaid) {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        Cursor oCursor = null;

        if (aaid == null) {
            OnePassLogger.w(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return null;
        }

        setDbFileMarker(false);

        try {
            String oAaidString = HexEncoder.encode(aaid);
            String whereClause = BioServerStrings.decode("") + oAaidString + TableColumns.decodeString("");
            oCursor = this.database.query("authenticatortbl", null, whereClause, null, null, null, null
            );

            if (oCursor.getCount() == 1) {

                OnePassLogger.i(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                oCursor.moveToFirst();
                KeyDescriptor descriptor = this.readAuthenticator(oCursor);
                setDbFileMarker(true);
                OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                return descriptor;
            }

            OnePassLogger.i(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return null;

        } catch (Exception e) {
            OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return null;
        } finally {
            if (oCursor != null) {
                oCursor.close();
            }
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        }

    }

    /**
     * Builds a descriptor from the current cursor row using the same column-to-field mapping that
     * insertAuthenticator writes, so the two must change together. An aaid longer than nine bytes
     * is cut to its first nine. A shorter one makes arraycopy throw, and the calling query's catch
     * turns that into null. Each attestation flag is true only for the stored value 1, matching
     * the 1 or 0 insertAuthenticator writes.
     */
    private KeyDescriptor readAuthenticator(Cursor oCursor) {
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        KeyDescriptor oDescriptor = new KeyDescriptor();
        byte[] oAAID = AuthenticatorCursorReader.readAaid(oCursor);
        if (oAAID.length != 9) {
            byte[] tempAAID = new byte[9];
            System.arraycopy(oAAID, 0, tempAAID, 0, 9);
            oAAID = tempAAID;
        }

        oDescriptor.setChallenge(oAAID);
        oDescriptor.setPublicKeyData(AuthenticatorCursorReader.readAttestPrivKey(oCursor));
        oDescriptor.setExtensions(AuthenticatorCursorReader.readWrapKey(oCursor));
        oDescriptor.setCounter(AuthenticatorCursorReader.readRegCounter(oCursor));
        oDescriptor.setAttemptCount(AuthenticatorCursorReader.readAuthenticatorIndex(oCursor));
        oDescriptor.setKeyLength(AuthenticatorCursorReader.readAuthenticatorVersion(oCursor));
        oDescriptor.setProtocolFamily(AuthenticatorCursorReader.readAuthenticatorType(oCursor));
        oDescriptor.setKeyUsage(AuthenticatorCursorReader.readMaxKeyHandles(oCursor));
        oDescriptor.setTimeout(AuthenticatorCursorReader.readUserVerification(oCursor));
        oDescriptor.setAuthenticatorType(AuthenticatorCursorReader.readKeyProtection(oCursor));
        oDescriptor.setCapabilities(AuthenticatorCursorReader.readMatcherProtection(oCursor));
        oDescriptor.setSignatureAlgorithm(AuthenticatorCursorReader.readTcDisplay(oCursor));
        oDescriptor.setCryptoAlgorithm(AuthenticatorCursorReader.readAuthenticationAlg(oCursor));
        oDescriptor.setAttestationType(AuthenticatorCursorReader.readPublicKeyAlg(oCursor));
        oDescriptor.setKeyHandle(AuthenticatorCursorReader.readContentType(oCursor));

        int tempValue = AuthenticatorCursorReader.readAttestFull(oCursor);
        if (tempValue == 1) {
            oDescriptor.setUserVerified(true);
        } else {
            oDescriptor.setUserVerified(false);
        }
        tempValue = AuthenticatorCursorReader.readAttestSurrogate(oCursor);
        if (tempValue == 1) {
            oDescriptor.setEnrolled(true);
        } else {
            oDescriptor.setEnrolled(false);
        }

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return oDescriptor;

    }

    /**
     * Loads one key row matching both aaid and keyid. The returned record holds the caller's own
     * aaid and keyid arrays rather than values read from the row; only the access token and sign
     * counter come from the database. Zero or several matches return null.
     */
    public ChallengeRecord getKeyInfo(byte[] aaid, byte[] keyid) {
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        Cursor oCursor = null;

        if (aaid == null) {
            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return null;
        }

        if (keyid == null) {

            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return null;
        }

        setDbFileMarker(false);

        try {
            String oAaidString = HexEncoder.encode(aaid);
            String oKeyIdString = HexEncoder.encode(keyid);
            String whereClause = TableColumns.decodeString("") + oAaidString + BioServerStrings.decode("") +
                    "keyid" + TableColumns.decodeString("") + oKeyIdString + BioServerStrings.decode("");

            oCursor = this.database.query("keyinfotbl", null, whereClause, null, null, null, null);

            if (oCursor.getCount() == 1) {

                ChallengeRecord oKeyInfoData = new ChallengeRecord();
                oCursor.moveToFirst();
                oKeyInfoData.setPayload(aaid);
                oKeyInfoData.setIv(keyid);
                oKeyInfoData.setDigest(KeyInfoTable.getKhAccessToken(oCursor));
                oKeyInfoData.setLength(KeyInfoTable.getSignCounter(oCursor));
                setDbFileMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return oKeyInfoData;
            }

            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + HexEncoder.encode(aaid)
                    + TableColumns.decodeString("") + HexEncoder.encode(keyid) + BioServerStrings.decode(""));

            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

            return null;

        } catch (Exception e) {
            OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

            return null;
        } finally {
            if (oCursor != null) {
                oCursor.close();
            }
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        }
    }

    /**
     * Counts key rows by running a full-table query and reading the cursor count; an exception
     * gives 0, the same answer as an empty table.
     */
    public int getKeyInfoCount() {
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        try {
            setDbFileMarker(false);
            Cursor oCursor = this.database.query("keyinfotbl", null, null, null, null, null, null);
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return oCursor.getCount();

        } catch (Exception e) {
            OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return 0;
        }

    }

    /**
     * Returns the palette rows stored for an aaid whose seq equals uvIndex, which are the palettes
     * insertImageInfos wrote for the image at position uvIndex. Unlike most lookups here, a null
     * aaid or any exception is raised as TlvException. No matching rows returns null.
     */
    public PaletteRecord[] getPalettes(byte[] aaid, int uvIndex) throws TlvException {
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        if (aaid == null) {
            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            throw new TlvException(TableColumns.decodeString(""));
        }

        setDbFileMarker(false);

        Cursor oCursor = null;
        // the closing log differs between a normal return and an error exit
        boolean completed = false;
        try {
            String oAaidString = HexEncoder.encode(aaid);
            String whereClause = BioServerStrings.decode("") + oAaidString + TableColumns.decodeString("") +
                    "seq" + BioServerStrings.decode("") + uvIndex;

            oCursor = this.database.query("pallettetbl", null, whereClause, null, null, null, "seq"
            );
            int oPaletteCount = oCursor.getCount();
            if (oPaletteCount > 0) {
                PaletteRecord[] oPalettes;

                oPalettes = new PaletteRecord[oPaletteCount];
                oCursor.moveToFirst();

                for (int i = 0; ; i++) {

                    PaletteRecord oPaletteRecord = new PaletteRecord();
                    // Every record carries the caller's aaid array, not a value read from the row.
                    oPaletteRecord.setData(aaid);
                    oPaletteRecord.setCount(PaletteTable.getSequence(oCursor));
                    oPaletteRecord.setStatus(PaletteTable.readPaletteColor(oCursor));
                    oPaletteRecord.setMode(PaletteTable.readPaletteRow(oCursor));
                    oPaletteRecord.setKind(PaletteTable.readPaletteIndex(oCursor));

                    oPalettes[i] = oPaletteRecord;

                    if (oCursor.moveToNext() == false) {
                        break;
                    }
                }

                setDbFileMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                completed = true;
                return oPalettes;
            }

            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + oPaletteCount);
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            completed = true;
            return null;

        } catch (Exception e) {
            OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            throw new TlvException(TableColumns.decodeString(""));
        } finally {
            if (oCursor != null) {
                oCursor.close();
            }
            if (completed) {
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            } else {
                OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            }
        }
    }

    /**
     * Returns one record per image row for an aaid, in seq order, each holding the caller's aaid
     * array. A null aaid or an exception becomes TlvException, and an empty result returns null.
     * The loop returns from inside itself once moveToNext fails, with the array filled to exactly
     * the cursor count.
     */
    public TokenState[] getImageInfos(byte[] aaid) throws TlvException {
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        Cursor oCursor = null;

        if (aaid == null) {
            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            throw new TlvException(TableColumns.decodeString(""));
        }

        setDbFileMarker(false);

        // the closing log differs between a normal return and an error exit
        boolean completed = false;
        try {
            String oAaidString = HexEncoder.encode(aaid);
            String whereClause = BioServerStrings.decode("") + oAaidString + TableColumns.decodeString("");

            oCursor = this.database.query("", null, whereClause, null, null, null, "seq");

            int oImageInfoCount = oCursor.getCount();
            if (oImageInfoCount > 0) {

                TokenState[] oImageInfos;
                oImageInfos = new TokenState[oImageInfoCount];
                oCursor.moveToFirst();

                for (int i = 0; ; i++) {
                    TokenState oImageInfo = new TokenState();
                    oImageInfo.setNonce(aaid);
                    oImageInfo.setOffset(CursorColumnReader.readSeq(oCursor));
                    oImageInfo.setLength(CursorColumnReader.readWidth(oCursor));
                    oImageInfo.setSize(CursorColumnReader.readHeight(oCursor));
                    oImageInfo.setMode(CursorColumnReader.readBitdepth(oCursor));
                    oImageInfo.setLevel(CursorColumnReader.readColortype(oCursor));
                    oImageInfo.setStatus(CursorColumnReader.readCompression(oCursor));
                    oImageInfo.setFlags(CursorColumnReader.readFilter(oCursor));
                    oImageInfo.setType(CursorColumnReader.readInterlace(oCursor));

                    oImageInfos[i] = oImageInfo;

                    if (oCursor.moveToNext()) {
                        continue;
                    }
                    setDbFileMarker(true);
                    OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                    completed = true;
                    return oImageInfos;
                }
            }

            OnePassLogger.w(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + oImageInfoCount);
            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            completed = true;
            return null;
        } catch (Exception e) {

            OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            throw new TlvException(BioServerStrings.decode(""));

        } finally {
            if (oCursor != null) {
                oCursor.close();
            }
            if (completed) {
                OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            } else {
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            }
        }
    }

    /**
     * Writes one certtble row per certificate with seq set to its array index; for example three
     * certificates get seq 0, 1 and 2, which getCerts uses to restore the order. The first failed
     * insert stops the loop and returns false, and earlier rows stay unless the caller's
     * transaction is rolled back.
     */
    private boolean insertCerts(SQLiteDatabase aDatabase, byte[] aaid, byte[][] certs) {
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        setDbFileMarker(false);
        for (int i = 0; i < certs.length; i++) {

            ContentValues values = new ContentValues();

            values.put("aaid", aaid);
            values.put("seq", i);
            values.put("cert", certs[i]);

            try {
                long retVal = aDatabase.insertOrThrow("certtble", null,
                        values);
                if (retVal == -1) {

                    OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                    setDbFileMarker(true);
                    OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                    return false;

                }
            } catch (SQLException e) {

                OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
                setDbFileMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return false;
            } catch (Exception e) {

                OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
                setDbFileMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return false;
            }
        }

        setDbFileMarker(true);
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return true;
    }

    /**
     * Writes one authenticatortbl row from a descriptor. authenticatorindex and maxkeyhandles are
     * stored as one-byte blobs, the form updateAuthenticatorIndex writes and
     * getAuthenticatorByIndex searches for. Each attestation flag becomes 1 or 0. Any change to
     * these columns must be mirrored in readAuthenticator.
     */
    private boolean insertAuthenticator(SQLiteDatabase aDatabase, KeyDescriptor descriptor) {

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        ContentValues values = new ContentValues();
        int trueValue = 1;
        int falseValue = 0;

        setDbFileMarker(false);
        values.put("aaid", descriptor.getChallenge());

        byte[] oValue = new byte[1];
        oValue[0] = descriptor.getAttemptCount();

        values.put("authenticatorindex", oValue);
        values.put("attestprivkey", descriptor.getPublicKeyData());
        values.put("wrapkey", descriptor.getExtensions());
        values.put("regcounter", descriptor.getCounter());
        values.put("authenticatorversion", descriptor.getKeyLength());
        values.put("authenticatortype", descriptor.getProtocolFamily());

        oValue = new byte[1];
        oValue[0] = descriptor.getKeyUsage();

        values.put("maxkeyhandles", oValue);
        values.put("userverification", descriptor.getTimeout());
        values.put("keyprotection", descriptor.getAuthenticatorType());
        values.put("matcherprotection", descriptor.getCapabilities());
        values.put("tcdisplay", descriptor.getSignatureAlgorithm());
        values.put("authenticationalg", descriptor.getCryptoAlgorithm());
        values.put("publickeyalg", descriptor.getAttestationType());
        values.put("contenttype", descriptor.getKeyHandle());

        if (descriptor.isUserVerified()) {
            values.put("attestfull", trueValue);
        } else {
            values.put("attestfull", falseValue);
        }

        if (descriptor.isEnrolled()) {
            values.put("attestsurrogate", trueValue);
        } else {
            values.put("attestsurrogate", falseValue);
        }

        try {
            long retVal = aDatabase.insertOrThrow("authenticatortbl", null,
                    values);
            if (retVal == -1) {

                OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                setDbFileMarker(true);
                return false;
            }

        } catch (SQLException e) {
            OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        } catch (Exception e) {
            OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return true;
    }

    /**
     * Registers an authenticator in up to three steps on the main database: its row, then its
     * certificate chain when the full-attestation flag is set, then its image and palette rows
     * when the response carries sessions. A null wrapCert with that flag set returns false. The
     * steps are separate inserts, so a failure after the first leaves the earlier rows. Wrapping
     * the call in beginTransaction and endTransaction, and calling markTransactionSuccessful only
     * on true, discards them.
     */
    public boolean addAuthenticator(AuthResponse oResponse,
                                    byte[] attestPrivKey, byte[][] wrapCert,
                                    byte[] wrapKey, short regCounter,
                                    byte index,
                                    short maxKeyHandles) {

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        KeyDescriptor oDescriptor = this.buildAuthenticatorRecord(oResponse,
                attestPrivKey, wrapKey, regCounter, index, maxKeyHandles);

        if (oDescriptor == null) {

            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }

        setDbFileMarker(false);

        if (!this.insertAuthenticator(this.database, oDescriptor)) {
            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }

        // The origin bytes stored as the authenticator's aaid are also the key written into the
        // certificate, image and palette rows.
        byte[] aaid = oDescriptor.getChallenge();

        if (oDescriptor.isUserVerified()) {

            if (wrapCert == null) {
                OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return false;
            }

            if (!this.insertCerts(this.database, aaid, wrapCert)) {

                OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return false;
            }
        }

        // A null session list means no image rows are written, not an error.
        if (oResponse.getSessions() != null
                && !this.insertImageInfos(this.database, aaid, oResponse.getSessions())) {
            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return true;
    }

    /**
     * Adds a key row to the main database with insertOrThrow rather than changing one;
     * updateKeyInfoRecord is the method that modifies an existing row. When the table's
     * constraints reject the row, the exception is caught and false is returned.
     */
    public boolean updateKeyInfo(ChallengeRecord oKeyInfoData) {
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        ContentValues values = new ContentValues();

        setDbFileMarker(false);
        values.put("aaid", oKeyInfoData.getPayload());
        values.put("keyid", oKeyInfoData.getIv());
        values.put("khaccesstoken", oKeyInfoData.getDigest());
        values.put("signcounter", oKeyInfoData.getLength());

        try {
            long retVal = this.database.insertOrThrow("keyinfotbl", null, values);
            if (retVal == -1) {
                OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                setDbFileMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return false;
            }
        } catch (SQLException e) {
            OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        } catch (Exception e) {
            OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return true;
    }

    /**
     * For each session at position i, writes an image row with seq i: width from getLength, height
     * from getOffset, and five single-byte blobs. It then writes one palette row per ShortTriple
     * with the same seq, so getPalettes can fetch them by image position. A null item list skips
     * the palettes for that image. The first failed insert returns false and leaves everything
     * already written.
     */
    private boolean insertImageInfos(SQLiteDatabase aDatabase, byte[] aaid,
                                     SessionInfo[] oImageInfos) {

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        setDbFileMarker(false);
        for (int i = 0; i < oImageInfos.length; i++) {

            ContentValues values = new ContentValues();

            values.put("aaid", aaid);
            values.put("seq", i);
            values.put("width", oImageInfos[i].getLength());
            values.put("height", oImageInfos[i].getOffset());
            values.put("bitdepth", new byte[]{oImageInfos[i].getFlags()});
            values.put("colortype", new byte[]{oImageInfos[i].getLevel()});
            values.put("compression", new byte[]{oImageInfos[i].getStatus()});
            values.put("filter", new byte[]{oImageInfos[i].getVersion()});
            values.put("interlace", new byte[]{oImageInfos[i].getCode()});

            try {
                long retVal = aDatabase.insertOrThrow("", null, values);
                if (retVal == -1) {
                    OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                    setDbFileMarker(true);
                    OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                    return false;
                }
            } catch (SQLException e) {
                OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
                setDbFileMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return false;
            } catch (Exception e) {
                OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
                setDbFileMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return false;
            }

            ShortTriple[] oPalettes = oImageInfos[i].getItems();

            if (oPalettes == null) {
                continue;
            }

            for (int j = 0; j < oPalettes.length; j++) {
                ContentValues paletteValues = new ContentValues();

                paletteValues.put("aaid", aaid);
                paletteValues.put("seq", i);
                paletteValues.put("", oPalettes[j].getFirst());
                paletteValues.put("", oPalettes[j].getSecond());
                paletteValues.put("", oPalettes[j].getThird());

                try {
                    long retVal = aDatabase.insertOrThrow("pallettetbl", null, paletteValues
                    );
                    if (retVal == -1) {

                        OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                        setDbFileMarker(true);
                        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                        return false;
                    }

                } catch (SQLException e) {
                    OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
                    setDbFileMarker(true);
                    OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                    return false;

                } catch (Exception e) {
                    OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
                    setDbFileMarker(true);
                    OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                    return false;
                }
            }
        }

        setDbFileMarker(true);
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return true;
    }

    /**
     * Creates a default configuration row for each authenticator the allow list lets through.
     * userverify and tokenlifetime come from the TokenTable defaults, and every other column is
     * left to the table. One ContentValues object is reused, which works because every pass
     * overwrites the same three keys. Stops with false at the first failed insert.
     */
    public boolean insertConfigs() {

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        ContentValues values = new ContentValues();
        KeyDescriptor[] oDescriptors = this.getAuthenticators();
        setDbFileMarker(false);

        for (int i = 0; i < oDescriptors.length; i++) {
            values.put("aaid", oDescriptors[i].getChallenge());
            values.put("userverify", TokenTable.getDefaultVersion());
            values.put("tokenlifetime", TokenTable.getSchemaVersion());
            try {
                long retVal = this.database.insertOrThrow("configtble", null, values);
                if (retVal == -1) {
                    OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                    setDbFileMarker(true);
                    OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                    return false;
                }
            } catch (Exception e) {
                OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
                setDbFileMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return false;
            }
        }

        setDbFileMarker(true);
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return true;
    }

    /**
     * Executes, in a fixed order, the six statements returned by the table helper classes on the
     * handle passed in. The marker writes still target the main file, whichever handle this is.
     */
    public void createTables(SQLiteDatabase aDatabase) {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        setDbFileMarker(false);
        aDatabase.execSQL(AuthenticatorCursorReader.getAttestationTag());
        aDatabase.execSQL(CertTable.getTableName());
        aDatabase.execSQL(CursorColumnReader.getStoredTag());
        aDatabase.execSQL(PaletteTable.getCreateTableSql());
        aDatabase.execSQL(KeyInfoTable.getCreateTableSql());
        aDatabase.execSQL(TokenTable.getTableName());
        setDbFileMarker(true);
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
    }

    /**
     * Executes six statements from the string helpers and then createTables on the given handle,
     * with the main-file marker written around the whole sequence.
     */
    public void upgradeTables(SQLiteDatabase aDatabase, int oldVersion, int newVersion) {
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        setDbFileMarker(false);
        aDatabase.execSQL(TableColumns.decodeString(""));
        aDatabase.execSQL(BioServerStrings.decode(""));
        aDatabase.execSQL(TableColumns.decodeString(""));
        aDatabase.execSQL(BioServerStrings.decode(""));
        aDatabase.execSQL(TableColumns.decodeString(""));
        aDatabase.execSQL(BioServerStrings.decode(""));
        this.createTables(aDatabase);
        setDbFileMarker(true);
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
    }

    /**
     * Flags the open transaction to commit at the next endTransaction; with no transaction active
     * it does nothing. Under SQLiteDatabase rules, no further database work should happen inside
     * the transaction after this call.
     */
    public void markTransactionSuccessful() {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        setDbFileMarker(false);
        OnePassLogger.i(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + this.database.inTransaction());
        if (this.database.inTransaction()) {
            this.database.setTransactionSuccessful();
        }
        setDbFileMarker(true);
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
    }

    /**
     * Updates the main configtble row for the record's publicKey and leaves the aaid column as it
     * is. Exactly one row must change, or it returns false. Unlike updateConfigs, it targets the
     * main database and takes a single record.
     */
    public boolean updateConfig(KeyRecord oConfig) {
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));

        setDbFileMarker(false);

        String aaidString = HexEncoder.encode(oConfig.getPublicKey());
        String whereClause = BioServerStrings.decode("") + aaidString + TableColumns.decodeString("");

        try {
            ContentValues values = new ContentValues();
            values.put("userverify", oConfig.getFlags());
            values.put("tokenlifetime", oConfig.getCounter());
            values.put("passcode", oConfig.getAaguid());
            values.put("tokencreationtime", oConfig.getTimestamp());
            values.put("tokenvalue", oConfig.getAttestation());

            int state = this.database.update("configtble", values, whereClause, null);

            if (state != 1) {
                OnePassLogger.w(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                setDbFileMarker(true);
                OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                return false;
            }


        } catch (Exception e) {
            OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return false;
        }

        setDbFileMarker(true);
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        return true;
    }

    /**
     * Resets one configuration row to the TokenTable defaults, with passcode and token value
     * cleared and creation time 0. It reads the row with getConfig and writes it back with
     * updateConfig. When no single row exists, getConfig returns null and the first setter call
     * throws, which the catch reports as false.
     */
    public boolean clearConfig(byte[] aaid) {

        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        KeyRecord oConfig;
        try {
            oConfig = this.getConfig(aaid);
            // These defaults are the same values insertConfigs writes into a new row.
            oConfig.setFlags(TokenTable.getDefaultVersion());
            oConfig.setCounter(TokenTable.getSchemaVersion());
            oConfig.setAaguid(null);
            oConfig.setTimestamp(0L);
            oConfig.setAttestation(null);

            if (!this.updateConfig(oConfig)) {
                OnePassLogger.w(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
                return false;
            }
        } catch (Exception e) {
            OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
            OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
            return false;
        }

        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        return true;
    }

    /**
     * Rewrites one authenticator's index as a one-byte blob, the form getAuthenticatorByIndex
     * searches for; returns false unless exactly one row matched the aaid.
     */
    public boolean updateAuthenticatorIndex(byte[] aaid, byte authenticatorIndex) {

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        setDbFileMarker(false);

        String oAaidString = HexEncoder.encode(aaid);
        String whereClause = TableColumns.decodeString("") + oAaidString + BioServerStrings.decode("");

        try {
            ContentValues values = new ContentValues();
            byte[] authenticatorIndexArray = new byte[1];
            authenticatorIndexArray[0] = authenticatorIndex;
            values.put("authenticatorindex", authenticatorIndexArray);
            int state = this.database.update("authenticatortbl", values, whereClause, null
            );

            if (state != 1) {

                OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                setDbFileMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return false;
            }
        } catch (Exception e) {
            OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }

        setDbFileMarker(true);
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return true;

    }

    /**
     * Updates the key row matching the record's aaid and keyid, writing all four columns,
     * including the two it was found by. Exactly one row must match, or it returns false.
     */
    public boolean updateKeyInfoRecord(ChallengeRecord key_info_record) {

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        String oAaidString = HexEncoder.encode(key_info_record.getPayload());
        String oKeyIdString = HexEncoder.encode(key_info_record.getIv());
        String whereClause = TableColumns.decodeString("") + oAaidString + BioServerStrings.decode("") + "keyid"
                + TableColumns.decodeString("") + oKeyIdString + BioServerStrings.decode("");


        setDbFileMarker(false);
        try {
            ContentValues values = new ContentValues();
            values.put("aaid", key_info_record.getPayload());
            values.put("keyid", key_info_record.getIv());
            values.put("khaccesstoken", key_info_record.getDigest());
            values.put("signcounter", key_info_record.getLength());

            int state = this.database.update("keyinfotbl", values, whereClause, null
            );

            if (state != 1) {
                OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                setDbFileMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return false;
            }
        } catch (Exception e) {
            OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }

        setDbFileMarker(true);
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return true;
    }

    /**
     * Stores a new registration counter for one aaid; returns false when no row or more than one
     * row matched, or when the update throws.
     */
    public boolean updateRegCounter(byte[] aaid, int counter) {

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        String oAaidString = HexEncoder.encode(aaid);
        String whereClause = TableColumns.decodeString("") + oAaidString + BioServerStrings.decode("");

        setDbFileMarker(false);
        try {
            ContentValues values = new ContentValues();
            values.put("regcounter", counter);
            int state = this.database.update("authenticatortbl", values, whereClause, null
            );

            if (state != 1) {
                OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                setDbFileMarker(true);
                OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
                return false;
            }
        } catch (Exception e) {
            OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
            setDbFileMarker(true);
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }

        setDbFileMarker(true);
        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return true;
    }

    public String getDatabaseName() {
        return dbName;
    }

    /**
     * Drops the context but keeps the instance, so the next getInstance call hands that same
     * instance a fresh context, provided it was opened. Until then, steps that go through the
     * context have none to use.
     */
    public static void releaseInstance() {
        if (instance != null) {
            instance.releaseContext();
        }
    }

    private void releaseContext() {
        OnePassLogger.d(TAG, "release", TableColumns.decodeString(""));
        this.context = null;
        OnePassLogger.d(TAG, "release", BioServerStrings.decode(""));
    }


    /**
     * Compares the digest saved in default shared preferences with a fresh digest of the bundled
     * asset and returns true when they are equal. On a mismatch it saves the fresh digest at once
     * with commit and returns false. Example: after an app update changes the asset, the saved
     * digest no longer matches, the new one is stored and the list comparison runs; on the next
     * start the two match and the check is skipped.
     */
    private boolean isAssetDigestChanged() {

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this.context);
        String strOld = pref.getString("", "");
        String strNew = computeAssetHash();
        OnePassLogger.i(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + strOld);
        OnePassLogger.i(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + strNew);

        if (!strOld.equals(strNew)) {
            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("", strNew);
            editor.commit();

            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return true;
    }

    /**
     * Recomputes the asset digest and stores it under the same preference key that
     * isAssetDigestChanged reads, using a synchronous commit.
     */
    private void saveAssetDigest() {

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        SharedPreferences pref = PreferenceManager
                .getDefaultSharedPreferences(this.context);

        String strNew = this.computeAssetHash();

        OnePassLogger.i(TAG, TableColumns.decodeString(""), BioServerStrings.decode("")
                + strNew);

        SharedPreferences.Editor editor = pref.edit();
        editor.putString("", strNew);
        editor.commit();

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
    }


    /**
     * Replaces the main file with a byte copy of the scratch file: the main file is deleted first,
     * then the scratch file is streamed over in 4096-byte chunks. When the scratch file cannot be
     * opened it returns false with the main file already gone, and initDatabaseFiles then copies
     * the asset in its place. A failure during the copy itself is logged and still returns true.
     */
    boolean restoreDbFromTemp() {

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));

        File aDatabaseFolder = new File(this.context.getDatabasePath(dbName)
                .getParent());
        File oAuthDbFile = new File(aDatabaseFolder, dbName);
        File oTempDbFile = new File(aDatabaseFolder, tempDbName);

        if (oAuthDbFile.exists()) {

            oAuthDbFile.delete();
        }

        FileInputStream oFileInputStream = null;

        try {

            oFileInputStream = new FileInputStream(oTempDbFile);
        } catch (IOException e) {

            OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
        }
        if (oFileInputStream == null) {

            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return false;
        }

        FileOutputStream oFileOutputstream = null;

        try {
            oFileOutputstream = new FileOutputStream(oAuthDbFile);
            byte[] buffer = new byte[4096];
            int len = oFileInputStream.read(buffer, 0, 4096);

            while (len > 0) {
                oFileOutputstream.write(buffer, 0, len);
                len = oFileInputStream.read(buffer, 0, 4096);
            }

            oFileOutputstream.flush();

        } catch (Exception e) {

            OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
        } finally {
            try {
                if (oFileInputStream != null)
                    oFileInputStream.close();
                if (oFileOutputstream != null)
                    oFileOutputstream.close();
            } catch (IOException e) {

                OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
            }


        }

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return true;
    }

    /**
     * Deletes any old scratch file and streams the bundled asset, opened under the main database
     * name, into a new one, so each rebuild compares against a fresh copy of the asset. Returns
     * false only when the asset cannot be opened; copy errors are logged and still give true.
     */
    boolean copyAssetToTempDb() {

        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));

        String[] oDbFilenameList = new String[]{tempDbName};

        for (int i = 0; i < oDbFilenameList.length; i++) {
            File aDatabaseFolder = new File(this.context.getDatabasePath(oDbFilenameList[i])
                    .getParent());
            aDatabaseFolder.mkdirs();//루트 생성 (/data/data/앱아이디/database)

            File dbFile = new File(aDatabaseFolder, oDbFilenameList[i]);

            if (dbFile.exists()) {
                dbFile.delete();
            }

            InputStream oInputStream = null;

            try {
                oInputStream = context.getAssets().open(dbName);
            } catch (IOException e) {
                OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
            }

            if (oInputStream == null) {
                return false;
            }

            FileOutputStream oFileOutputStream = null;
            try {
                oFileOutputStream = new FileOutputStream(dbFile);
                byte[] buffer = new byte[4096];
                int len = oInputStream.read(buffer, 0, 4096);

                while (len > 0) {
                    oFileOutputStream.write(buffer, 0, len);
                    len = oInputStream.read(buffer, 0, 4096);
                }

                oFileOutputStream.flush();

            } catch (Exception e) {
                OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
            } finally {
                try {
                    if (oInputStream != null) {
                        oInputStream.close();
                    }

                    if (oFileOutputStream != null) {
                        oFileOutputStream.close();
                    }

                } catch (IOException e) {
                    OnePassLogger.e(TAG, BioServerStrings.decode(""), TableColumns.decodeString("") + e.getMessage());
                }
            }
        }
        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));
        return true;
    }

    /**
     * Streams the bundled asset through a MessageDigest whose algorithm name comes from the string
     * helper, and returns the digest as lowercase hex, or null when the asset or the algorithm is
     * unavailable.
     */
    public String computeAssetHash() {

        OnePassLogger.d(TAG, BioServerStrings.decode(""), TableColumns.decodeString(""));

        byte[] digest = null;
        String digestAnsiString = "";

        try {
            InputStream is = context.getAssets().open(dbName);

            byte[] buffer = new byte[4096];
            int numRead = 0;

            MessageDigest md = MessageDigest.getInstance(BioServerStrings.decode(""));

            // read returns -1 at the end of the stream, which ends the loop; a zero count is
            // skipped without updating the digest.
            do {
                numRead = is.read(buffer);
                if (numRead > 0) {
                    md.update(buffer, 0, numRead);
                }
            } while (numRead != -1);

            is.close();
            digest = md.digest();

        } catch (Exception e) {
            OnePassLogger.e(TAG, TableColumns.decodeString(""), BioServerStrings.decode("") + e.getMessage());
        }

        if (digest == null) {
            OnePassLogger.w(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
            return null;
        }

        // Each byte becomes two hex digits: adding 0x100 forces a three-digit result, and its
        // leading 1 is dropped. Example: byte 0x0A gives 10 + 256 = 266, hex 10a, kept as 0a; byte
        // -1 gives 255 + 256 = 511, hex 1ff, kept as ff.
        for (int i = 0; i < digest.length; i++) {
            digestAnsiString += Integer
                    .toString((digest[i] & 0xFF) + 0x100, 16).substring(1);
        }

        OnePassLogger.d(TAG, TableColumns.decodeString(""), BioServerStrings.decode(""));
        return digestAnsiString;
    }
}
