/*
 * Keeps SDK-wide settings in static fields, so every caller in the process reads and writes one
 * shared copy, and the last value set wins. Most members are plain setters and getters with no
 * checks, and many of them also write log entries around the read or write. Until a setter runs,
 * its getter returns null, zero or false, unless the field has a starting value. A few getters add
 * fallbacks: getDeviceId handles a null context, getAppName falls back to a string resource,
 * getTimeoutSec clamps values below one to zero, and getIntValue returns two sentinel codes.
 */
package com.dalleria.wellavik.onepass.sdk.settings;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;

import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.dalleria.common.context.data.AdditionalInfoContext;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.callback.IOnePassAsmListUIHelper;
import com.dalleria.wellavik.onepass.sdk.common.RaonUtil;
import com.dalleria.wellavik.onepass.sdk.structs.AuthenticatorList;

import java.util.HashMap;
import java.util.Map;

/**
 * settings <BR />
 * OPDataManager Class
 * 
 */
public class OPDataManager {
    private final static String logTag = "OPDataManager";

    private static String appId = null;

    /**
     * Authenticator list shared by getConfig and getAuthenticatorList, which both return this same
     * reference, so a setConfig call is seen through either getter.
     */
    private static AuthenticatorList config = null;

    private static String language;
    private static String userName;

    private static int hashAlgo;

    private static AdditionalInfoContext additionalInfo;

    /**
     * Created on the first putIntValue call and never before, so it stays null until something is
     * stored; values go in as boxed Integer objects and getIntValue casts them back.
     */
    private static Map<String, Object> intValues; // generic integer value holder

    private static String authToken; // set Auth-Token

    /**
     * Starts at 1 rather than 0, so getState returns 1 until setState is called.
     */
    private static int state = 1;

    private static Typeface regularTypeface = null;
    private static Typeface boldTypeface = null;
    private static String appName = null;
    private static int timeoutSec = 0;
    private static String errorMessage;
    private static byte[] publicKey;
    private static String sessionId;
    private static Bundle extras;
    private static int attemptCount;
    private static int unusedValue;
    private static boolean unusedFlag;
    private static boolean debug;
    private static String hostName;
    private static String[] permissions;
    private static boolean secure;
    private static boolean autoRetry = true;

    /**
     * Starting values that the getters return when no setter has run: mode 1, maxRetry 10,
     * pollInterval 30; autoRetry above starts true.
     */
    private static int mode = 1;
    private static int maxRetry = 10;
    private static int pollInterval = 30;
    private static boolean connected;
    private static String[] authNames;
    private static IOnePassAsmListUIHelper uiHelper;
    private static String[] tags;
    private static String charsetName = "UTF-8";

