/*
 * Orders JSONObjects by the string each one holds under a single fixed key. If reading the key
 * fails in either object, the error is logged and -1 is returned, so the first argument ranks
 * lower whichever object caused the failure.
 */
package com.dalleria.wellavik.onepass.sdk.common;

import com.priretec.fido.uaf.application.StatusCode;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.Pkcs7Signer;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

class JsonKeyComparator implements Comparator<JSONObject> {
    /**
     * Set once in the constructor and read from both objects on every comparison.
     */
    final String key;

    JsonKeyComparator(final String key) {
        this.key = key;
    }

    @Override
    public int compare(final JSONObject o1, final JSONObject o2) {
        String k1;
        String k2;
        try {
            k1 = o1.getString(key);
            k2 = o2.getString(key);
        } catch (JSONException ex) {
            OnePassLogger.e("RaonUtil", StatusCode.unscramble(""), Pkcs7Signer.decodeString("") + ex.getMessage());
            OnePassLogger.d("RaonUtil", StatusCode.unscramble(""), Pkcs7Signer.decodeString(""));
            return -1;
        }
        OnePassLogger.d("RaonUtil", StatusCode.unscramble(""), Pkcs7Signer.decodeString(""));
        // String.compareTo compares UTF-16 units lexicographically, so "10" sorts before "9".
        return k1.compareTo(k2);
    }
}
