/*
 * Applies an alternating two-key XOR to a string; as XOR undoes itself, running unscramble on its
 * own output gives back the input.
 */
package com.WellaVik.mVaccine.internal;

public final class StringDecoder {
    /**
     * Walks the string from its end, XOR-ing characters alternately with 107 and 61.
     */
    public static java.lang.String unscramble(java.lang.Object obj) {
        String str = (String) obj;

        char[] charArray = new char[str.length()];
        int i;

        for (i=str.length()-1; i>=0; i--) {
            charArray[i] = (char) (str.charAt(i) ^ 107);
            // For odd lengths this break ends after index 0; length 3 gives indices 2 and 0 key
            // 107, index 1 key 61.
            if (--i < 0)
                break;
            charArray[i] = (char) (str.charAt(i) ^ 61);
        }
        return new String(charArray);
    }

    public static final boolean DEBUG = false;
    public static final String BUILD_DATE = "230809";
    public static final String PACKAGE_NAME = "com.WellaVik.mVaccine.b2b2c";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "3.9.5";
}
