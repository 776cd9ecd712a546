/*
 * Builds request parameters for an Android client. Each builder method puts its arguments and some
 * fixed entries into a map or JSONObject, serializes it to JSON, URL-encodes it with urlEncode and
 * returns it as a Pair whose first element is a parameter name. The appendPair methods join such a
 * Pair onto an existing string, and parsePayloadArray reads a JSON response back into a flat
 * JSONObject. Every key, separator, format pattern and charset name comes from
 * IssuedCertContext.decodeXor or SasStringDecoder.xorTransform at call time. The only mutable
 * shared state is the static sharedPrefix read by the two formatting methods.
 */
package kr.co.melnezo.app;

import android.util.Log;

import androidx.core.util.Pair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import kr.co.evbeno.dgbb.onepass.context.IssuedCertContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayloadBuilder {

    public static final int RESPONSE_CODE_4512 = 4512;

    public static final int RESPONSE_CODE_4502 = 4502;

    public static final int RESPONSE_CODE_10500 = 10500;

    public static final int TIMEOUT_MS = 30000;

    /**
     * Fills the decoded format pattern with four arguments in this order: the current
     * sharedPrefix, a decoded piece, the caller's value, then a second decoded piece.
     */
    public static String formatWithPrefix(String varlist_devicetype) {

        String formatted = String.format(IssuedCertContext.decodeXor(""),
                sharedPrefix, SasStringDecoder.xorTransform(""), varlist_devicetype, IssuedCertContext.decodeXor(""));
        return formatted;
    }

    /**
     * Uses the same pattern and arguments as formatWithPrefix, so both return the same string for
     * the same input and the same sharedPrefix.
     */
    public static String buildPrefixedString(String varlist_devicetype) {

        String formatted = String.format(IssuedCertContext.decodeXor(""),
                sharedPrefix, SasStringDecoder.xorTransform(""), varlist_devicetype, IssuedCertContext.decodeXor(""));
        return formatted;
    }

    public static Pair<String, String> buildSingleEntry(String varlist_devicetype) {

        // The map is a HashMap, so the order of keys in the JSON output is not fixed. When two
        // decoded keys are equal, the later put replaces the earlier one.
        Map<String, String> httpPayloadMap = new HashMap<>();
        httpPayloadMap.put(IssuedCertContext.decodeXor(""), varlist_devicetype);
        httpPayloadMap.put(SasStringDecoder.xorTransform(""), IssuedCertContext.decodeXor(""));
        JSONObject innerObject = new JSONObject(httpPayloadMap);
        // The returned value is URL-encoded JSON, not raw JSON, so callers must not encode it
        // again.
        return Pair.create(SasStringDecoder.xorTransform(""), urlEncode(innerObject.toString()));
    }

    public static Pair<String, String> encodeTwoEntries(String keyname, String varlist) {
        Map<String, String> encData = new HashMap<>();
        encData.put(SasStringDecoder.xorTransform(""), keyname);
        encData.put(IssuedCertContext.decodeXor(""), varlist);
        encData.put(SasStringDecoder.xorTransform(""), IssuedCertContext.decodeXor(""));
        encData.put(SasStringDecoder.xorTransform(""), IssuedCertContext.decodeXor(""));
        // The date string comes from AppUtils.formatCurrentDate with a decoded pattern, so it
        // changes on every call.
        String datetime = AppUtils.formatCurrentDate(SasStringDecoder.xorTransform(""));
        encData.put(IssuedCertContext.decodeXor(""), datetime);
        JSONObject jsonObj = new JSONObject(encData);
        return Pair.create(SasStringDecoder.xorTransform(""), urlEncode(jsonObj.toString()));
    }

    public static Pair<String, String> buildFlaggedEntry(String varlist_devicetype) {
        Map<String, String> keyAlphaMap = new HashMap<>();
        keyAlphaMap.put(IssuedCertContext.decodeXor(""), SasStringDecoder.xorTransform(""));
        keyAlphaMap.put(IssuedCertContext.decodeXor(""), SasStringDecoder.xorTransform(""));
        keyAlphaMap.put(IssuedCertContext.decodeXor(""), varlist_devicetype);
        JSONObject keyAlphaObj = new JSONObject(keyAlphaMap);
        return Pair.create(SasStringDecoder.xorTransform(""), urlEncode(keyAlphaObj.toString()));
    }

    public static Pair<String, String> buildKeyedEntry(String varlist) {
        Map<String, String> valueAlphaMap = new HashMap<>();
        valueAlphaMap.put(SasStringDecoder.xorTransform(""), varlist);
        JSONObject valueAlphaObj = new JSONObject(valueAlphaMap);
        return Pair.create(IssuedCertContext.decodeXor(""), urlEncode(valueAlphaObj.toString()));
    }

    /**
     * The wildcard return type keeps callers from knowing the element types without a cast.
     */
    public static Pair<?, ?> encodeIndexedEntry(int i, String item) {
        Map<String, String> itemMap = new HashMap<>();
        // The index is stored as a JSON string, not a number. For example, i = 3 is serialized as
        // "3".
        itemMap.put(IssuedCertContext.decodeXor(""), String.valueOf(i));
        itemMap.put(SasStringDecoder.xorTransform(""), item);
        itemMap.put(IssuedCertContext.decodeXor(""), SasStringDecoder.xorTransform(""));
        itemMap.put(IssuedCertContext.decodeXor(""), SasStringDecoder.xorTransform(""));
        JSONObject itemObj = new JSONObject(itemMap);
        return Pair.create(IssuedCertContext.decodeXor(""), urlEncode(itemObj.toString()));
    }

    public static String appendPair(String bin_devicetype, Pair<?, ?> encodedKeyName) {
        // Calling insert at offset 0 on an empty builder has the same effect as append. A null
        // base string becomes the text "null". The result is the base, a decoded separator, the
        // pair's first element, a second decoded separator, then the pair's second element, each
        // written through toString(). A null element throws NullPointerException.
        return new StringBuilder().insert(0, bin_devicetype)
                .append(IssuedCertContext.decodeXor(""))
                .append(encodedKeyName.first.toString())
                .append(SasStringDecoder.xorTransform(""))
                .append(encodedKeyName.second.toString())
                .toString();
    }

    /**
     * This method appends the same parts as appendPair in the same order.
     */
    public static String appendLabeledPair(String bin_devicetype, Pair<?, ?> encodedKeyName) {
        return new StringBuilder().insert(0, bin_devicetype)
                .append(IssuedCertContext.decodeXor(""))
                .append(encodedKeyName.first.toString())
                .append(SasStringDecoder.xorTransform(""))
                .append(encodedKeyName.second.toString())
                .toString();
    }

    /**
     * Returns a raw Pair. The first element is decoded before the JSON is built.
     */
    public static Pair buildTimestampedRequest(String varlist_devicetype) {

        String by = IssuedCertContext.decodeXor("");
        long c = System.currentTimeMillis();
        // The value is a java.sql.Date, which is a java.util.Date subclass. SimpleDateFormat
        // formats it with the device's default locale and time zone.
        Date d = new java.sql.Date(c);
        SimpleDateFormat st = new SimpleDateFormat(SasStringDecoder.xorTransform(""));
        String curTime = st.format(d);
        JSONObject x = new JSONObject();
        try {
            // One key holds an empty nested JSONObject, so the serialized form contains {} at that
            // position.
            x.put(IssuedCertContext.decodeXor(""), new JSONObject());
            x.put(SasStringDecoder.xorTransform(""), varlist_devicetype);
            x.put(IssuedCertContext.decodeXor(""), SasStringDecoder.xorTransform(""));
            x.put(IssuedCertContext.decodeXor(""), SasStringDecoder.xorTransform(""));
            x.put(IssuedCertContext.decodeXor(""), curTime);
        } catch (JSONException e) {
            Log.e(SasStringDecoder.xorTransform(""), e.getMessage());
        }
        return Pair.create(by, urlEncode(x.toString()));
    }

    public static Pair<String, String> buildTwelveEntry(String p1, String v1, String p2, String v2,
                                                         String p3, String v3, String p4, String v4,
                                                         String p5, String v5, String p6, String v6) {
        // Each of the twelve arguments is stored under its own decoded key. Which argument fills
        // which JSON field depends only on the order of these puts.
        Map<String, String> data = new HashMap<>();
        data.put(SasStringDecoder.xorTransform(""), p1);
        data.put(IssuedCertContext.decodeXor(""), v1);
        data.put(SasStringDecoder.xorTransform(""), p2);
        data.put(IssuedCertContext.decodeXor(""), v2);
        data.put(SasStringDecoder.xorTransform(""), p3);
        data.put(IssuedCertContext.decodeXor(""), v3);
        data.put(SasStringDecoder.xorTransform(""), p4);
        data.put(IssuedCertContext.decodeXor(""), v4);
        data.put(SasStringDecoder.xorTransform(""), p5);
        data.put(IssuedCertContext.decodeXor(""), v5);
        data.put(SasStringDecoder.xorTransform(""), p6);
        data.put(IssuedCertContext.decodeXor(""), v6);
        JSONObject dataObj = new JSONObject(data);
        return Pair.create(SasStringDecoder.xorTransform(""), urlEncode(dataObj.toString()));
    }

    /**
     * URLEncoder applies form encoding, so spaces become '+'. If the charset is rejected, the
     * error is logged and an empty string is returned, so callers get "" rather than an exception.
     */
    public static String urlEncode(String value) {
        String encoded = "";
        try {
            encoded = URLEncoder.encode(value, IssuedCertContext.decodeXor(""));
        } catch (UnsupportedEncodingException e) {
            Log.e(SasStringDecoder.xorTransform(""), e.toString());
        }
        return encoded;
    }

    /**
     * Expects a top-level object that holds an array of at least two objects. From each of
     * elements 0 and 1 it copies one field as-is and a second field URL-encoded with a decoded
     * prefix. Parse errors are logged and whatever was collected is returned, never null: invalid
     * JSON yields an empty object, and a one-element array yields only the entries from element 0,
     * because getJSONObject(1) throws.
     */
    public static JSONObject parsePayloadArray(String result) {
        JSONObject server_result_data = new JSONObject();
        JSONObject jobResult;
        try {
            jobResult = new JSONObject(result);
            JSONArray Jarray = jobResult.getJSONArray(SasStringDecoder.xorTransform(""));
            String SetName = Jarray.getJSONObject(0).getString(IssuedCertContext.decodeXor(""));
            server_result_data.put(SasStringDecoder.xorTransform(""), SetName);
            SetName = Jarray.getJSONObject(0).getString(IssuedCertContext.decodeXor(""));
            // Only the second field read from each element is URL-encoded and prefixed. The first
            // is stored unchanged.
            SetName = new StringBuilder().insert(0, SasStringDecoder.xorTransform(""))
                    .append(URLEncoder.encode(SetName, IssuedCertContext.decodeXor("")))
                    .toString();
            server_result_data.put(SasStringDecoder.xorTransform(""), SetName);
            SetName = Jarray.getJSONObject(1).getString(IssuedCertContext.decodeXor(""));
            server_result_data.put(SasStringDecoder.xorTransform(""), SetName);
            SetName = Jarray.getJSONObject(1).getString(IssuedCertContext.decodeXor(""));
            SetName = new StringBuilder().insert(0, SasStringDecoder.xorTransform(""))
                    .append(URLEncoder.encode(SetName, IssuedCertContext.decodeXor("")))
                    .toString();
            server_result_data.put(SasStringDecoder.xorTransform(""), SetName);
        } catch (UnsupportedEncodingException e) {
            Log.e(IssuedCertContext.decodeXor(""), e.toString());
            e.printStackTrace();
        } catch (JSONException e) {
            Log.e(SasStringDecoder.xorTransform(""), e.toString());
        }
        return server_result_data;
    }

    /**
     * These constants are decoded once, when the class initializes. The method bodies call the
     * decoders again on every invocation.
     */
    public static final String keyAlpha = IssuedCertContext.decodeXor("");
    public static final String valueAlpha = SasStringDecoder.xorTransform("");
    public static final String keyBeta = IssuedCertContext.decodeXor("");
    public static final String valueBeta = SasStringDecoder.xorTransform("");
    public static final String keyGamma = IssuedCertContext.decodeXor("");
    public static final String valueGamma = SasStringDecoder.xorTransform("");
    public static final String keyDelta = IssuedCertContext.decodeXor("");
    public static final String valueDelta = SasStringDecoder.xorTransform("");
    public static final String keyEpsilon = IssuedCertContext.decodeXor("");
    public static final String valueEpsilon = SasStringDecoder.xorTransform("");
    public static final String keyZeta = IssuedCertContext.decodeXor("");
    /**
     * Not final, so any assignment changes the output of formatWithPrefix and buildPrefixedString
     * for all later callers.
     */
    public static String sharedPrefix = SasStringDecoder.xorTransform("");
}
