/*
 * Records one Cordova plugin call: its action, callback id, arguments and callback context, with a
 * creation time. It also keeps the PluginResults sent back for the call, each stamped with the
 * time it was added. Because addResult appends to timestamps and results together, index i of one
 * list matches index i of the other. currentIndex selects which result getJsonObject, getJsonArray
 * and toJsonString read. decodeString applies an alternating two-key XOR to each character.
 */
package kr.co.melnezo.app;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginCallRecord {

    public String callbackId;

    public JSONArray args;

    public String action;

    public CallbackContext callbackContext;

    public Date timestamp;

    public ArrayList<Date> timestamps;

    public ArrayList<PluginResult> results;

    /**
     * This indexes results for the JSON readers. It is not bounded anywhere here, so callers must
     * keep it below results.size().
     */
    public int currentIndex = 0;


    public boolean cancelled = false;

    public boolean keepAlive = false;
    public boolean inputExpanded = false;    // log list: input shown
    public boolean outputExpanded = false;   // log list: output shown


    /**
     * This constructor leaves both lists null. addResult creates them on first use, but the JSON
     * readers call results.size() and throw on a record that has no list yet.
     */
    public PluginCallRecord() {

    }

    public PluginCallRecord(String action, String callbackId, JSONArray args, CallbackContext callbackContext) {
        Calendar calendar = Calendar.getInstance();
        this.timestamp = calendar.getTime();

        this.action = action;
        this.callbackId = callbackId;
        this.args = args;
        this.callbackContext = callbackContext;

        this.timestamps = new ArrayList<Date>();
        this.results = new ArrayList<PluginResult>();

    }

    public void addResult(PluginResult result) {

        if (this.timestamps == null) {
            this.timestamps = new ArrayList<Date>();
        }

        if (this.results == null) {
            this.results = new ArrayList<PluginResult>();
        }

        Calendar calendar = Calendar.getInstance();
        // The time and the result are appended one after the other, so both lists keep the same
        // length.
        this.timestamps.add(calendar.getTime());

        this.results.add(result);

    }

    public JSONObject getJsonObject() {
        JSONObject json = null;

        int cnt = results.size();

        if (cnt > 0) {

            // getMessage is tried first. getStrMessage is used only when that yields no JSON
            // object: null, empty or unparsable. A message holding a JSON array therefore gives
            // null here, and getJsonArray picks it up instead.
            String msg = results.get(currentIndex).getMessage();
            if (msg != null) {
                try {
                    if (msg.length() > 0)
                        json = new JSONObject(msg);

                } catch (JSONException e) {
                    // JSON이 아니면 무시
                }
            }

            if (json == null) {
                String strMsg = results.get(currentIndex).getStrMessage();

                if (strMsg != null) {
                    try {

                        if (strMsg.length() > 0)
                            json = new JSONObject(strMsg);

                    } catch (JSONException e) {
                        // JSON이 아니면 무시
                    }
                }
            }

        }

        return json;
    }

    public JSONArray getJsonArray() {
        JSONArray json = null;

        int cnt = results.size();

        if (cnt > 0) {

            // This mirrors getJsonObject but parses arrays, so a message holding a JSON object
            // fails here and leaves the strMessage fallback to try.
            String msg = results.get(currentIndex).getMessage();

            if (msg != null) {
                try {
                    if (msg.length() > 0)
                        json = new JSONArray(msg);

                } catch (JSONException e) {
                    // JSON이 아니면 무시
                }
            }

            if (json == null) {
                String strMsg = results.get(currentIndex).getStrMessage();

                if (strMsg != null) {
                    try {

                        if (strMsg.length() > 0)
                            json = new JSONArray(strMsg);

                    } catch (JSONException e) {
                        // JSON이 아니면 무시
                    }
                }
            }
        }

        return json;
    }

    public String toJsonString() {
        String json = "";

        JSONObject objResult = null;
        JSONArray arrResult = null;

        // The object form is preferred. The result is "" when the selected result parses as
        // neither form, or when there are no results.
        objResult = getJsonObject();

        if (objResult != null) {
            json = objResult.toString();

        } else {

            arrResult = getJsonArray();

            if (arrResult != null) {
                json = arrResult.toString();
            }
        }

        return json;
    }


    /**
     * 암호화된 문자열을 복호화하여 반환
     *
     * @param encodeStr String
     * @return String
     */
    static public String decodeString(String encodeStr) {
        int c;
        int d;
        int strLen = encodeStr.length();

        c = 0x05;
        d = 0x5f;

        char[] aryStrBuf = new char[strLen];
        // The loop walks backwards from the last character and alternates keys. For a 4-character
        // input, indexes 3 and 1 are XORed with 0x05, and indexes 2 and 0 with 0x5f. The key
        // therefore depends on a character's distance from the end, not its position from the
        // start.
        int i = strLen - 1;

        while ( i >= 0 ) {
            aryStrBuf[i] = (char) ((encodeStr.charAt(i) ^ c) & 0xFFFF);
            i--;
            if ( i < 0 ) {
                break;
            }
            aryStrBuf[i] = (char) ((encodeStr.charAt(i) ^ d) & 0xFFFF);
            i--;
        }

        return new String(aryStrBuf);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }
}
