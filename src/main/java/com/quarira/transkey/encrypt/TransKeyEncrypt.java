/*
 * Encrypts typed characters one at a time: each becomes a 16-byte block that a TransKeyCipher,
 * keyed by the caller's secure key, encrypts, and the result comes back as hex in one of three
 * encodings chosen by encodingType. Each block holds a keypad marker byte, a one-based index into
 * that keypad's key-code table and 14 random bytes, so the same character gives different
 * ciphertext each time. The hex of the character blocks is kept bare, kept with a keyed digest in
 * front, and also extended with encrypted random blocks up to 32 blocks under its own digest.
 * Instance fields hold per-call state that encrypt resets through clear, so concurrent calls on
 * one instance overwrite each other.
 */
package com.quarira.transkey.encrypt;

import com.quarira.transkey.PopupWindows;
import com.quarira.transkey.TransKeyCipher;
import com.quarira.transkey.pattern.zhanghai.PatternStrings;
import com.quarira.transkey.support.KeyDigest;
import com.quarira.transkey.crypto.EccKeyWrapper;
import com.quarira.transkey.crypto.RsaKeyWrapper;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class TransKeyEncrypt {
    /**
     * Result codes stored in lastError: 0 is success and each negative value marks the step of
     * encrypt that failed.
     */
    public static final int ERR_MTKENCRYPT_NORMAL = 0;
    public static final int ERR_MTKENCRYPT_INVALIDPLAIN = -1;
    public static final int ERR_MTKENCRYPT_INVALIDENCODINGTYPE = -2;
    public static final int ERR_MTKENCRYPT_CREATESECURERANDOM = -3;
    public static final int ERR_MTKENCRYPT_ENCRYPT = -4;
    /**
     * Accepted encodingType values: 1 returns the bare ciphertext hex, 2 puts a digest in front of
     * it, 3 returns the 32-block padded form with its own digest.
     */
    public static final int ENCODING_CIPHER = 1;
    public static final int ENCODING_CIPHER_EX = 2;
    public static final int ENCODING_CIPHER_EX_WITHPADDING = 3;
    /**
     * Key-code tables searched by indexOf; a character's position plus one becomes block byte 1,
     * and a code absent from the table gives byte 1 the value 1.
     */
    private static int[] lowerKeyCodes = {};
    private static int[] upperKeyCodes = {};
    private static int[] symbolKeyCodes = {};
    private String combinedData;
    /**
     * Plaintext block: byte 0 is the keypad marker, byte 1 the key index, bytes 2 to 15 random.
     */
    private byte[] block;
    /**
     * Counts the 16-byte encrypted blocks held in cipherData and sizes the array when a block is
     * appended.
     */
    private int blockCount;
    private byte[] cipherData;
    private int lastError;
    private final String version;
    /**
     * Random bytes copied into block positions 2 to 15; a fresh array replaces it after each use.
     */
    private byte[] randomBytes;
    /**
     * Keypad types returned by keypadTypeOf and used as the switch cases in encrypt.
     */
    public static final int QWERTY_LOWER_KEYPAD_TYPE = 5;
    public static final int QWERTY_UPPER_KEYPAD_TYPE = 6;
    public static final int SYMBOL_KEYPAD_TYPE = 9;
    private String hexData;
    private String paddedHex;

    /**
     * Allocates the block and random buffers once; clear then resets the per-call outputs.
     */
    public TransKeyEncrypt() {
        this.version = "";
        this.cipherData = null;
        this.blockCount = 0;
        this.randomBytes = new byte[14];
        this.block = new byte[16];
        this.clear();
    }

    /**
     * Resets the error code and every output of an earlier call; the block and random buffers are
     * kept.
     */
    public void clear() {
        this.lastError = 0;
        this.cipherData = null;
        this.blockCount = 0;

        this.hexData = null;
        this.combinedData = null;
        this.paddedHex = null;
    }

    /**
     * Null or empty input returns null with lastError -1 before any cipher work. Example: plain
     * "ab" gives 2 character blocks and 30 padding blocks, 32 blocks in all.
     */
    public String encrypt(char[] plain, byte[] secureKey, int encodingType) {
        this.clear();
        if (plain == null || plain.length < 1) {
            this.lastError = -1;
            return null;
        }
        byte[] encryptedData = null;
        TransKeyCipher cipher = new TransKeyCipher();
        cipher.setSecureKey(secureKey);
        for (char c : plain) {
            int keypadType = this.keypadTypeOf(c);
            switch (keypadType) {
                // Lower-case marker is 6, type 5 plus one, written as a literal.
                case 5: {
                    this.block[0] = 6;
                    this.block[1] = (byte) (this.indexOf(TransKeyEncrypt.lowerKeyCodes, TransKeyCipher.ENC_WORD(c)) + 1);
                    break;
                }
                // Marker is keypad type plus one: 7 for upper case, 10 for symbols.
                case 6: {
                    this.block[0] = (byte) (keypadType + 1);
                    this.block[1] = (byte) (this.indexOf(TransKeyEncrypt.upperKeyCodes, TransKeyCipher.ENC_WORD(c)) + 1);
                    break;
                }
                case 9: {
                    this.block[0] = (byte) (keypadType + 1);
                    this.block[1] = (byte) (this.indexOf(TransKeyEncrypt.symbolKeyCodes, TransKeyCipher.ENC_WORD(c)) + 1);
                    break;
                }
            }
            // If the named algorithm is unavailable, a default SecureRandom fills the bytes and
            // encryption goes on; any other failure aborts with -3.
            try {
                SecureRandom random = SecureRandom.getInstance(PopupWindows.decode(""));
                random.nextBytes(this.randomBytes);
                System.arraycopy(this.randomBytes, 0, this.block, 2, this.randomBytes.length);
            } catch (NoSuchAlgorithmException e) {
                SecureRandom r = new SecureRandom();
                byte[] bLast = new byte[14];
                r.nextBytes(bLast);
                System.arraycopy(bLast, 0, this.block, 2, 14);
                e.printStackTrace();
            } catch (Exception e) {
                this.lastError = -3;
                e.printStackTrace();
                return null;
            }
            // A new array, so the bytes just copied are not used again for the next block.
            this.randomBytes = new byte[14];
            // A space overrides what the switch wrote, marker 6 and index 37, after the random
            // bytes are in place.
            if (c == ' ') {
                this.block[0] = 6;
                this.block[1] = 37;
            }
            try {
                encryptedData = cipher.encryptData(this.block, 16);
                // Appends by copying into a larger array sized (blockCount + 1) * 16, so the third
                // block makes a 48-byte array.
                if (this.blockCount > 0) {
                    byte[] merged = new byte[(this.blockCount + 1) * 16];
                    System.arraycopy(this.cipherData, 0, merged, 0, this.cipherData.length);
                    System.arraycopy(encryptedData, 0, merged, this.cipherData.length, encryptedData.length);
                    this.cipherData = merged;
                } else {
                    this.cipherData = encryptedData;
                }
                ++this.blockCount;
            } catch (Exception e) {
                this.lastError = -4;
                e.printStackTrace();
                return null;
            }
        }
        // A zeroed block means padding blocks have bytes 0 and 1 equal to zero and only random
        // bytes after them.
        this.block = new byte[16];
        this.hexData = TransKeyCipher.asHexString(this.cipherData);
        this.paddedHex = this.hexData;
        // The digest covers the lower-cased hex and the secure key; combinedData is that digest's
        // hex followed by the ciphertext hex.
        String hexHash = TransKeyCipher.asHexString(KeyDigest.digest(this.hexData.toLowerCase(), secureKey, 16));
        this.combinedData = hexHash + this.hexData;
        // pad the output with encrypted random blocks up to 32 blocks in total
        for (int i = 0; i < 32 - plain.length; ++i) {
            try {
                SecureRandom padRandom = SecureRandom.getInstance(PatternStrings.decode(""));
                padRandom.nextBytes(this.randomBytes);
                System.arraycopy(this.randomBytes, 0, this.block, 2, this.randomBytes.length);
            } catch (NoSuchAlgorithmException e) {
                SecureRandom r2 = new SecureRandom();
                byte[] bLast2 = new byte[14];
                r2.nextBytes(bLast2);
                System.arraycopy(bLast2, 0, this.block, 2, 14);
                e.printStackTrace();
            } catch (Exception e) {
                this.lastError = -3;
                e.printStackTrace();
                return null;
            }
            this.randomBytes = new byte[14];
            // Padding blocks are hex-encoded with toHex, and an exception from encryptData here is
            // outside the try, so it reaches the caller without setting lastError.
            String padHex = toHex(cipher.encryptData(this.block, 16));
            this.paddedHex += padHex;
        }
        this.block = new byte[16];
        // This digest covers all padded hex, so it differs from the prefix in combinedData.
        String paddingInfoHash = TransKeyCipher.asHexString(KeyDigest.digest(this.paddedHex.toLowerCase(), secureKey, 16));
        this.paddedHex = paddingInfoHash + this.paddedHex;
        // All three encodings are built on every call; encodingType only picks which one to
        // return, and any other value gives null with -2 after all the work is done.
        if (encodingType == 1) {
            return this.hexData;
        }
        if (encodingType == 2) {
            return this.combinedData;
        }
        if (encodingType == 3) {
            return this.paddedHex;
        }
        this.lastError = -2;
        return null;
    }

    /**
     * Static calls that pass straight to RsaKeyWrapper or EccKeyWrapper and use no instance state.
     */
    public static String encryptSecureKeyByRSA(String randomNum, String encPubKeyCrypt, byte[] ksPublcKey) {
        return RsaKeyWrapper.encrypt(randomNum, encPubKeyCrypt, ksPublcKey);
    }

    public static String encryptSecureKeyByRSA(String randomNum, String encPubKeyCrypt, byte[] ksTempPublicKey, byte[] ksPublcKey) {
        return RsaKeyWrapper.encrypt(randomNum, encPubKeyCrypt, ksTempPublicKey, ksPublcKey);
    }

    public static String encryptSecureKeyByECC(String randomNum, String encSeedCrypt, byte[] ksPublcKey) {
        return EccKeyWrapper.encrypt(randomNum, encSeedCrypt, ksPublcKey);
    }

    public int getLastError() {
        return this.lastError;
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * Linear search for the first match; a missing value gives 0, the same as a match on the first
     * entry.
     */
    private int indexOf(int[] set, int value) {
        for (int i = 0; i < set.length; ++i) {
            if (set[i] == value) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Tests the character against two decoded regular expressions in order; a character matching
     * neither counts as a symbol, type 9.
     */
    private int keypadTypeOf(char c) {
        String ch = String.valueOf(c);
        if (ch.matches(PopupWindows.decode(""))) {
            return 5;
        }
        if (ch.matches(PatternStrings.decode(""))) {
            return 6;
        }
        return 9;
    }

    /**
     * Returns null for null or empty input; for each byte it masks to 0 to 255 and appends the
     * last two characters of a decoded prefix joined with Integer.toHexString.
     */
    private static String toHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) return null;
        StringBuffer buf = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; ++i) {
            String hex = PopupWindows.decode("") + Integer.toHexString(bytes[i] & 255);
            int len = hex.length();
            buf.append(hex.substring(len - 2));
        }
        return buf.toString();
    }
}
