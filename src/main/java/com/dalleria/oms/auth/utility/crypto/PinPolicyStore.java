/*
 * Checks and changes the secret that protects a stored certificate file through the inherited open
 * and seal. A null from open is treated as a wrong secret and mapped to -102. A successful
 * unlockSession keeps the opened SignedMessage for getSession. Changing the secret first runs a
 * strength policy over the new bytes, returning -401 to -405 before the file is read, then reseals
 * the certificate and overwrites the file in place.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.priretec.fido.tlv.TlvParser2;
import com.dalleria.oms.bioserver.context.BioServerStrings;

import java.io.IOException;

public class PinPolicyStore extends EnvelopeCipher {
    static final String EMPTY_TAG = "";
    static final String EMPTY_PREFIX = "";
    static final String systemProperty = System.getProperty(TlvParser2.decryptString(EMPTY_PREFIX));

    SignedMessage cachedSession;
    SignedMessage lastSession = null;


    /**
     * Only verifies: returns 0 if open accepts the default-charset bytes of pinHash for pinData
     * and -102 otherwise; nothing is kept.
     */
    public int storePin(byte[] pinData, String pinHash) throws CryptoException {

        // read the session data

        SignedMessage sessionResult = open(pinData, pinHash.getBytes());

        if (sessionResult == null)
            return -102;
        else
            return 0;
    }


    /**
     * Reads the file at filePath plus a fixed suffix and verifies pinData against it as storePin
     * does.
     */
    public int storeFile(String filePath, byte[] pinData) throws CryptoException, IOException {
        // read the session data

        byte[] rawBytes = FileUtils.readFileBytes(filePath + BioServerStrings.decrypt(EMPTY_TAG));
        SignedMessage sessionResult = open(rawBytes, pinData);

        if (sessionResult == null)
            return -102;
        else
            return 0;
    }

    /**
     * Returns null when the old secret fails, so the caller reports -102 without writing;
     * otherwise the same certificate and digest are sealed under newPinData.
     */
    private byte[] wrapSecret(byte[] fileData, byte[] pinData, byte[] newPinData) throws CryptoException, IOException {

        // read the session data and check the PIN
        SignedMessage sessionResult = open(fileData, pinData);

        if (sessionResult == null)
            return null;

        // re-seal the session data with the new PIN
        byte[] sealedData = seal(sessionResult.getCertificate(), newPinData, sessionResult.getDigest());
        return sealedData;
    }

    /**
     * The policy check runs first, so a weak new secret is refused without touching the file, and
     * the file is overwritten only after wrapSecret succeeds.
     */
    public int storeFileWithPolicy(String filePath, byte[] pinData, byte[] newPinData) throws CryptoException, IOException {

        // first check the PIN policy
        int policyResult = checkPolicy(newPinData, newPinData.length);
        if (policyResult < 0)
            return policyResult;

        String currentPath = filePath + BioServerStrings.decrypt(EMPTY_TAG);
        byte[] fileData = FileUtils.readFileBytes(currentPath);

        DebugLog.traceBytes(TlvParser2.decryptString(EMPTY_PREFIX), fileData);

        byte[] sealedData = wrapSecret(fileData, pinData, newPinData);

        if (sealedData != null) {
            DebugLog.trace(BioServerStrings.decrypt(EMPTY_TAG) + currentPath + TlvParser2.decryptString(EMPTY_PREFIX));
            FileUtils.writeBytes(currentPath, sealedData, false);
            return 0;
        } else {
            DebugLog.trace(BioServerStrings.decrypt(EMPTY_TAG));
            return -102;
        }

    }

    public byte[] unwrapWithPassword(byte[] fileData, String password) throws CryptoException {

        byte[] unwrapedPasswordData = password.getBytes();
        return unlockSession(fileData, unwrapedPasswordData);
    }

    /**
     * lastSession changes only on success; a failed attempt leaves any earlier session in place.
     */
    public byte[] unlockSession(byte[] fileData, byte[] passwordData) throws CryptoException {
        SignedMessage sessionResult = open(fileData, passwordData);

        if (sessionResult == null)
            return null;

        lastSession = sessionResult;
        return sessionResult.getCertificate();
    }

    /**
     * Throws rather than returning null when no unlock has succeeded yet.
     */
    public SignedMessage getSession() throws CryptoException {
        if (lastSession == null) {
            throw new CryptoException(TlvParser2.decryptString(EMPTY_PREFIX));
        }

        return lastSession;
    }


    /**
     * The checks run in order and the first failure decides. Example: "aa1122" passes the first
     * two and fails the pair check with -403; "ab1111" fails only the last, with -405; "abc123"
     * passes all and returns 1.
     */
    private int checkPolicy(byte[] pinData, int length) {

        // 1) FAIL IF SAME BYTE
        if (isAllSameByte(pinData, length) < 0)
            return -401;

        // 2) FAIL IF SEQUENTIAL (ASCENDING OR DESCENDING)
        if (isSequential(pinData, length) < 0)
            return -402;

        // 3) FAIL IF MADE OF PAIRED BYTES
        if (isRepeatedPairs(pinData, length) < 0)
            return -403;

        // 4) FAIL IF NO DIGIT OR NO LETTER
        if (hasDigitAndLetter(pinData, length) < 0)
            return -404;

        // 5) FAIL IF More than 2 Same Numeric Nearby
        if (hasRepeatedDigits(pinData, length) < 0)
            return -405;

        return 1; // success

    }


    /**
     * Needs at least one byte, since pinData[0] is read before the loop; a single byte counts as
     * all the same.
     */
    private int isAllSameByte(byte[] pinData, int length) {
        byte first = pinData[0];

        for (int i = 1; i < length; ++i) {
            if (pinData[i] != first)
                return 1;
        }

        return -1;
    }

    /**
     * Compares raw byte values, so letters count too ("abcd"), and '9' followed by '0' continues a
     * run, as in "7890".
     */
    private int isAscending(byte[] pinData, int length) {
        for (int i = 1; i < length; ++i) {
            if (pinData[i] == '0' && pinData[i - 1] == '9')
                continue;

            if (pinData[i] != pinData[i - 1] + 1)
                return 1;
        }
        return -1;
    }

    /**
     * Mirrors isAscending with '0' followed by '9' allowed, as in "2109".
     */
    private int isDescending(byte[] pinData, int length) {
        for (int i = 1; i < length; ++i) {
            if (pinData[i] == '9' && pinData[i - 1] == '0')
                continue;

            if (pinData[i] != pinData[i - 1] - 1)
                return 1;
        }
        return -1;
    }

    private int isSequential(byte[] pinData, int length) {
        if (isAscending(pinData, length) < 0)
            return -1;

        if (isDescending(pinData, length) < 0)
            return -1;

        return 1;
    }

    /**
     * Odd lengths always pass; an even PIN fails only when every pair (0,1), (2,3)... holds equal
     * bytes, e.g. "aabb".
     */
    private int isRepeatedPairs(byte[] pinData, int length) {
        if (length % 2 != 0)
            return 1;

        for (int i = 0; i < length; i += 2) {
            if (pinData[i] != pinData[i + 1])
                return 1;
        }
        return -1;
    }

    private int countDigits(byte[] pinData, int length) {
        int digitCount = 0;
        for (int i = 0; i < length; ++i) {
            if (pinData[i] >= '0' && pinData[i] <= '9')
                ++digitCount;
        }
        return digitCount;
    }

    private int countUpper(byte[] pinData, int length) {
        int digitCount = 0;
        for (int i = 0; i < length; ++i) {
            if (pinData[i] >= 'A' && pinData[i] <= 'Z')
                ++digitCount;
        }
        return digitCount;
    }

    private int countLower(byte[] pinData, int length) {
        int digitCount = 0;
        for (int i = 0; i < length; ++i) {
            if (pinData[i] >= 'a' && pinData[i] <= 'z')
                ++digitCount;
        }
        return digitCount;
    }


    /**
     * Only ASCII digits and letters are counted; -1 means no digit and -2 no letter, and
     * checkPolicy treats both as failure.
     */
    private int hasDigitAndLetter(byte[] pinData, int length) {
        int digitCount = countDigits(pinData, length);
        int upperCount = countUpper(pinData, length);
        int lowerCount = countLower(pinData, length);

        if (digitCount == 0)
            return -1;
        if (upperCount == 0 && lowerCount == 0)
            return -2;

        return 1;
    }

    /**
     * Returns -1 if any byte is not an ASCII digit or letter.
     */
    private int isAlnumOnly(byte[] pinData, int length) {

        int digitCount = countDigits(pinData, length);
        int upperCount = countUpper(pinData, length);
        int lowerCount = countLower(pinData, length);
        if (digitCount + upperCount + lowerCount != length)
            return -1;
        return 1;
    }


    /**
     * Counts adjacent equal digit pairs across the whole PIN, not within one run: "a111" has 2
     * pairs and passes, while "a1111" and "11a22b33" have 3 and fail.
     */
    private int hasRepeatedDigits(byte[] pinData, int length) {
        DebugLog.trace(TlvParser2.decryptString(EMPTY_PREFIX) + pinData.length +
                BioServerStrings.decrypt(EMPTY_TAG) + length + TlvParser2.decryptString(EMPTY_PREFIX));

        int repeatCount = 0;

        for (int i = 0; i < length - 1; ++i) {
            if ((pinData[i] >= '0' && pinData[i] <= '9') &&
                    (pinData[i + 1] >= '0' && pinData[i + 1] <= '9') &&
                    pinData[i] == pinData[i + 1])
                ++repeatCount;
        }

        if (repeatCount > 2)
            return -1;

        return 1;
    }


}
