/*
 * Null-tolerant string helpers: default values for empty strings, numeric checks, and conversions
 * that return zero instead of throwing, plus a hex dump of a byte array and an MD5 hex digest.
 */
package com.zalrira.pushagent.helper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class IPHString {
    private static final String TAG = "IPHString";

    public static String getString(String src) {
        return getString(src, "");
    }

    /**
     * Only null or "" selects def; a whitespace-only string is returned as is.
     */
    public static String getString(String src, String def) {
        return ((src == null || src.equals("")) ? def : src);
    }

    /**
     * Unlike getString, a whitespace-only string counts as empty here.
     */
    public static boolean isEmpty(String src) {
        return src == null || src.equals("") || src.trim().length() == 0;
    }

    /**
     * Double.parseDouble also accepts forms such as "1e3", "NaN" and "Infinity", so those count as
     * numeric.
     */
    public static boolean isNumeric(String src) {
        if (!isEmpty(src)) {
            try {
                Double.parseDouble(src);
                return true;
            } catch (NumberFormatException e) {
            }
        }
        return false;
    }

    /**
     * Empty, non-integer or out-of-range input gives 0, which can't be told apart from a real "0".
     */
    public static int toInt(String src) {
        int val = 0;

        if (!isEmpty(src)) {
            try {
                val = Integer.parseInt(src);
            } catch (NumberFormatException e) {
            }
        }

        return val;
    }

    public static double toDouble(String src) {
        double val = 0;

        if (!isEmpty(src)) {
            try {
                val = Double.parseDouble(src);
            } catch (NumberFormatException e) {
            }
        }

        return val;
    }

    public static long toLong(String src) {
        long val = 0;

        if (!isEmpty(src)) {
            try {
                val = Long.parseLong(src);
            } catch (NumberFormatException e) {
            }
        }

        return val;
    }

    public static String toString(long val) {
        return Long.toString(val);
    }

    public static StringBuilder toStringHexaArray(byte[] buf) {

        StringBuilder sb = new StringBuilder();

        sb.append("{");
        if (buf != null) {
            for (byte b : buf) {
                // The first element gets no comma because the builder then holds only "{"; for
                // example, bytes 1 and -1 give {0x01,0xff}.
                sb.append(String.format((sb.length() == 1) ? "0x%02x" : ",0x%02x", b & 0xFF));
            }
        }
        sb.append("}");

        return sb;
    }

    public static String hash(String source) {

        String hash = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // across devices.
            md.update(source.getBytes());
            byte[] byteData = md.digest();
            StringBuilder sb = new StringBuilder();

            for (byte aByteData : byteData) {
                // Masking with 0xff turns negative bytes into 0..255, and padding keeps two digits
                // per byte, so the result is 32 hex characters.
                String hex = Integer.toHexString(0xff & aByteData);
                while (hex.length() < 2)
                    hex = "0" + hex;
                sb.append(hex);
            }
            hash = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hash;
    }

}
