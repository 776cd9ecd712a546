/*
 * Checks a password through KSUtil and maps the outcome to an int code. A KSException's code can
 * be turned back into a message with errorMessage.
 */
package kr.co.melnezo.app;

import com.selvetra.ks.KSException;
import com.selvetra.ks.KSUtil;

import java.util.regex.Pattern;

public class PasswordValidator {
    /**
     * Static and not assigned in this class, so it holds Java's default of 0 unless other code
     * sets it. Every instance returns this same value on success.
     */
    public static int validCode;
    public Pattern passwordPattern = Pattern.compile(XorStrings.decodeString(""));
    public Pattern numberPattern = Pattern.compile(ResultHandlerFactory.decodeString(""));

    public int validatePassword(String str) {
        try {
            // getBytes uses the platform default charset. A rejected password yields -1001, and a
            // thrown KSException yields its own errorCode.
            return KSUtil.isValidPassword(str.getBytes()) ? validCode : -1001;
        } catch (KSException e) {
            return e.errorCode;
        }
    }

    public String errorMessage(int i) {
        return new KSException(i).getMessage();
    }
}
