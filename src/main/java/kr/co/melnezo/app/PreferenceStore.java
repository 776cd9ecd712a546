/*
 * Keeps small app settings in private SharedPreferences files: each save method opens a file,
 * writes one string or boolean under one key and then commits or applies, and each load method
 * reads one key with a fixed fallback. File names, keys and some fallbacks are decoded at call
 * time by ResultDataContext.decodeString or StringDecoder.decode, and no method reads the static
 * key fields. Two Gson-backed pairs store a PushAgreement or NotiBankData as JSON text and rebuild
 * it on load. Callers reach the store through getInstance, every method needs a live Context to
 * open its file, and the object holds no per-instance state.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import kr.co.evbeno.dgbb.comm.data.NotiBankData;
import kr.co.evbeno.dgbb.onepass.context.ResultDataContext;
import kr.co.evbeno.dgbb.push.PushAgreement;

/**
 * Reads and writes app settings kept in SharedPreferences.
 * Preference file names and keys are stored encoded and decoded at runtime.
 */
public class PreferenceStore {
    /**
     * Decoded once during class initialization, in declaration order, alternating between the two
     * decoders; the public ones can be read by other classes, while the methods below decode their
     * names again on each call instead of reading these.
     */
    private final static String keyName01 = ResultDataContext.decodeString("");
    private final static String keyName02 = StringDecoder.decode("");
    private final static String keyName03 = ResultDataContext.decodeString("");
    public final static String keyName04 = StringDecoder.decode("");
    public final static String keyName05 = ResultDataContext.decodeString("");
    public final static String keyName06 = StringDecoder.decode("");
    public final static String keyName07 = ResultDataContext.decodeString("");
    public final static String keyName08 = StringDecoder.decode("");
    public final static String keyName09 = ResultDataContext.decodeString("");
    public final static String keyName10 = StringDecoder.decode("");
    public final static String keyName11 = ResultDataContext.decodeString("");
    public final static String keyName12 = StringDecoder.decode("");
    public final static String keyName13 = ResultDataContext.decodeString("");
    public final static String keyName14 = StringDecoder.decode("");
    private final static String keyName15 = ResultDataContext.decodeString("");
    public final static String keyName16 = StringDecoder.decode("");
    private final static String keyName17 = ResultDataContext.decodeString("");
    private final static String keyName18 = StringDecoder.decode("");
    private final static String keyName19 = ResultDataContext.decodeString("");
    public final static String keyName20 = StringDecoder.decode("");
    private final static String keyName21 = ResultDataContext.decodeString("");
    private final static String keyName22 = StringDecoder.decode("");

    /**
     * Created eagerly when the class initializes, so getInstance normally hands back this object
     * without building another one.
     */
    private static PreferenceStore sharedInstance = new PreferenceStore();

    /**
     * The null check builds a new store only if the field is null; nothing in this class clears
     * it, so every call returns the object created at class load.
     */
    public static PreferenceStore getInstance() {
        if (sharedInstance == null) sharedInstance = new PreferenceStore();
        return sharedInstance;
    }

