/*
 * Manages a token key and a session key held in static fields that every instance shares.
 * Enrolment encrypts a raw token with a 16-byte password, then splits the ciphertext and the
 * password into 8-byte halves. The right halves go through KeyHolder.unwrapData into wrappedKey,
 * and the left halves become derivedKey. commitRecord stores wrappedKey through TokenStorage only
 * after a caller sets the initialized flag. signPayload and verifySignature share one layout:
 * digest, length byte, key bytes. The decrypt methods splice a message with a key recovered from
 * the stored token.
 */
package com.dalleria.wellavik.onepass.sdk.tokenmanager;

import android.content.Context;

import com.priretec.fido.uaf.metadata.VerificationMethodDescriptor;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.wellavik.onepass.sdk.common.RaonUtil;
import com.dalleria.wellavik.onepass.sdk.common.RandomIdGenerator;
import com.dalleria.wellavik.onepass.sdk.common.ByteUtils;

import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

public class AuthKeyManager {

    private static final String LOG_TAG = "OPAuthKeyManager";

    /**
     * Used only to construct KeyHolder and TokenStorage; none of the static fields or static
     * methods depend on it.
     */
    private Context context;

    public static final byte[] EMPTY_BYTES = new byte[] {};
    /**
     * Session key shared by all instances, written by deriveSessionKey (16 bytes) or
     * initSessionKey and read by signPayload, whose catch returns null if it was never set.
     */
    private static byte[] derivedKey = null;

    /**
     * Holds the output of the last unwrapKey; commitRecord stores it Base64URL-encoded and then
     * wipes it, and clearRecord wipes it as well.
     */
    private static byte[] wrappedKey = null;
    /**
     * Set by setSession; decryptPayload and decryptToString load the stored token by this id, and
     * verifySignature mixes it into its expected digest.
     */
    private static String userId = null;
    /**
     * enrollKey resets this to 0 through setSession, and getKeyVersion returns it from any
     * instance.
     */
    private static int keyVersion = 1;

    private static final String KEY_ALIAS = "onepassalias";
    /**
     * Its half, 8, is the split point used throughout to cut passwords, ciphertexts, messages and
     * token keys into left and right parts.
     */
    public static final int BLOCK_SIZE = 16;
    /**
     * Size of a SHA-256 digest; verifySignature compares this many leading bytes and reads the
     * length byte at this index.
     */
    public static final int HASH_LENGTH = 32;

    /**
     * Gate checked by commitRecord; unwrapKey and commitRecord both reset it to false, so a caller
     * must set it true between enrolment and commit.
     */
    private static boolean initialized = false;

    public static final int PROTOCOL_V1 = 1;
    public static final int PROTOCOL_V2 = 2;

    /**
     * Encoding of the password text in enrollKey; it is public and not final, so reassigning it
     * changes the password bytes used for later enrolments.
     */
    public static String CHARSET = "UTF-8";

    public AuthKeyManager(Context context) {
        this.context = context;
    }

    public static String getUserId() {
        return userId;
    }

    public int getKeyVersion() {
        return keyVersion;
    }

