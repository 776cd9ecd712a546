/*
 * Provides a key-value store kept in a local SQLite database, with each value encrypted and then
 * Base64 encoded. Callers get the single shared instance through getInstance, whose first call
 * runs init. init creates the table and derives a 16-character key from a device identifier.
 * saveValue, getValue and getAllValues each open the database, work on it, close it and reset the
 * static handle. On failure they show the exception message in a toast and return a fallback.
 * encrypt and decrypt return their input unchanged on any error, so a caller cannot tell
 * ciphertext from an unconverted fallback.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.melnorel.deviceauth.melnezo.KtbUtils;

import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptedLocalDb {
    private static final String columnNameKey;
    /**
     * Created and initialised on the first getInstance call and reused after that.
     */
    public static EncryptedLocalDb instance = null;
    public static final String logTag;
    private static final String tableNameKey;
    /**
     * The 16-byte IV used by both encrypt and decrypt. It must stay the same between them or
     * stored values cannot be read back.
     */
    public byte[] iv;
    /**
     * Empty until init fills it. init derives a key only while this is empty, so a key already set
     * is kept.
     */
    public String secretKey;
    public Context context;
    /**
     * Holds a connection only while a method runs. Every path sets it back to null so that no
     * handle carries over between calls.
     */
    private static SQLiteDatabase database = null;

    public EncryptedLocalDb() {
        this.iv = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        this.secretKey = "";
    }

    static {
        logTag = EncryptedLocalDb.class.getSimpleName();
        tableNameKey = LogUtil2.xorDecode("");
        columnNameKey = XorStrings.decodeString("");
    }

    /**
     * Later calls only replace the context and do not rerun init, so the table creation and the
     * key derivation happen once for the shared instance.
     */
    public static EncryptedLocalDb getInstance(Context context) {
        if (instance == null) {
            instance = new EncryptedLocalDb();
            instance.context = context;
            instance.init();
        } else {
            instance.context = context;
        }
        return instance;
    }

    public void init() {
        try {
            // Mode 0 is Context.MODE_PRIVATE. The database is closed at once, because this step
            // only has to make sure the table exists.
            database = this.context.openOrCreateDatabase(LogUtil2.xorDecode(""), 0, null);
            database.execSQL(XorStrings.decodeString(""));
            database.close();
            database = null;
            Logger2.log(logTag, LogUtil2.xorDecode(""));
        } catch (SQLiteException e) {
            Toast.makeText(this.context, e.getMessage(), 1).show();
            Log.e("", e.getMessage());
            database = null;
        }
        if (this.secretKey.length() <= 0) {
            // On API 29 and above the id comes from Settings.Secure. Older versions use
            // KtbUtils.getUUID2.
            String deviceId = Build.VERSION.SDK_INT >= 29 ? Settings.Secure.getString(this.context.getContentResolver(), XorStrings.decodeString("")) : KtbUtils.getUUID2(this.context);
            // The fixed fallback matters because an empty id never grows when doubled, and the
            // loop below would never end.
            if (deviceId == null || deviceId.length() <= 0) {
                deviceId = LogUtil2.xorDecode("");
            }
            // Repeat or cut the device id until it is exactly 16 characters long
            while (true) {
                if (deviceId.length() == 16) {
                    break;
                }
                // Example: "abcd" doubles to 8 characters and then to 16, where the loop stops. A
                // 10-character id doubles to 20 and is then cut to its first 16. A 20-character id
                // is cut straight to 16.
                if (deviceId.length() < 16) {
                    deviceId = deviceId + deviceId;
                } else if (deviceId.length() > 16) {
                    deviceId = deviceId.substring(0, 16);
                }
            }
            this.secretKey = deviceId;
        }
    }

    /**
     * Looks for an existing row with this key, inserts a new row when none is found and updates
     * the row otherwise. In both cases it stores the encrypted text.
     */
    public void saveValue(String key, String value) {
        try {
            database = this.context.openOrCreateDatabase(LogUtil2.xorDecode(""), 0, null);
            Cursor rawQuery = database.rawQuery(String.format(XorStrings.decodeString(""), LogUtil2.xorDecode(""), key), null);
            // The value is encrypted before the branch, so the insert and the update store the
            // same ciphertext.
            String encrypted = encrypt(value);
            if (rawQuery == null || rawQuery.getCount() <= 0) {
                database.execSQL(String.format(LogUtil2.xorDecode(""), XorStrings.decodeString(""), key, encrypted));
                Logger2.log(logTag, String.format(LogUtil2.xorDecode(""), key, encrypted));
            } else {
                database.execSQL(String.format(XorStrings.decodeString(""), LogUtil2.xorDecode(""), encrypted, key));
                Logger2.log(logTag, String.format(XorStrings.decodeString(""), key, encrypted));
            }
            database.close();
            database = null;
        } catch (Exception e) {
            Toast.makeText(this.context, e.getMessage(), 1).show();
            Log.e("", e.getMessage());
            database = null;
        }
    }

    /**
     * Returns the decrypted value for the key. With no matching row, value stays "" and is still
     * passed to decrypt. Each error path returns the raw stored text without decrypting it.
     */
    public String getValue(String key) {
        String value = "";
        try {
            database = this.context.openOrCreateDatabase(XorStrings.decodeString(""), 0, null);
            Cursor rawQuery = database.rawQuery(String.format(LogUtil2.xorDecode(""), XorStrings.decodeString(""), key), null);
            if (rawQuery != null && rawQuery.moveToFirst()) {
                value = rawQuery.getString(rawQuery.getColumnIndex(LogUtil2.xorDecode("")));
                try {
                    Logger2.log(logTag, String.format(XorStrings.decodeString(""), key, value));
                } catch (Exception e) {
                    Toast.makeText(this.context, e.getMessage(), 1).show();
                    Log.e("", e.getMessage());
                    database = null;
                    return value;
                }
            }
            database.close();
            database = null;
            return decrypt(value);
        } catch (Exception e) {
            Toast.makeText(this.context, e.getMessage(), 1).show();
            Log.e("", e.getMessage());
            database = null;
            return value;
        }
    }

    /**
     * Reads every row into a map of key to decrypted value. A repeated key keeps the value of the
     * last row read. Because entries are added one at a time and the map is returned after the
     * catch, an error partway through returns the rows read so far.
     */
    public Map<String, String> getAllValues() {
        HashMap<String, String> map = new HashMap<>();
        try {
            database = this.context.openOrCreateDatabase(XorStrings.decodeString(""), 0, null);
            Cursor rawQuery = database.rawQuery(String.format(LogUtil2.xorDecode(""), XorStrings.decodeString("")), null);
            if (rawQuery != null && rawQuery.moveToFirst()) {
                do {
                    String key = rawQuery.getString(rawQuery.getColumnIndex(LogUtil2.xorDecode("")));
                    String value = rawQuery.getString(rawQuery.getColumnIndex(XorStrings.decodeString("")));
                    Logger2.log(logTag, String.format(LogUtil2.xorDecode(""), key, value));
                    map.put(key, decrypt(value));
                } while (rawQuery.moveToNext());
            }
            database.close();
            database = null;
        } catch (Exception e) {
            Toast.makeText(this.context, e.getMessage(), 1).show();
            Log.e("", e.getMessage());
            database = null;
        }
        return map;
    }

    public String encrypt(String text) {
        try {
            byte[] bytes = text.getBytes(LogUtil2.xorDecode(""));
            IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
            SecretKeySpec secretKeySpec = new SecretKeySpec(this.secretKey.getBytes(XorStrings.decodeString("")), LogUtil2.xorDecode(""));
            Cipher cipher = Cipher.getInstance(XorStrings.decodeString(""));
            // Mode 1 is Cipher.ENCRYPT_MODE. Base64 flag 0 is DEFAULT, which can add line breaks
            // to long output.
            cipher.init(1, secretKeySpec, ivParameterSpec);
            return Base64.encodeToString(cipher.doFinal(bytes), 0);
        } catch (Exception e) {
            return text;
        }
    }

    public String decrypt(String text) {
        try {
            byte[] decoded = Base64.decode(text, 0);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
            SecretKeySpec secretKeySpec = new SecretKeySpec(this.secretKey.getBytes(XorStrings.decodeString("")), LogUtil2.xorDecode(""));
            Cipher cipher = Cipher.getInstance(XorStrings.decodeString(""));
            // Mode 2 is Cipher.DECRYPT_MODE. It uses the same key, IV and transformation as
            // encrypt.
            cipher.init(2, secretKeySpec, ivParameterSpec);
            return new String(cipher.doFinal(decoded), LogUtil2.xorDecode(""));
        } catch (Exception e) {
            return text;
        }
    }
}