    /**
     * Android keeps one SharedPreferences object per file name in the process, so opening the file
     * on each call costs a lookup, not a reread from disk; commit blocks the calling thread until
     * the write finishes, and its success flag is discarded here.
     */
    public void saveString1(Context context, String message) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // Passing a null message to putString removes the key, so the next string load falls back
        // to its default instead of returning null.
        editor.putString(StringDecoder.decode(""), message);
        editor.commit();
    }

    public String loadString1(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        // An absent key yields the empty string, so callers can test isEmpty rather than null; if
        // the key holds a non-string value, getString throws ClassCastException.
        String tokenVal = prefs.getString(StringDecoder.decode(""), "");

        return tokenVal;
    }

    public void saveString2(Context context, String message) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(StringDecoder.decode(""), message);
        editor.commit();
    }

    public String loadString2(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        String tokenVal = prefs.getString(StringDecoder.decode(""), "");

        return tokenVal;
    }

    public void saveString3(Context context, String message) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(StringDecoder.decode(""), message);
        editor.commit();
    }

    public String loadString3(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        String tokenVal = prefs.getString(StringDecoder.decode(""), "");

        return tokenVal;
    }

    /**
     * A primitive parameter rules out the null case; once commit returns, the value has replaced
     * any earlier one under the same key.
     */
    public void saveBoolean1(Context context, boolean message) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(StringDecoder.decode(""), message);
        editor.commit();
    }

    public boolean loadBoolean1(Context context) {
        // The file name comes from StringDecoder and the key from ResultDataContext, the reverse
        // of saveBoolean1, so a stored value is found only where these decodings name the file and
        // key a writer used; otherwise the result is false.
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        boolean tokenVal = prefs.getBoolean(ResultDataContext.decodeString(""), false);

        return tokenVal;
    }

    /**
     * The Boolean parameter is unboxed for putBoolean, so passing null throws NullPointerException
     * before anything is written.
     */
    public void saveBooleanObject1(Context context, Boolean message) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(StringDecoder.decode(""), message);
        editor.commit();
    }

    public Boolean loadBooleanObject1(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        // The fallback is true, so a missing key reads as true; the primitive result is
        // auto-boxed, so the Boolean returned is never null.
        Boolean tokenVal = prefs.getBoolean(ResultDataContext.decodeString(""), true);

        return tokenVal;
    }

    public void saveBooleanObject2(Context context, Boolean message) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(StringDecoder.decode(""), message);
        editor.commit();
    }

    /**
     * Uses the same decoder pairing as saveBooleanObject2, ResultDataContext for the file and
     * StringDecoder for the key, and also falls back to true.
     */
    public Boolean loadBooleanObject2(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        Boolean tokenVal = prefs.getBoolean(StringDecoder.decode(""), true);

        return tokenVal;
    }

    public void saveBooleanObject3(Context context, Boolean message) {
        // Unlike most writers here, this decodes the file name with StringDecoder and the key with
        // ResultDataContext; null input still fails on unboxing.
        SharedPreferences pref = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(ResultDataContext.decodeString(""), message);
        editor.commit();
    }

    public Boolean loadBooleanObject3(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        // Falls back to false, whereas loadBooleanObject1 and loadBooleanObject2 fall back to
        // true.
        Boolean tokenVal = prefs.getBoolean(StringDecoder.decode(""), false);

        return tokenVal;
    }

    public void saveString4(Context context, String message) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(StringDecoder.decode(""), message);
        editor.commit();
    }

    public String loadStringWithDefault1(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        // The fallback is a decoded string, not the empty string. Because Java evaluates arguments
        // first, it is decoded on every call, even when the key exists.
        String tokenVal = prefs.getString(StringDecoder.decode(""), ResultDataContext.decodeString(""));

        return tokenVal;
    }

    public void saveString5(Context context, String message) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(StringDecoder.decode(""), message);
        editor.commit();
    }

    /**
     * Method numbers do not pair readers with writers; which save feeds which load depends only on
     * the decoded file and key names, so compare both decoder calls before changing either side.
     */
    public boolean loadBoolean2(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    public void saveBoolean2(Context context, boolean message) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(StringDecoder.decode(""), message);
        editor.commit();
    }

    public String loadStringWithDefault2(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        // The file name and the fallback both come from StringDecoder and the key from
        // ResultDataContext; the fallback is decoded even when a stored value is returned.
        String tokenVal = prefs.getString(ResultDataContext.decodeString(""), StringDecoder.decode(""));

        return tokenVal;
    }

    public void saveBooleanObject4(Context context, Boolean message) {
        // As with the other Boolean writers, null input throws NullPointerException on unboxing,
        // and commit's result is ignored.
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(StringDecoder.decode(""), message);
        editor.commit();
    }

    public Boolean loadBooleanObject4(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);

        // The primitive from getBoolean is auto-boxed, so this never returns null; a missing key
        // gives false.
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    public void saveString6(Context context, String message) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(StringDecoder.decode(""), message);
        editor.commit();
    }

    public String loadString4(Context context) {
        // Reversed pairing again, with the file from StringDecoder and the key from
        // ResultDataContext; a missing key gives the empty string.
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String tokenVal = prefs.getString(ResultDataContext.decodeString(""), "");

        return tokenVal;
    }

    public void saveBoolean3(Context context, boolean message) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(StringDecoder.decode(""), message);
        editor.commit();
    }

    public boolean loadBoolean4(Context context) {
        // Reads with a false fallback, so the result is true only after some writer stores true
        // under this decoded file and key.
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        boolean tokenVal = prefs.getBoolean(ResultDataContext.decodeString(""), false);

        return tokenVal;
    }

    public void saveBoolean4(Context context, boolean message) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(StringDecoder.decode(""), message);
        editor.commit();
    }

    public boolean loadBoolean5(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        boolean tokenVal = prefs.getBoolean(ResultDataContext.decodeString(""), false);

        return tokenVal;
    }

    public void saveBoolean5(Context context, boolean message) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(StringDecoder.decode(""), message);
        editor.commit();
    }

    /**
     * Falls back to false; it decodes the file the same way as saveBoolean5 and saveBoolean6, but
     * which of them it reads depends on the decoded key.
     */
    public boolean loadBoolean6(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * Static, so it works without the instance; saveStringThroughPreferences, saveString8,
     * saveString9 and saveString11 write through it and then apply.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
    }

    public void saveBoolean6(Context context, boolean message) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(StringDecoder.decode(""), message);
        editor.commit();
    }

    public boolean loadBoolean7(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        // Unlike most primitive loaders here, this falls back to true, so a missing key reads as
        // true.
        return prefs.getBoolean(ResultDataContext.decodeString(""), true);
    }

    public String loadString5(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        String tokenVal = prefs.getString(StringDecoder.decode(""), "");

        return tokenVal;
    }

    public void saveString7(Context context, String message) {
        // Writes through the StringDecoder-named file with a ResultDataContext key and commits
        // synchronously.
        SharedPreferences pref = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(ResultDataContext.decodeString(""), message);
        editor.commit();
    }

    public void saveBoolean7(Context context, boolean message) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(StringDecoder.decode(""), message);
        editor.commit();
    }

    public boolean loadBoolean8(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        // Falls back to true; a missing key and an explicitly stored true give the same result, so
        // callers cannot tell them apart.
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }

    public void saveBoolean8(Context context, boolean message) {
        // Reversed decoder pairing for the file and key; commit's return value is discarded.
        SharedPreferences pref = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(ResultDataContext.decodeString(""), message);
        editor.commit();
    }

    public boolean loadBoolean9(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        // Falls back to false when the decoded key is absent from the ResultDataContext-named
        // file.
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    public void saveBoolean9(Context context, boolean message) {
        SharedPreferences pref = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(ResultDataContext.decodeString(""), message);
        editor.commit();
    }

    public boolean loadBoolean10(Context context) {
        // Reads the StringDecoder-named file with a ResultDataContext key, the pairing used by
        // saveBoolean8 and saveBoolean9.
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return prefs.getBoolean(ResultDataContext.decodeString(""), false);
    }

    public String loadString6(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        // Empty-string fallback; a stored null cannot come back, because putString with null
        // removes the key.
        String tokenVal = prefs.getString(StringDecoder.decode(""), "");

        return tokenVal;
    }

    public void saveStringThroughPreferences(Context context, String message) {
        // apply updates the in-memory map at once and writes the file in the background, so a load
        // on the same file right after this call already sees the new value; no success flag is
        // available.
        PreferenceStore.getPreferences(context)
                .edit()
                .putString(ResultDataContext.decodeString(""), message)
                .apply();
    }

    public String loadString7(Context context) {
        // Reads the StringDecoder-named file, whereas the apply-based writers go through
        // getPreferences, whose file name is decoded by ResultDataContext.
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String tokenVal = prefs.getString(ResultDataContext.decodeString(""), "");

        return tokenVal;
    }

    public void saveString8(Context context, String message) {
        // Same apply path as saveStringThroughPreferences, but the key is decoded by
        // StringDecoder.
        PreferenceStore.getPreferences(context)
                .edit()
                .putString(StringDecoder.decode(""), message)
                .apply();
    }

    public String loadString8(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String tokenVal = prefs.getString(ResultDataContext.decodeString(""), "");

        return tokenVal;
    }


    /**
     * Identical in shape to saveString8: the getPreferences file, a StringDecoder key, and an
     * asynchronous disk write through apply.
     */
    public void saveString9(Context context, String message) {
        PreferenceStore.getPreferences(context)
                .edit()
                .putString(StringDecoder.decode(""), message)
                .apply();
    }

    public String loadString9(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        String tokenVal = prefs.getString(ResultDataContext.decodeString(""), "");

        return tokenVal;
    }

    /**
     * Synchronous counterpart of the apply-based writers; commit runs on the calling thread, so it
     * may block while the file is written.
     */
    public void saveString10(Context context, String message) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(StringDecoder.decode(""), message);
        editor.commit();
    }

    /**
     * A fresh Gson serializes the whole object with its default field mapping and stores it as one
     * string; a null agreement is written as the JSON text null.
     */
    public void savePushAgreement(Context context, PushAgreement pushAgreement) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = pref.edit();

        Gson gson = new Gson();
        String json = gson.toJson(pushAgreement);
        prefsEditor.putString(StringDecoder.decode(""), json);
        prefsEditor.commit();

    }

    public PushAgreement loadPushAgreement(Context context) {
        // The file name is decoded by StringDecoder and the key by ResultDataContext, the reverse
        // of savePushAgreement.
        SharedPreferences pref = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);

        // The default object is built first, so an absent or empty entry returns a new
        // PushAgreement rather than null.
        PushAgreement obj = new PushAgreement();

        Gson gson = new Gson();
        // Using null as the fallback lets TextUtils.isEmpty treat a missing key and an empty
        // string the same way.
        String json = pref.getString(ResultDataContext.decodeString(""), null);
        if (!TextUtils.isEmpty(json)) {
            // Malformed stored JSON makes Gson throw JsonSyntaxException, which this method does
            // not catch.
            obj = gson.fromJson(json, PushAgreement.class);
        }

        return obj;
    }

    public void saveString11(Context context, String message) {
        // Writes through getPreferences with a ResultDataContext key and returns before the disk
        // write completes.
        PreferenceStore.getPreferences(context)
                .edit()
                .putString(ResultDataContext.decodeString(""), message)
                .apply();
    }

    public String loadStringWithDefault3(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        // Both the file name and the fallback are decoded by StringDecoder; a missing key returns
        // that decoded fallback.
        String tokenVal = prefs.getString(ResultDataContext.decodeString(""), StringDecoder.decode(""));

        return tokenVal;
    }

    public NotiBankData loadNotiBankData(Context context) {
        // Follows the same steps as loadPushAgreement: a missing or empty entry yields a freshly
        // constructed NotiBankData, and anything else goes through Gson.
        SharedPreferences pref = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);

        Gson gson = new Gson();
        String json = pref.getString(ResultDataContext.decodeString(""), null);
        NotiBankData obj = new NotiBankData();
        if (!TextUtils.isEmpty(json)) {
            obj = gson.fromJson(json, NotiBankData.class);
        }

        return obj;
    }

    /**
     * The file and key decoders are swapped relative to loadNotiBankData, so a saved object is
     * read back only where the decoded names line up.
     */
    public void saveNotiBankData(Context context, NotiBankData notiBankData) {
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = pref.edit();

        Gson gson = new Gson();
        // Serialized on the calling thread before the editor is touched, so a Gson failure leaves
        // the stored value unchanged.
        String json = gson.toJson(notiBankData);
        prefsEditor.putString(StringDecoder.decode(""), json);
        prefsEditor.commit();

    }

    public String loadString10(Context context) {
        // Returns the empty string when the ResultDataContext-decoded key is missing from the
        // StringDecoder-named file.
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);

        String tokenVal = prefs.getString(ResultDataContext.decodeString(""), "");

        return tokenVal;
    }

    public void saveString12(Context context, String message) {
        // Commits synchronously; a null message removes the entry instead of storing null.
        SharedPreferences pref = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(StringDecoder.decode(""), message);
        editor.commit();
    }

    public void saveBoolean10(Context context, boolean message) {
        // Reversed pairing, with the file from StringDecoder and the key from ResultDataContext;
        // the write blocks until commit finishes.
        SharedPreferences pref = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(ResultDataContext.decodeString(""), message);
        editor.commit();
    }

    public boolean loadBoolean11(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        // Falls back to true, so this reads as true until a writer stores false under this decoded
        // key.
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }

    // read by PushManager.startPushService: the store keeps nothing of its own to set up, each call opens its preferences
    public void initialize(Context context) {
    }

    public boolean loadBoolean3(Context context) {
        // Falls back to false; it reads the StringDecoder-named file with a ResultDataContext key,
        // like saveBoolean10 writes.
        SharedPreferences prefs = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
        return prefs.getBoolean(ResultDataContext.decodeString(""), false);
    }

    /**
     * Returns false until a writer stores true under this decoded file and key; a non-boolean
     * value stored there makes getBoolean throw ClassCastException.
     */
    public boolean isNotiStackEnabled(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(ResultDataContext.decodeString(""), Context.MODE_PRIVATE);
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }
}
