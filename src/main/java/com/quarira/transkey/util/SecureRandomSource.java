/*
 * Wraps one SecureRandom held in a static field, reached through a holder's instance, and offers
 * boolean, bounded int and byte-fill draws to callers.
 */
package com.quarira.transkey.util;

import com.quarira.transkey.PopupWindows;
import com.quarira.transkey.support.ObfuscatedStrings;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class SecureRandomSource {
    private final String tag = getClass().getSimpleName();
    private static SecureRandom random;

    SecureRandomSource() {
        try {
            DebugLog.debug(tag, PopupWindows.decode(""));
            // The algorithm name is decoded at run time; a NoSuchAlgorithmException is only logged
            // and leaves the field unassigned.
            random = SecureRandom.getInstance(ObfuscatedStrings.decode(""));
        }
        catch (NoSuchAlgorithmException e) {
            DebugLog.debug(tag, PopupWindows.decode("") + e.getMessage());
        }
    }

    public static SecureRandomSource getInstance() {
        return SecureRandomSourceHolder.instance;
    }

    public boolean randomBoolean() {
        return random.nextBoolean();
    }

    /**
     * Returns a value from 0 to maxVal - 1; maxVal must be positive or nextInt throws
     * IllegalArgumentException.
     */
    public int randomInt(int maxVal) {
        return random.nextInt(maxVal);
    }

    public void fillRandom(byte[] buf) {
        random.nextBytes(buf);
    }

}