    /**
     * get Auth-Token
     *
     * @return Auth-Token
     */
    public static String getAuthToken() {
        OnePassLogger.i(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
        // Returns the token exactly as last passed to setAuthToken, or null if it was never set.
        return authToken;
    }

    /**
     * set Auth-Token
     *
     * @param auth Auth-Token
     */
    public static void setAuthToken(String auth) {
        OnePassLogger.d(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
        OnePassLogger.i(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
        authToken = auth;
        OnePassLogger.d(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
    }

    public static void setSessionId(String sessionId) {
        OnePassLogger.i(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode("") + sessionId);
        // Qualified with the class name because the parameter has the same name and would
        // otherwise shadow the static field.
        OPDataManager.sessionId = sessionId;
        OnePassLogger.d(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
    }

    public static String getSessionId() {
        OnePassLogger.i(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode("") + sessionId);
        return sessionId;
    }

    public static String getDeviceId(Context context) {
        // A null context short-circuits to an empty string instead of reaching RaonUtil, so
        // callers get "" rather than a failure and must treat "" as no device id.
        if (context == null) { return ""; }
        return RaonUtil.getDeviceID(context);
    }

    /**
     * get OnePass application ID
     *
     * @return OnePass application ID
     */
    public static String getAppId() {
        return appId;
    }

    /**
     * set OnePass application ID
     *
     * @param app ID
     */
    public static void setAppId(String app) {
        OnePassLogger.d(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
        OnePassLogger.i(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode("") + app);
        appId = app;
        OnePassLogger.d(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
    }

    public static void setLanguage(String lang) {
        OnePassLogger.d(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
        OnePassLogger.i(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode("") + lang);
        language = lang;
        OnePassLogger.d(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
    }

    public static void setUserName(String name) {
        OnePassLogger.d(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
        OnePassLogger.i(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode("") + name);
        userName = name;
        OnePassLogger.d(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
    }

    public static String getLanguage() {
        OnePassLogger.i(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode("") + language);
        return language;
    }

    public static String getUserName() {
        OnePassLogger.i(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode("") + userName);
        return userName;
    }

    public static AuthenticatorList getConfig() {
        return config;
    }

    /**
     * Same field as getConfig; either name may be used.
     */
    public static AuthenticatorList getAuthenticatorList() {
        return config;
    }

    public static void setConfig(AuthenticatorList mConfig) {
        OnePassLogger.d(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
        OnePassLogger.i(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode("") + mConfig);
        config = mConfig;
        OnePassLogger.d(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
    }

    public static void setState(int mState) {
        OnePassLogger.d(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
        OnePassLogger.i(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode("") + mState);
        state = mState;
        OnePassLogger.d(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
    }

    public static int getState() {
        OnePassLogger.i(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode("") + state);
        return state;
    }

    public static String getAppName(Context context) {
        // An explicitly set name always wins, and the context is then not touched at all.
        String result = appName;
        // Only when no name was set, or it was reset to null, is the name read from a string
        // resource, so the context must be non-null on this path or getString will throw.
        if (appName == null) {
            result = context.getString(RaonUtil.getResourceID(SendUAFResponse.decode(""), SignatureVerifier.decode(""), context));
        }
        return result;
    }

    public static void setAppName(String mAppName) {
        OnePassLogger.d(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
        OnePassLogger.i(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode("") + mAppName);
        appName = mAppName;
        OnePassLogger.d(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
    }

    public static int getTimeoutSec(Context context) {
        // Values of zero or below come back as 0, so 0 is the only result for an unset or negative
        // timeout: -5 gives 0, 0 gives 0, 30 gives 30.
        int result = timeoutSec;
        if (timeoutSec <= 0) {
            result = 0;
        }
        return result;
    }

    /**
     * set timeout value <BR />
     *
     * @param mTimeoutSec timeout value (second)
     */
    public static void setTimeoutSec(int mTimeoutSec) {
        OnePassLogger.d(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode(""));
        OnePassLogger.i(logTag, SendUAFResponse.decode(""), SignatureVerifier.decode("") + mTimeoutSec);
        // Stored unchanged, negatives included; the clamping to 0 happens only on read in
        // getTimeoutSec.
        timeoutSec = mTimeoutSec;
    }

    public static void setRegularTypeface(Typeface tf) {
        regularTypeface = tf;
    }

    public static void setBoldTypeface(Typeface tf) {
        boldTypeface = tf;
    }

    public static Typeface getRegularTypeface() {
        return regularTypeface;
    }

    public static Typeface getBoldTypeface() {
        return boldTypeface;
    }

    public static void setPublicKey(byte[] pubKey) {
        // Keeps the caller's array reference, not a copy, so later changes to that array by the
        // caller show up through getPublicKey.
        publicKey = pubKey;
    }

    public static byte[] getPublicKey() {
        return publicKey;
    }

    public static void putIntValue(String key, int value) {
        // Lazy creation means the map exists only after the first put, which getIntValue uses to
        // tell "nothing stored yet" apart from "key absent".
        if (intValues == null) {
            intValues = new HashMap<String, Object>();
        }
        // A repeated key overwrites the earlier value; the int is autoboxed to Integer.
        intValues.put(key, value);
    }

    public static int getIntValue(String key) {
        // Returns -1 when no value has been stored under any key yet. Example: before any put,
        // getIntValue("a") gives -1.
        if (intValues == null) { return -1; }
        // Present keys return their stored int; after putIntValue("b", 5), getIntValue("b") gives
        // 5.
        if (intValues.containsKey(key)) { return (Integer)intValues.get(key); }
        // Returns -2 when the map exists but lacks the key, so after the put above
        // getIntValue("a") gives -2; a stored -1 or -2 cannot be told apart from these codes.
        return -2;
    }

    public static void setHashAlgo(int algo) {
        hashAlgo = algo;
    }

    public static int getHashAlgo() {
        return hashAlgo;
    }

    public static void setAdditionalInfo(AdditionalInfoContext mAdditionalInfo) {
        additionalInfo = mAdditionalInfo;
    }

    public static AdditionalInfoContext getAdditionalInfo() {
        return additionalInfo;
    }

    public static void setExtras(Bundle e) {
        // The Bundle reference is kept as passed, so later changes to that Bundle are visible to
        // getExtras.
        extras = e;
    }

    public static Bundle getExtras() {
        return extras;
    }

    public static void setDebug(boolean d) {
        debug = d;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void setHostName(String h) {
        hostName = h;
    }

    public static String getHostName() {
        return hostName;
    }

    public static String[] getPermissions() {
        return permissions;
    }

    public static void setPermissions(String[] p) {
        // Holds the array reference itself; changes the caller makes to it afterwards are seen by
        // getPermissions.
        permissions = p;
    }

    public static void setSecure(boolean s) {
        secure = s;
    }

    public static boolean isSecure() {
        return secure;
    }

    /**
     * Returns true until setAutoRetry(false) is called, because the field starts true.
     */
    public static boolean isAutoRetry() {
        return autoRetry;
    }

    public static void setAutoRetry(boolean retry) {
        autoRetry = retry;
    }

    public static void setMode(int m) {
        mode = m;
    }

    public static int getMode() {
        return mode;
    }

    public static void setMaxRetry(int retry) {
        maxRetry = retry;
    }

    public static int getMaxRetry() {
        return maxRetry;
    }

    public static void setPollInterval(int interval) {
        pollInterval = interval;
    }

    public static int getPollInterval() {
        return pollInterval;
    }

    public static void setConnected(boolean c) {
        connected = c;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static void setAuthNames(String[] names) {
        OPDataManager.authNames = names;
    }

    public static String[] getAuthNames() {
        return authNames;
    }

    public static String[] getTags() {
        return tags;
    }

    public static void setTags(String[] t) {
        tags = t;
    }

    public static void setUiHelper(IOnePassAsmListUIHelper uiHelper) {
        // Qualified with the class name because the parameter shadows the static field of the same
        // name.
        OPDataManager.uiHelper = uiHelper;
    }

    public static IOnePassAsmListUIHelper getUiHelper() {
        return uiHelper;
    }

    public static void setErrorMessage(String error) {
        errorMessage = error;
    }

    public static String getErrorMessage() {
        return errorMessage;
    }

    // Service details that only a host app sets; this app sets none of them.
    public static String getServiceUserId() {
        // Returns null on every call, whatever else has been set, and the class has no setter for
        // it, so callers must handle null.
        return null;
    }

    public static String getAvlblTime() {
        return null;
    }

    /**
     * Gives null rather than an empty array, so code that loops over the result needs a null check
     * first.
     */
    public static String[] getOnScreen() {
        return null;
    }

    public static String getLoginId() {
        return null;
    }

    public static String getServiceInfo() {
        return null;
    }
}
