/*
 * Derives a password string by appending the app ID to the given password and encoding the result
 * as UTF-8. It then hashes those bytes through CryptoUtils.hashWithSHA256 with the argument 2048
 * and hex-encodes the result; the String overload converts the app ID to a char array and
 * delegates.
 */
package com.zenbevex.cloudcertapi.util;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

public class SharedPasswordConverter {
    public final static String convertPassword(String oldPassword, String appID) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        return convertPassword(oldPassword, appID.toCharArray());
    }

    public final static String convertPassword(String oldPassword, char[] appID) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        String mergedPassword = oldPassword + new String(appID);
        byte[] mergedPasswordBytes = mergedPassword.getBytes("UTF-8");
        byte[] hashedPasswordBytes = CryptoUtils.hashWithSHA256(mergedPasswordBytes, 2048);
        return HexUtils.encodeToString(hashedPasswordBytes);
    }
}