    /**
     * Because both fields are static, a call from any instance changes the user and version seen
     * by every other instance.
     */
    public static void setSession(String id, int version) {
        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));

        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + id);
        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + version);

        userId = id;
        keyVersion = version;

        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
    }

    public void enrollKey(String rawId, byte[] rawToken) throws OPException  {
        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + rawId);

        byte[] protectPw = null;

        try {
            RandomIdGenerator rig = new RandomIdGenerator();
            // Takes the first 16 characters of the host string as the password; a shorter string
            // makes substring throw, which the catch turns into error 6095. Bytes 0-7 of the
            // result later feed derivedKey and bytes 8-15 feed the unwrap input.
            protectPw = rig.getHost().substring(0, BLOCK_SIZE)
                    .getBytes(CHARSET);
        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, AesCipher.decodeString(""),
                    VerificationMethodDescriptor.decodeString("") + e.getMessage());
            throw new OPException(e.getMessage(), 6095);
        }
        if (protectPw == null) {
            OnePassLogger.e(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
            throw new OPException(AesCipher.decodeString(""), 6052);
        }

        AesCipher aes = new AesCipher();
        // The ciphertext, not rawToken, is what both unwrapKey and deriveSessionKey split, so both
        // results depend on this same password.
        byte[] encRawToken = aes.encrypt(rawToken, protectPw);
        if (encRawToken == null) {
            OnePassLogger.e(LOG_TAG, VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString(""));
            throw new OPException(VerificationMethodDescriptor.decodeString(""), 6051);
        }

        // Runs before the two key steps, so userId already names rawId and keyVersion is 0 even
        // when a later step throws 6053 or 6054.
        setSession(rawId, 0);

        // unwrapKey clears the initialized flag, so commitRecord throws 6055 until
        // setInitialized(true) is called after enrolment.
        if (!unwrapKey(null, encRawToken, protectPw)) {
            OnePassLogger.e(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
            throw new OPException(AesCipher.decodeString(""), 6053);
        }

        if (!deriveSessionKey(null, encRawToken, protectPw)) {
            OnePassLogger.e(LOG_TAG, VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString(""));
            throw new OPException(VerificationMethodDescriptor.decodeString(""), 6054);
        }

    }


    /**
     * Returns data2 followed by data1.
     */
    public byte[] concatBytes(RSAPublicKey pubkey, byte[] data1, byte[] data2) {
        OnePassLogger.d("OPAuthKeyManager", VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString(""));

        // Sized exactly to both inputs, and nothing checks for null arrays. Example: data1 of 24
        // bytes and data2 of 8 give 32 bytes, with data2 in positions 0-7.
        byte[] res = new byte[data1.length + data2.length];
        Arrays.fill(res, (byte) 0);

        System.arraycopy(data2, 0, res, 0, data2.length);
        System.arraycopy(data1, 0, res, data2.length, data1.length);

        OnePassLogger.d("OPAuthKeyManager", VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString(""));

        return res;
    }


    /**
     * Returns false for null or empty inputs; arrays shorter than 8 bytes pass those checks, and
     * System.arraycopy then throws IndexOutOfBoundsException instead.
     */
    private boolean deriveSessionKey(RSAPublicKey pubkey, byte[] rawDerivedData, byte[] rawProtectPw) throws OPException {
        OnePassLogger.d(LOG_TAG, VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString(""));

        if (rawDerivedData == null || rawDerivedData.length <= 0) {
            OnePassLogger.w(LOG_TAG, VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString(""));

            OnePassLogger.d(LOG_TAG, VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString(""));
            return false;
        }
        if (rawProtectPw == null || rawProtectPw.length <= 0) {
            OnePassLogger.w(LOG_TAG, VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString(""));

            OnePassLogger.d(LOG_TAG, VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString(""));
            return false;
        }

        // the session key is built from the first halves of the password and of the encrypted token
        byte[] leftPwd = new byte[BLOCK_SIZE / 2];
        System.arraycopy(rawProtectPw, 0, leftPwd, 0, BLOCK_SIZE / 2);

        byte[] leftData = new byte[BLOCK_SIZE / 2];
        System.arraycopy(rawDerivedData, 0, leftData, 0, BLOCK_SIZE / 2);

        derivedKey = null;

        // Because concatBytes puts its third argument first, derivedKey is password bytes 0-7
        // followed by ciphertext bytes 0-7, 16 bytes in all.
        derivedKey = concatBytes(null, leftData, leftPwd);
        if (derivedKey == null) {
            OnePassLogger.w(LOG_TAG, VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString(""));

            OnePassLogger.d(LOG_TAG, VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString(""));
            return false;
        }

        OnePassLogger.d(LOG_TAG, VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString(""));

        return true;

    }


    /**
     * Uses the right halves that deriveSessionKey leaves out: password bytes 8-15 and ciphertext
     * bytes from 8 to the end. A password under 16 bytes or ciphertext under 8 bytes makes
     * arraycopy throw rather than return false.
     */
    private boolean unwrapKey(RSAPublicKey pubkey, byte[] rawDeviceKey, byte[] protectPassword) throws OPException {
        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));

        if (rawDeviceKey == null || rawDeviceKey.length <= 0) {
            OnePassLogger.w(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));

            OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
            return false;
        }
        if (protectPassword == null || protectPassword.length <= 0) {
            OnePassLogger.w(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));

            OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
            return false;
        }

        byte[] rightPwd = new byte[BLOCK_SIZE / 2];
        System.arraycopy(protectPassword, BLOCK_SIZE / 2, rightPwd, 0,
                BLOCK_SIZE / 2);

        byte[] rightData = new byte[rawDeviceKey.length - BLOCK_SIZE / 2];
        System.arraycopy(rawDeviceKey, BLOCK_SIZE / 2, rightData, 0,
                rawDeviceKey.length - BLOCK_SIZE / 2);

        // The result is rightPwd then rightData, the same length as the ciphertext. Example: a
        // 32-byte ciphertext gives 8 password bytes followed by 24 data bytes.
        byte[] aesEnc = concatBytes(null, rightData, rightPwd);

        KeyHolder keyHolder = new KeyHolder(this.context);

        // The flag is cleared before unwrapping, so a failed unwrap also leaves commitRecord
        // blocked.
        setInitialized(false);
        ByteUtils.wipe(wrappedKey); // 이전 wrappedKey 값을 지운다

        // On null the method returns false and wrappedKey stays null, which commitRecord rejects
        // with 6056.
        wrappedKey = keyHolder.unwrapData(aesEnc);
        if (wrappedKey == null) {
            OnePassLogger.w(LOG_TAG, AesCipher.decodeString(""),
                    VerificationMethodDescriptor.decodeString(""));

            OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
            return false;
        }

        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));

        return true;

    }


    /**
     * Returns null on every failure path: a missing public key, or any exception while encoding,
     * hashing or signing, including a null derivedKey. The signed buffer has the layout
     * verifySignature parses: digest, one length byte, key bytes.
     */
    public String signPayload(byte[] params, String command, String code) {
        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + command);
        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + code);

        byte[] ret = null;
        // messageHash = SHA256(pubKey + signCnt + code)
        try{
            KeyHolder kh = new KeyHolder(context);

            PublicKey pubKey = kh.getPublicKey();
            if(pubKey == null) {
                OnePassLogger.w(LOG_TAG, AesCipher.decodeString(""),
                        VerificationMethodDescriptor.decodeString(""));

                OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
                return null;
            }

            // The hashed public key is the ASCII bytes of its Base64URL text rather than the raw
            // encoding, while code is Base64URL-decoded to raw bytes before hashing.
            byte[] pubKeyEnc = Base64URLHelper.encode(pubKey.getEncoded()).getBytes();
            byte[] _signCnt = command.getBytes("UTF-8");
            byte[] _code = Base64URLHelper.decode(code);

            OnePassLogger.printHex(LOG_TAG, AesCipher.decodeString(""),
                    VerificationMethodDescriptor.decodeString(""), pubKey.getEncoded());
            OnePassLogger.printHex(LOG_TAG, AesCipher.decodeString(""),
                    VerificationMethodDescriptor.decodeString(""), _signCnt);
            OnePassLogger.printHex(LOG_TAG, AesCipher.decodeString(""),
                    VerificationMethodDescriptor.decodeString(""), _code);

            byte[] totalBuffer = new byte[pubKeyEnc.length + _signCnt.length + _code.length];
            System.arraycopy(pubKeyEnc, 0, totalBuffer, 0, pubKeyEnc.length);
            System.arraycopy(_signCnt, 0, totalBuffer, pubKeyEnc.length + 0, _signCnt.length);
            System.arraycopy(_code, 0, totalBuffer, pubKeyEnc.length + _signCnt.length, _code.length);

            OnePassLogger.printHex(LOG_TAG, AesCipher.decodeString(""),
                    VerificationMethodDescriptor.decodeString(""), totalBuffer);

            byte[] messageHash = RaonUtil.SHA256(totalBuffer);

            // append (derived key length, derived key)
            totalBuffer = new byte[messageHash.length + 1 + derivedKey.length];
            System.arraycopy(messageHash, 0, totalBuffer, 0, messageHash.length);
            // The length is stored in one signed byte; with the 16-byte key from deriveSessionKey
            // the buffer is 32 + 1 + 16 = 49 bytes and this byte holds 16.
            totalBuffer[messageHash.length + 0] = (byte) derivedKey.length;
            System.arraycopy(derivedKey, 0, totalBuffer, messageHash.length + 1, derivedKey.length);

            // KeyHolder.sign is static and receives params unchanged; its result is
            // Base64URL-encoded on return.
            ret = KeyHolder.sign(params, totalBuffer);

        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, AesCipher.decodeString(""),
                    VerificationMethodDescriptor.decodeString("") + e.getMessage());

            OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));

            return null;
        }

        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));

        return Base64URLHelper.encodeToString(ret);
    }


    /**
     * Deletes any record for rawId before saving one whose key field is the literal four-character
     * text "null". wrappedKey and the initialized flag are left untouched.
     */
    public void saveRecord(String rawId, String code, String type, String timestamp, String args) {
        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));

        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + rawId);
        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + code);
        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + type);
        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + timestamp);
        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + args);

        TokenStorage tStorage = new TokenStorage(this.context);
        tStorage.delete(rawId);

        tStorage.save(rawId, "null", code, type,
                timestamp, args);

        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
    }


    /**
     * Requires a non-empty wrappedKey (else 6056) and then the initialized flag (else 6055). After
     * saving, it clears the flag and wipes wrappedKey, so a second commit fails with 6055 unless
     * setInitialized(true) is called again.
     */
    public void commitRecord(String rawId, String code, String type, String timestamp, String args) throws OPException {
        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));

        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + rawId);
        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + code);
        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + type);
        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + timestamp);
        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + args);

        if(wrappedKey == null || wrappedKey.length <= 0) {
            OnePassLogger.e(LOG_TAG, AesCipher.decodeString(""),
                    VerificationMethodDescriptor.decodeString("") + args);

            throw new OPException(AesCipher.decodeString(""), 6056);
        }

        if(initialized == false) {
            OnePassLogger.e(LOG_TAG, VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString("")
                    + args);

            throw new OPException(VerificationMethodDescriptor.decodeString(""), 6055);
        }

        TokenStorage tStorage = new TokenStorage(this.context);
        tStorage.delete(rawId);

        // The record keeps the wrapped key as Base64URL text; decryptPayload and decryptToString
        // later load that text by userId and decode it.
        tStorage.save(rawId, Base64URLHelper.encodeToString(wrappedKey),
                code, type, timestamp, args);

        setInitialized(false);
        ByteUtils.wipe(wrappedKey);

        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
    }


    /**
     * When rawId equals the string returned by decodeString, every record is deleted; any other
     * value deletes only that record. equals is called on the decoded string, so a null rawId
     * takes the single-delete branch. derivedKey, userId and the flag are left unchanged.
     */
    public void clearRecord(String rawId) {
        OnePassLogger.d("OPAuthKeyManager", VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString(""));
        OnePassLogger.i("OPAuthKeyManager", VerificationMethodDescriptor.decodeString(""),
                AesCipher.decodeString("") + rawId);

        TokenStorage tStorage = new TokenStorage(this.context);
        if (VerificationMethodDescriptor.decodeString("").equals(rawId)) {
            tStorage.deleteAll();
        } else {
            tStorage.delete(rawId);
        }

        ByteUtils.wipe(wrappedKey);

        OnePassLogger.d("OPAuthKeyManager", AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
    }


    /**
     * Decrypts message with KeyHolder and expects signPayload's layout. The first 32 bytes must
     * equal SHA-256 of userId followed by signature in UTF-8. A mismatch throws 6040, which the
     * first catch rethrows unchanged, and any other exception becomes 6039.
     */
    public String verifySignature(byte[] message, String signature) throws OPException {
        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));

        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + signature);

        String ret = null;

        try {
            KeyHolder kh = new KeyHolder(this.context);

            byte[] decrypted = kh.decryptWithKey(message);

            // If no session is set, userId is null and Java string concatenation hashes the text
            // "null" followed by signature.
            byte[] messageDigest = RaonUtil.SHA256((getUserId() + signature).getBytes("UTF-8"));

            byte[] digest = new byte[HASH_LENGTH];

            System.arraycopy(decrypted, 0, digest, 0, HASH_LENGTH);

            OnePassLogger.printHex(LOG_TAG, AesCipher.decodeString(""),
                    VerificationMethodDescriptor.decodeString(""), messageDigest);
            OnePassLogger.printHex(LOG_TAG, AesCipher.decodeString(""),
                    VerificationMethodDescriptor.decodeString(""), digest);
            if (!Arrays.equals(digest, messageDigest)) {
                OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""),
                        VerificationMethodDescriptor.decodeString(""));

                OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));

                throw new OPException(AesCipher.decodeString(""), 6040);
            }

            // layout after the digest: one length byte, then the key bytes
            int signatureLength = decrypted[HASH_LENGTH];
            // The length byte is signed, so values above 127 become negative and the allocation
            // throws, which is reported as 6039. Example: a 49-byte buffer with 16 at index 32
            // yields bytes 33-48.
            byte[] derivedKeyBytes = new byte[signatureLength];

            System.arraycopy(decrypted, HASH_LENGTH + 1, derivedKeyBytes, 0,
                    signatureLength);

            ret = Base64URLHelper.encodeToString(derivedKeyBytes);

            OnePassLogger.i(LOG_TAG, VerificationMethodDescriptor.decodeString(""),
                    AesCipher.decodeString("") + signatureLength);
        } catch (OPException re) {
            OnePassLogger.e(LOG_TAG, VerificationMethodDescriptor.decodeString(""),
                    AesCipher.decodeString("") + re.getMessage());
            OnePassLogger.d(LOG_TAG, VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString(""));
            throw re;

        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, VerificationMethodDescriptor.decodeString(""),
                    AesCipher.decodeString("") + e.getMessage());
            OnePassLogger.d(LOG_TAG, VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString(""));
            throw new OPException(e.getMessage(), 6039);
        }
        OnePassLogger.d(LOG_TAG, VerificationMethodDescriptor.decodeString(""), AesCipher.decodeString(""));

        return ret;
    }

    /**
     * Rebuilds a 16-byte AES key and a ciphertext from the decoded message and from the key
     * recovered from the stored token for userId. The token is loaded before the try, so anything
     * load throws is not converted to 6044. Inside, an OPException passes through unchanged and
     * any other exception becomes 6044.
     */
    public byte[] decryptPayload(String message) throws OPException {
        byte[] ret = null;
        TokenStorage ts = new TokenStorage(context);
        String token = ts.load(getUserId());
        try {
            KeyHolder kh = new KeyHolder(context);
            byte[] tokenCryptoKey = kh.decryptWithKey(Base64URLHelper.decode(token));
            byte[] messageBytes = Base64URLHelper.decode(message);

            // Key is message bytes 0-7 then token-key bytes 0-7; ciphertext is the message from
            // byte 8 then the token key from byte 8. Example: a 40-byte message and a 24-byte
            // token key give 32 + 16 = 48 bytes.
            byte[] leftBytes = new byte[BLOCK_SIZE];
            byte[] rightBytes = new byte[messageBytes.length + tokenCryptoKey.length - BLOCK_SIZE];
            System.arraycopy(messageBytes, 0, leftBytes, 0, BLOCK_SIZE / 2);
            System.arraycopy(tokenCryptoKey, 0, leftBytes, BLOCK_SIZE / 2, BLOCK_SIZE / 2);
            System.arraycopy(messageBytes, BLOCK_SIZE / 2, rightBytes, 0, messageBytes.length - BLOCK_SIZE / 2);
            System.arraycopy(tokenCryptoKey, BLOCK_SIZE / 2, rightBytes, messageBytes.length - BLOCK_SIZE / 2, tokenCryptoKey.length - BLOCK_SIZE / 2);
            AesCipher aesCipher = new AesCipher();
            ret = aesCipher.decrypt(rightBytes, leftBytes);
        } catch (OPException re) {
            OnePassLogger.e(LOG_TAG, AesCipher.decodeString(""),
                    VerificationMethodDescriptor.decodeString("") + re.getMessage());
            OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
            throw re;
        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, AesCipher.decodeString(""),
                    VerificationMethodDescriptor.decodeString("") + e.getMessage());
            OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
            throw new OPException(e.getMessage(), 6044);
        }
        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        return ret;
    }

    /**
     * Same splice as decryptPayload, but taken from the tail: the key is the last 8 bytes of each
     * input, and the ciphertext is each input without those bytes. Here every exception,
     * OPException included, is rethrown as a new 6044.
     */
    public String decryptToString(String message) throws OPException {
        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
        OnePassLogger.i(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString("") + message);

        String ret = null;
        TokenStorage ts = new TokenStorage(context);
        String token = ts.load(getUserId());
        try {
            KeyHolder kh = new KeyHolder(context);
            byte[] tokenCryptoKey = kh.decryptWithKey(Base64URLHelper.decode(token));
            byte[] messageBytes = Base64URLHelper.decode(message);

            byte[] leftBytes = new byte[BLOCK_SIZE];
            byte[] rightBytes = new byte[messageBytes.length + tokenCryptoKey.length - BLOCK_SIZE];
            // Example: with a 40-byte message and a 24-byte token key, the key is message[32..39]
            // plus tokenKey[16..23], and the ciphertext is message[0..31] plus tokenKey[0..15], 48
            // bytes.
            System.arraycopy(messageBytes, messageBytes.length - BLOCK_SIZE / 2, leftBytes, 0, BLOCK_SIZE / 2);
            System.arraycopy(tokenCryptoKey, tokenCryptoKey.length - BLOCK_SIZE / 2, leftBytes, BLOCK_SIZE / 2, BLOCK_SIZE / 2);
            System.arraycopy(messageBytes, 0, rightBytes, 0, messageBytes.length - BLOCK_SIZE / 2);
            System.arraycopy(tokenCryptoKey, 0, rightBytes, messageBytes.length - BLOCK_SIZE / 2, tokenCryptoKey.length - BLOCK_SIZE / 2);
            AesCipher aesCipher = new AesCipher();

            byte[] dec = aesCipher.decrypt(rightBytes, leftBytes);
            // new String without a charset decodes with the platform default charset.
            ret = new String(dec);
        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, AesCipher.decodeString(""),
                    VerificationMethodDescriptor.decodeString("") + e.getMessage());
            OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));
            throw new OPException(e.getMessage(), 6044);
        }
        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));

        return ret;
    }

    /**
     * Replaces the shared derivedKey with leading bytes of serverRandom followed by leading bytes
     * of clientRandom, and returns true. Any exception, such as from a null array, is logged and
     * yields false; if it comes before the assignment, derivedKey keeps its old value.
     */
    public boolean initSessionKey(RSAPublicKey pubkey,
                                  byte[] serverRandom, byte[] clientRandom) {
        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));

        boolean ret = false;

        try {
            byte[] devicebuffer = new byte[serverRandom.length
                    + clientRandom.length];
            Arrays.fill(devicebuffer, (byte) 0);

            // Example: 32-byte inputs give slen = clen = 16. Server bytes 0-15 fill positions
            // 0-15, client bytes 0-15 fill positions 16-31, and derivedKey has 32 bytes.
            int slen = (serverRandom.length / 2);
            int clen = (clientRandom.length / 2);

            // odd lengths round the half down by one more
            if ((serverRandom.length % 2) != 0)
                slen -= 1;
            if ((clientRandom.length % 2) != 0)
                clen -= 1;

            System.arraycopy(serverRandom, 0, devicebuffer, 0, serverRandom.length
                    -slen);
            // The client part starts at slen and overwrites any server bytes past it. Example: a
            // 33-byte serverRandom gives slen 15 and copies 18 bytes, then 32-byte client data at
            // offset 15 covers positions 15-17, giving a 31-byte key. A 1-byte input gives a half
            // of -1 and throws.
            System.arraycopy(clientRandom, 0, devicebuffer, slen, clientRandom.length
                    -clen);
            slen += clen;

            derivedKey = new byte[slen];
            System.arraycopy(devicebuffer, 0, derivedKey, 0, slen);

            KeyHolder kh = new KeyHolder(this.context);
            ret = true;

        } catch (Exception e) {
            OnePassLogger.e(LOG_TAG, AesCipher.decodeString(""),
                    VerificationMethodDescriptor.decodeString("") + e.getMessage());
        }

        OnePassLogger.d(LOG_TAG, AesCipher.decodeString(""), VerificationMethodDescriptor.decodeString(""));

        return ret;
    }

    /**
     * Only writer of the flag; within this class it is called with false only, so setting it true
     * before commitRecord is up to the caller.
     */
    public static void setInitialized(boolean flag) {
        initialized = flag;
    }

}
