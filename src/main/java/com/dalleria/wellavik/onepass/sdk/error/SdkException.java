/*
 * Checked exception for SDK errors. It carries the caller's message and a detail string fixed at
 * construction. The short codes 0 to 7 and 255 map through describe to strings decoded by
 * Pkcs7Signer or XorStringDecoder, alternating between the two. Any other code comes back as its
 * decimal number.
 */
package com.dalleria.wellavik.onepass.sdk.error;

import com.dalleria.wellavik.onepass.sdk.Pkcs7Signer;
import com.dalleria.wellavik.onepass.sdk.structs.XorStringDecoder;

public class SdkException extends Exception {

    /**
     * Assigned from a literal in the constructor, never from the argument.
     */
    final String detail;
    private static final long serialVersionUID = 1L;

    public static final short CODE_NONE = 0;
    public static final short CODE_UNKNOWN = 255;
    public static final short CODE_ONE = 1;
    public static final short CODE_TWO = 2;
    public static final short CODE_THREE = 3;
    public static final short CODE_FOUR = 4;
    public static final short CODE_FIVE = 5;
    public static final short CODE_SIX = 6;
    public static final short CODE_SEVEN = 7;
    public SdkException(String reportMessage) {
        super(reportMessage);
        final String localdetail = "";
        this.detail = localdetail;
    }

    @Override
    public String getMessage() {
        // Appending to a StringBuilder turns a null message into the text "null", so getMessage
        // never returns null.
        String superMessage = super.getMessage();

        StringBuilder tempString = new StringBuilder("");
        tempString.append(superMessage);
        String returnMessage = tempString.toString();

        return returnMessage;
    }


    public static String describe(short code) {
        String errorEncode = "";
        String errorDecode = XorStringDecoder.decode(errorEncode);

        // Each case returns directly, so there is no fall-through between codes.
        switch (code) {
            case CODE_NONE: return Pkcs7Signer.decodeString(errorEncode);
            case CODE_ONE: return XorStringDecoder.decode(errorEncode);
            case CODE_TWO: return Pkcs7Signer.decodeString(errorEncode);
            case CODE_THREE: return XorStringDecoder.decode(errorEncode);
            case CODE_FOUR: return Pkcs7Signer.decodeString(errorEncode);
            case CODE_FIVE: return XorStringDecoder.decode(errorEncode);
            case CODE_SIX: return Pkcs7Signer.decodeString(errorEncode);
            case CODE_SEVEN: return XorStringDecoder.decode(errorEncode);
            case CODE_UNKNOWN: return Pkcs7Signer.decodeString(errorEncode);
        }

        // unknown codes are returned as their number
        StringBuilder tempString = new StringBuilder("");
        tempString.append(code);
        String returnMessage = tempString.toString();
        return returnMessage;
    }
}
