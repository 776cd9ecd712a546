/*
 * Turns a raw ZXing scan Result into a ResultHandler. It parses the result with ResultParser and
 * wraps the activity, the parsed result and the raw result in a ResultStub. The private
 * constructor keeps the class static-only. decodeString runs the backward alternating XOR with its
 * own two keys.
 */
package kr.co.melnezo.app;

import android.app.Activity;

import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ResultParser;

public final class ResultHandlerFactory {
    private ResultHandlerFactory() {
    }

    public static ResultHandler createResultHandler(Activity activity, Result rawResult) {
        ParsedResult result = parseResult(rawResult);

        return new ResultStub(activity, result, rawResult);
    }

    private static ParsedResult parseResult(Result rawResult) {
        return ResultParser.parseResult(rawResult);
    }


    /**
     * 암호화된 문자열을 복호화하여 반환
     *
     * @param encodeStr String
     * @return String
     */
    public static String decodeString(String encodeStr) {
        int c;
        int d;
        int strLen = encodeStr.length();

        c = 0x65;// 'e';
        d = 0x13;

        char[] aryStrBuf = new char[strLen];
        // Starting from the end, characters alternate between the two keys. For a 3-character
        // input, indexes 2 and 0 use 0x65 and index 1 uses 0x13. The & 0xFFFF keeps each value
        // within char range.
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
