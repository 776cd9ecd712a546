/*
 * Protects a caller's data by encrypting it with a fresh 16-byte AES key, then splitting the key
 * and the ciphertext into two halves. storeKey keeps the first 8 bytes of each as derivedKey in
 * memory and wraps the rest with KeyHolder as keyBytes. updateRecord then writes keyBytes into the
 * SQLite record for the current alias. signPayload puts derivedKey behind a SHA-256 hash and
 * encrypts it through KeyHolder.encryptWith. loadStoredKey checks a blob of the same layout, given
 * through setSeedPart and setSeedSalt, joins both halves and decrypts the original data. The other
 * methods reset, delete or read records and log certificates when logging is writable.
 */
package com.dalleria.wellavik.onepass.sdk.tokenmanager.biotoken;

import android.content.Context;
import android.util.Base64;

import com.priretec.fido.uaf.processor.RegReq;
import com.priretec.fido.uaf.protocol.AttestationCertificateChain;
import com.priretec.fido.uaf.util.Base64URLHelper;
import com.dalleria.common.context.data.AdditionalCertInfoContext;
import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OPLoggerManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.common.util.OPByteUtils;
import com.dalleria.crypto.KSHex;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWLibrary;
import com.dalleria.ksw.RSKSWUtils;
import com.dalleria.wellavik.onepass.biocertmanager.OPBioSQLiteOpenHandler;
import com.dalleria.wellavik.onepass.sdk.common.PhoneInfo;
import com.dalleria.wellavik.onepass.sdk.common.RaonUtil;
import com.dalleria.wellavik.onepass.sdk.common.RandomIdGenerator;
import com.dalleria.wellavik.onepass.sdk.settings.OPDataManager;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.AesCipher;
import com.dalleria.wellavik.onepass.sdk.tokenmanager.KeyHolder;

import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;

public class OPBioAuthKeyManager {
    private static final String TAG = "OPBioAuthKeyManager";
    public static final String UTF8_CHARSET = "UTF-8";
    /**
     * Size of a SHA-256 digest; verifyAndDecodePayload reads this many bytes as the hash, then one
     * length byte at this index.
     */
    public static final int HASH_LENGTH = 32;
    /**
     * AES key size in bytes; storeKey takes this many characters of a random id, and loadStoredKey
     * rebuilds a key of this size from two 8-byte halves.
     */
    public static final int KEY_LENGTH = 16;
    public static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Written as a literal placeholder into the seven certificate and key columns when resetRecord
     * recreates a row.
     */
    public static final String NULL_STRING = "null";
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    private static final String DEFAULT_ALIAS = "onepassaliasBio";
    /**
     * One instance shared by getInstance; it is set back to null by clearState and Release.
     */
    private static OPBioAuthKeyManager instance = null;
    private Context context;
    /**
     * Alias of the current record; every database read or update by alias uses this value.
     */
    private String token = null;
    /**
     * The data given to storeKey, wrapped by KeyHolder; takePendingData unwraps it once and clears
     * it.
     */
    private byte[] pendingData = null;
    /**
     * First 8 bytes of the AES key followed by the first 8 bytes of the ciphertext, 16 bytes in
     * all; signPayload needs it, so storeKey must run first on this instance.
     */
    private byte[] derivedKey = null;
    /**
     * KeyHolder-wrapped second halves (key bytes 8 to 15, then the ciphertext from byte 8); held
     * only until updateRecord writes them to the database.
     */
    private byte[] keyBytes = null;
    private String cachedId;
    /**
     * Encrypted blob passed to verifyAndDecodePayload by loadStoredKey; it must be set before
     * loadStoredKey is called.
     */
    private byte[] seedPart;
    /**
     * Text appended to the alias before hashing in verifyAndDecodePayload; it must be set before
     * loadStoredKey is called.
     */
    private String seedSalt;
    private AdditionalCertInfoContext certInfo;

    public OPBioAuthKeyManager(Context context) {
        this.context = context;
    }

    /**
     * Creates the instance lazily on the first call; later calls return it and ignore their
     * context argument.
     */
    public static OPBioAuthKeyManager getInstance(Context context) {
        if (instance == null) {
            instance = new OPBioAuthKeyManager(context);
        }
        return instance;
    }

    public String getAlias() {
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
        if (token == null || token.isEmpty()) {
            OnePassLogger.w(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
        }
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
        return token;
    }

    public void setAlias(String token) {
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
        OnePassLogger.i(TAG, RegReq.c_6(""),
                new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(token).toString());

        this.token = token;
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
    }

    /**
     * Encrypts pendingData and splits the AES key and the ciphertext so that each half alone
     * cannot rebuild the data. Error codes: 6095 if no key can be made from the random id, 6051 if
     * encryption returns null, 6053 if the wrapped half fails, 6054 if derivedKey fails. The alias
     * and the wrapped pending data are set before the split, so a later failure leaves them set.
     */
    public void storeKey(String token, byte[] pendingData) throws OPException {
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
        OnePassLogger.i(TAG, RegReq.c_6(""),
                new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(token).toString());
        byte[] encData = null;
        byte[] encryptKey = null;

        try {
            String id = new RandomIdGenerator().getHost();
            // Takes the first 16 characters of a random id as the key; an id shorter than 16
            // throws, and that is reported as error 6095.
            encryptKey = id.substring(0, 16).getBytes(UTF8_CHARSET);
        } catch (Exception ex) {
            OnePassLogger.e(TAG, RegReq.c_6(""),
                    new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(ex.getMessage()).toString());
            throw new OPException(ex.getMessage(),6095);
        }

        // 생성한 id로 키생성 , 길이는16자리 고정
        if (encryptKey == null) {
            OnePassLogger.e(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            throw new OPException(RegReq.c_6(""),6052);
        }

        AesCipher aesCipher = new AesCipher();

        encData = aesCipher.encrypt(pendingData,encryptKey);

        if (encData == null) {
            OnePassLogger.e(TAG, AttestationCertificateChain.c_6(""),
                    RegReq.c_6(""));
            throw new OPException(AttestationCertificateChain.c_6(""),6051);
        }

        // The alias must be set here, because updateRecord later writes keyBytes under this.token.
        setAlias(token);
        storePendingData(pendingData);

        // 암호화 데이터와 키의 뒷부분으로 저장할 키 생성
        if (!decryptAndStoreKey(null, encData, encryptKey)) {
            OnePassLogger.e(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            throw new OPException(RegReq.c_6(""),6053);
        }

        // 저장후 바로 서명위한 파생키 저장
        if (!deriveDerivedKey(null, encData, encryptKey)) {
            OnePassLogger.e(TAG, AttestationCertificateChain.c_6(""),
                    RegReq.c_6(""));
            throw new OPException(AttestationCertificateChain.c_6(""),6054);
        }

        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
    }

    /**
     * Returns b2 followed by b1, the opposite of the parameter order. For example, b1 = {1,2} and
     * b2 = {3} gives {3,1,2}.
     */
    public byte[] concatBytes(RSAPublicKey publicKey, byte[] b1, byte[] b2) {
        OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                RegReq.c_6(""));
        byte[] result = new byte[b1.length + b2.length];
        Arrays.fill(result, (byte) 0);
        System.arraycopy(b2, 0, result, 0, b2.length);
        System.arraycopy(b1, 0, result, b2.length, b1.length);

        OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                RegReq.c_6(""));
        return result;
    }

    /**
     * Sets derivedKey to key[0..7] followed by sessionId[0..7]. Both arrays need at least 8 bytes
     * for the copies below; the checks only reject null or empty input, and return false without
     * changing derivedKey.
     */
    private boolean deriveDerivedKey(RSAPublicKey publicKey, byte[] sessionId, byte[] key) {
        OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                RegReq.c_6(""));
        if (sessionId == null || sessionId.length <= 0) {
            OnePassLogger.w(TAG, AttestationCertificateChain.c_6(""),
                    RegReq.c_6(""));
            OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                    RegReq.c_6(""));
            return false;
        }
        if (key == null || key.length <= 0) {
            OnePassLogger.w(TAG, AttestationCertificateChain.c_6(""),
                    RegReq.c_6(""));
            OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                    RegReq.c_6(""));
            return false;
        }

        // 키 앞 8byte 자르기
        byte[] by1 = new byte[8];
        System.arraycopy(key, 0, by1, 0, 8);
        // 암호화 데이터 앞 8 byte 자르기
        byte[] by2 = new byte[8];
        System.arraycopy(sessionId, 0, by2, 0, 8);

        derivedKey = null;
        // 자른 키를 이어 붙여 저장
        derivedKey = concatBytes(null, by2, by1);
        if (derivedKey == null) {
            OnePassLogger.w(TAG, AttestationCertificateChain.c_6(""),
                    RegReq.c_6(""));
            OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                    RegReq.c_6(""));
            return false;
        }
        OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                RegReq.c_6(""));
        return true;
    }

    /**
     * Builds the other half, sessionBy[8..15] followed by ecdata from byte 8 on, and wraps it with
     * KeyHolder into keyBytes. For a 32-byte ciphertext the seed is 8 + 24 = 32 bytes. It returns
     * false on empty input or when wrapping gives null.
     */
    private boolean decryptAndStoreKey(RSAPublicKey publicKey, byte[] ecdata, byte[] sessionBy) throws OPException {
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
        if (ecdata == null || ecdata.length <= 0) {
            OnePassLogger.w(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            OnePassLogger.d(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            return false;
        }
        if (sessionBy == null || sessionBy.length <= 0) {
            OnePassLogger.w(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            OnePassLogger.d(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            return false;
        }

        byte[] by1 = new byte[8];
        // sessionBy needs at least 16 bytes here, and ecdata at least 8 for the length below not
        // to go negative.
        System.arraycopy(sessionBy, 8, by1, 0, 8);

        byte[] by2 = new byte[ecdata.length - 8];
        System.arraycopy(ecdata, 8, by2, 0, by2.length);

        // 자른 데이터 서로 교체
        byte[] seed = concatBytes(null, by2, by1);

        KeyHolder keyHolder = new KeyHolder(context,true);

        // The previous keyBytes is handed to OPByteUtils.initByteArray before the field is
        // replaced.
        OPByteUtils.initByteArray(keyBytes);
        keyBytes = keyHolder.encrypt(seed);

        if (keyBytes == null) {
            OnePassLogger.w(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            OnePassLogger.d(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            return false;
        }

        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
        return true;
    }

    /**
     * Builds hash || length byte || derivedKey, where the hash is SHA-256 over the Base64URL text
     * of the KeyHolder public key, the UTF-8 payload and the Base64URL-decoded alias, in that
     * order. It then encrypts the result with KeyHolder.encryptWith and returns it
     * Base64URL-encoded. Any exception, including derivedKey still being null because storeKey has
     * not run, returns null. A missing public key also returns null.
     */
    public String signPayload(byte[] encryptData, String payload, String alias) {
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));

        byte[] signed;
        try {
            KeyHolder keyHolder = new KeyHolder(context, true);

            PublicKey key = keyHolder.getPublicKey();

            if (key == null) {
                OnePassLogger.w(TAG, RegReq.c_6(""),
                        AttestationCertificateChain.c_6(""));
                OnePassLogger.d(TAG, RegReq.c_6(""),
                        AttestationCertificateChain.c_6(""));
                return null;
            }

            // The key is hashed as the bytes of its Base64URL text, not as its raw DER encoding,
            // so a verifier must encode it the same way.
            byte[] encKeyBytes = Base64URLHelper.encode(key.getEncoded()).getBytes();
            byte[] codes = payload.getBytes(UTF8_CHARSET);
            byte[] aliasBytes = Base64URLHelper.decode(alias);

            OnePassLogger.printHex(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""), key.getEncoded());
            OnePassLogger.printHex(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""), codes);
            OnePassLogger.printHex(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""), aliasBytes);

        int len = encKeyBytes.length + codes.length + aliasBytes.length;
        byte[] result = new byte[len];

        System.arraycopy(encKeyBytes, 0, result, 0, encKeyBytes.length);
        System.arraycopy(codes, 0, result, encKeyBytes.length, codes.length);
        System.arraycopy(aliasBytes, 0, result, encKeyBytes.length + codes.length, aliasBytes.length);

            OnePassLogger.printHex(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""), result);

        byte[] hashBytes = RaonUtil.SHA256(result);

        byte[] bytes = new byte[hashBytes.length + 1 + derivedKey.length];
        System.arraycopy(hashBytes, 0, bytes, 0, hashBytes.length);
        // One byte holds the length, so the layout only fits lengths up to 127; derivedKey is 16,
        // so this byte is 16 and the whole block is 32 + 1 + 16 = 49 bytes.
        byte len1 = (byte) derivedKey.length;
        bytes[hashBytes.length] = len1;
        System.arraycopy(derivedKey, 0, bytes, hashBytes.length + 1, derivedKey.length);

        signed = KeyHolder.encryptWith(encryptData, bytes);
        } catch (Exception ex) {
            OnePassLogger.e(TAG, RegReq.c_6(""),
                    new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(ex.getMessage()).toString());
            OnePassLogger.d(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            return null;
        }
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
        return Base64URLHelper.encodeToString(signed);
    }

    /**
     * Replaces any row for token with a fresh row: seven placeholder columns plus the current
     * language, user name, session id and device id.
     */
    public void resetRecord(String token) {
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
        OnePassLogger.i(TAG, RegReq.c_6(""),
                new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(token).toString());
        OPBioSQLiteOpenHandler handler = new OPBioSQLiteOpenHandler(context);

        handler.delete(token);
        handler.insert(token, NULL_STRING, NULL_STRING, NULL_STRING, NULL_STRING, NULL_STRING, NULL_STRING, NULL_STRING
                , OPDataManager.getLanguage(), OPDataManager.getUserName(), OPDataManager.getSessionId(), PhoneInfo.getDeviceId(context));
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
    }

    /**
     * Completes a registration started by storeKey: it writes keyBytes, Base64URL-encoded, with
     * the certificate data under this.token. It then drops keyBytes, so each storeKey result can
     * be written only once.
     */
    public void updateRecord(String clientCert, String crtiData, String userId, String environment) {
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
        OnePassLogger.i(TAG, RegReq.c_6(""),
                new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(clientCert).toString());
        OnePassLogger.i(TAG, RegReq.c_6(""),
                new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(crtiData).toString());
        OnePassLogger.i(TAG, RegReq.c_6(""),
                new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(userId).toString());
        OnePassLogger.i(TAG, RegReq.c_6(""),
                new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(environment).toString());

        OPBioSQLiteOpenHandler handler = new OPBioSQLiteOpenHandler(context);
        handler.update(this.token, Base64URLHelper.encodeToString(keyBytes), clientCert, crtiData, userId, environment);
        this.keyBytes= null;
        refreshCertificateCache();
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
    }

    /**
     * A null or empty fieldName only logs a warning and deletes nothing. One fixed value of
     * fieldName removes every row; any other value removes the rows matching the name and value
     * pair.
     */
    public void deleteRecordByPair(String fieldName, String fieldValue) {
        OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                RegReq.c_6(""));
        OnePassLogger.i(TAG, AttestationCertificateChain.c_6(""),
                new StringBuilder().insert(0, RegReq.c_6("")).append(fieldName).toString());
        OnePassLogger.i(TAG, AttestationCertificateChain.c_6(""),
                new StringBuilder().insert(0, RegReq.c_6("")).append(fieldValue).toString());

        if (fieldName != null && !fieldName.isEmpty()) {
            OPBioSQLiteOpenHandler handler = new OPBioSQLiteOpenHandler(context);
            if (AttestationCertificateChain.c_6("").equals(fieldName))  {
                handler.deleteAll();
            } else {
                handler.delete(fieldName, fieldValue);
            }
            refreshCertificateCache();
            OnePassLogger.d(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
        } else {
            OnePassLogger.w(TAG, AttestationCertificateChain.c_6(""),
                    RegReq.c_6(""));
            OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                    RegReq.c_6(""));
        }
    }

    /**
     * All four arguments must be non-empty or nothing is deleted, and each missing one logs its
     * own warning. One fixed token value removes every row; otherwise only rows matching all four
     * values are removed.
     */
    public void deleteRecordByFields(String token, String alias, String certificate, String packageName) {
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
        OnePassLogger.i(TAG, RegReq.c_6(""),
                new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(token).toString());
        OnePassLogger.i(TAG, RegReq.c_6(""),
                new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(alias).toString());
        OnePassLogger.i(TAG, RegReq.c_6(""),
                new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(certificate).toString());
        OnePassLogger.i(TAG, RegReq.c_6(""),
                new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(packageName).toString());

        if (token != null && !token.isEmpty()) {
            if (alias != null && !alias.isEmpty()) {
                if (certificate != null && !certificate.isEmpty()) {
                    if (packageName != null && !packageName.isEmpty()) {
                        OPBioSQLiteOpenHandler handler = new OPBioSQLiteOpenHandler(context);
                        if (RegReq.c_6("").equals(token)) {
                            handler.deleteAll();
                        } else {
                            handler.delete(token, alias, certificate, packageName);
                        }
                        refreshCertificateCache();
                        OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                                RegReq.c_6(""));
                    } else {
                        OnePassLogger.w(TAG, RegReq.c_6(""),
                                AttestationCertificateChain.c_6(""));
                        OnePassLogger.d(TAG, RegReq.c_6(""),
                                AttestationCertificateChain.c_6(""));
                    }
                } else {
                    OnePassLogger.w(TAG, RegReq.c_6(""),
                            AttestationCertificateChain.c_6(""));
                    OnePassLogger.d(TAG, RegReq.c_6(""),
                            AttestationCertificateChain.c_6(""));
                }
            } else {
                OnePassLogger.w(TAG, RegReq.c_6(""),
                        AttestationCertificateChain.c_6(""));
                OnePassLogger.d(TAG, RegReq.c_6(""),
                        AttestationCertificateChain.c_6(""));
            }
        } else {
            OnePassLogger.w(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            OnePassLogger.d(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
        }
    }

    /**
     * A null or empty token deletes nothing. One fixed token value removes every row; otherwise
     * only that token's row is removed, and the remaining certificates are logged afterwards.
     */
    public void deleteRecord(String token) {
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
        OnePassLogger.i(TAG, RegReq.c_6(""),
                new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(token).toString());
        if (token != null && !token.isEmpty()) {
            OPBioSQLiteOpenHandler handler = new OPBioSQLiteOpenHandler(context);
            if (RegReq.c_6("").equals(token)) {
                handler.deleteAll();
            } else {
                handler.delete(token);
            }
            refreshCertificateCache();
            OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                    RegReq.c_6(""));
        } else {
            OnePassLogger.w(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            OnePassLogger.d(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
        }
    }


    /**
     * Decrypts signedData with KeyHolder and expects hash || length byte || payload. It compares
     * the first 32 bytes with SHA-256 of the current alias followed by adlib64 in UTF-8, and
     * returns the payload Base64URL-encoded. A hash mismatch throws 6040; any other failure is
     * rethrown as 6039.
     */
    private String verifyAndDecodePayload(byte[] signedData, String adlib64) throws OPException {
        OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                RegReq.c_6(""));
        OnePassLogger.i(TAG, AttestationCertificateChain.c_6(""),
                new StringBuilder().insert(0, RegReq.c_6("")).append(adlib64).toString());
        String payloadBase64 = null;

        try {
            KeyHolder keyHolder = new KeyHolder(context, true);

            byte[] verified = keyHolder.decrypt(signedData);

            // getAlias() returns the string "null" in this concatenation when no alias is set, so
            // a missing alias gives a hash mismatch rather than an exception.
            byte[] hashBytes = RaonUtil.SHA256((getAlias() + adlib64).getBytes(UTF8_CHARSET));
            byte[] adlibHash = new byte[OPBioAuthKeyManager.HASH_LENGTH];

            System.arraycopy(verified, 0, adlibHash, 0, adlibHash.length);

            OnePassLogger.printHex(TAG, AttestationCertificateChain.c_6(""),
                    RegReq.c_6(""), hashBytes);
            OnePassLogger.printHex(TAG, AttestationCertificateChain.c_6(""),
                    RegReq.c_6(""), adlibHash);

            // 비교 해시값 1차 비교
            if (!Arrays.equals(adlibHash, hashBytes)) {
                OnePassLogger.e(TAG, AttestationCertificateChain.c_6(""),
                        RegReq.c_6(""));
                OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                        RegReq.c_6(""));
                throw new OPException(AttestationCertificateChain.c_6(""),6040);
            }

            // 가져온 데이터 배열을 해시값으로, adlibData로 분류
            int length = verified[OPBioAuthKeyManager.HASH_LENGTH];
            byte[] adlibBytes = new byte[length];
            System.arraycopy(verified, 33, adlibBytes, 0, length);

            payloadBase64 = Base64URLHelper.encodeToString(adlibBytes);

            OnePassLogger.i(TAG, RegReq.c_6(""),
                    new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(length).toString());
            OnePassLogger.i(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));

        } catch (OPException ope) {
            OnePassLogger.e(TAG, RegReq.c_6(""),
                    new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(ope.getMessage()).toString());
            OnePassLogger.d(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            throw ope;
        } catch (Exception ex) {
            OnePassLogger.e(TAG, RegReq.c_6(""),
                    new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(ex.getMessage()).toString());
            OnePassLogger.d(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            throw new OPException(ex.getMessage(),6039);
        }
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
        return payloadBase64;
    }

    /**
     * Rebuilds the original data stored by storeKey. The decoded seed holds key[0..7] and
     * cipher[0..7], and the database value unwraps to key[8..15] and cipher[8..]. The first 8
     * bytes of each form the 16-byte key, and the rest forms the ciphertext. setSeedPart,
     * setSeedSalt and the alias must all be set first.
     */
    public byte[] loadStoredKey() throws OPException {
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
        OPBioSQLiteOpenHandler handler = new OPBioSQLiteOpenHandler(context);

        String encKeyBase64 = handler.select(getAlias());
        String seed64 = null;
        byte[] result = null;

        try {

            // The blob is checked before the stored value, so a hash mismatch (6040) is reported
            // before an empty record (6072).
            seed64 = verifyAndDecodePayload(seedPart, seedSalt);
            KeyHolder keyHolder = new KeyHolder(context, true);

            if (encKeyBase64.isEmpty()) {
                OnePassLogger.e(TAG, RegReq.c_6(""),
                        AttestationCertificateChain.c_6(""));
                OnePassLogger.d(TAG, RegReq.c_6(""),
                        AttestationCertificateChain.c_6(""));
                throw new OPException(RegReq.c_6(""),6072);
            }
            byte[] encKeyBytes = keyHolder.decrypt(Base64URLHelper.decode(encKeyBase64));
            byte[] seedBytes = Base64URLHelper.decode(seed64);
            byte[] encBy = new byte[OPBioAuthKeyManager.KEY_LENGTH];
            // Ciphertext length: encKeyBytes holds 8 key bytes plus n - 8 cipher bytes, and the
            // seed holds 16, so n + 16 - 16 = n. For example, a 32-byte ciphertext gives 32.
            byte[] keyBy = new byte[encKeyBytes.length + seedBytes.length - OPBioAuthKeyManager.KEY_LENGTH];
            System.arraycopy(seedBytes, 0, encBy, 0, 8);
            System.arraycopy(encKeyBytes, 0, encBy, 8, 8);
            System.arraycopy(seedBytes, 8, keyBy, 0, 8);
            System.arraycopy(encKeyBytes, 8, keyBy, 8, encKeyBytes.length - 8);
            // seed Bytes와 encKey를 교체해서 키 생성
            AesCipher aesCipher = new AesCipher();

            result = aesCipher.decrypt(keyBy, encBy);

        } catch (OPException opException) {
            OnePassLogger.e(TAG, AttestationCertificateChain.c_6(""),
                    new StringBuilder().insert(0, RegReq.c_6("")).append(opException.getMessage()).toString());
            OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                    RegReq.c_6(""));
            throw opException;
        } catch (Exception e) {
            OnePassLogger.e(TAG, AttestationCertificateChain.c_6(""),
                    new StringBuilder().insert(0, RegReq.c_6("")).append(e.getMessage()).toString());
            OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                    RegReq.c_6(""));

            // Every failure other than OPException, such as a null database value or an array too
            // short for the copies, is reported as 6044.
            throw new OPException(e.getMessage(),6044);
        }

        OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                RegReq.c_6(""));
        return result;
    }

    public void setSeedPart(byte[] seedPart) {
        this.seedPart = seedPart;
    }

    public void setSeedSalt(String seedSalt) {
        this.seedSalt = seedSalt;
    }

    public void setCertInfo(AdditionalCertInfoContext certInfo) {
        this.certInfo = certInfo;
    }

    /**
     * Returns the decoded certificate stored for the current alias. The certificate from certInfo
     * and the stored one are only logged when logging is writable. Exceptions are logged, not
     * thrown: if the logging step fails after decoding, the decoded bytes are still returned; if
     * reading or decoding fails, null is returned.
     */
    public byte[] loadCertificate() {
        OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                RegReq.c_6(""));
        OPBioSQLiteOpenHandler handler = new OPBioSQLiteOpenHandler(context);

        byte[] certBytes = null;
        String certBase64 = null;
        try {
            // When logging is writable, this logs every stored certificate before the current one
            // is read; otherwise it returns at once.
            refreshCertificateCache();

            certBase64 = handler.getCertficate(token);
             certBytes = Base64URLHelper.decode(certBase64);


            if (OPLoggerManager.GetIsWritableLog()) {
                OnePassLogger.i(TAG, AttestationCertificateChain.c_6(""),
                        RegReq.c_6(""));
                // certInfo holds standard Base64, unlike the Base64URL used for database values,
                // so it is decoded with the platform decoder.
                logCertificate(Base64.decode(certInfo.getCertificate(),Base64.NO_WRAP), context);

                OnePassLogger.i(TAG, AttestationCertificateChain.c_6(""),
                        RegReq.c_6(""));
                logCertificate(certBytes, context);
            }
        } catch (Exception e) {
            OnePassLogger.e(TAG, AttestationCertificateChain.c_6(""),
                    new StringBuilder().insert(0, RegReq.c_6("")).append(e.getMessage()).toString());
        }

        OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                RegReq.c_6(""));
        return certBytes;
    }

    /**
     * Reads the encrypted private key stored for the current alias and returns it
     * Base64URL-decoded; exceptions from the lookup or decoding are passed on to the caller.
     */
    public byte[] loadEncPrivateKey() {
        OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                RegReq.c_6(""));

        OPBioSQLiteOpenHandler handler = new OPBioSQLiteOpenHandler(context);

        String encKeyBase64 = handler.getEncPrivaekey(token);

        byte[] encPrivateKey = Base64URLHelper.decode(encKeyBase64);
        OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                RegReq.c_6(""));
        return encPrivateKey;
    }

    /**
     * Stores data wrapped by KeyHolder; null clears the field instead, so a later takePendingData
     * has nothing to unwrap.
     */
    public void storePendingData(byte[] data) throws OPException {
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
        if (data == null) {
            this.pendingData = null;
            OnePassLogger.w(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            OnePassLogger.d(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            return;
        }
        KeyHolder keyHolder = new KeyHolder(context, true);
        pendingData = keyHolder.encrypt(data);
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
    }

    /**
     * One-shot read: unwraps the stored data and then clears the field, so a second call does not
     * return the same data.
     */
    public byte[] takePendingData() throws OPException {
        OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                RegReq.c_6(""));
        KeyHolder keyHolder = new KeyHolder(context, true);

        byte[] verified = keyHolder.decrypt(pendingData);
        byte[] data = verified;

        pendingData = null;
        OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                RegReq.c_6(""));
        return data;
    }

    /**
     * Stores nothing: when logging is writable it decodes each stored certificate and logs it.
     * Null entries are skipped, and the first failure ends the loop with a logged error.
     */
    private void refreshCertificateCache() {
        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
        if (!OPLoggerManager.GetIsWritableLog()) {
            OnePassLogger.w(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            OnePassLogger.d(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            return;
        }
        OPBioSQLiteOpenHandler handler = new OPBioSQLiteOpenHandler(context);

        String[] allCert = handler.getAllCertificateList();
        if (allCert == null) {
            OnePassLogger.w(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            OnePassLogger.d(TAG, RegReq.c_6(""),
                    AttestationCertificateChain.c_6(""));
            return;
        }
        try {
            OnePassLogger.i(TAG, RegReq.c_6(""),
                    new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(allCert.length).toString());

            for (String certBase65 : allCert) {
                if (certBase65 != null) {
                    byte[] instanceCert = Base64URLHelper.decode(certBase65);
                    logCertificate(instanceCert, context);
                }
            }
        } catch (Exception e) {
            OnePassLogger.e(TAG, RegReq.c_6(""),
                    new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(e.getMessage()).toString());
        }

        OnePassLogger.d(TAG, RegReq.c_6(""),
                AttestationCertificateChain.c_6(""));
    }

    /**
     * Resets the alias, the pending data, the cached id and the shared instance, so the next
     * getInstance builds a new object; derivedKey, keyBytes, the seed fields and certInfo keep
     * their values on this object.
     */
    public void clearState() {
        token = null;
        pendingData = null;
        instance = null;
        this.cachedId = null;
    }

    /**
     * clearState already nulls the shared instance; setting it again here keeps the static field
     * null whatever clearState does.
     */
    public static void Release() {
        if (instance != null) {
            instance.clearState();
            instance = null;
        }
    }

    /**
     * Does nothing unless logging is writable. It loads the native certificate library with the
     * application context and logs the hex dump, then the subject, policy, issuer, expiry and
     * serial number. Parse failures are logged with their error code and never thrown.
     */
    public static void logCertificate(byte[] instanceCert, Context context) {
        try {
            if (!OPLoggerManager.GetIsWritableLog()) {
                return;
            }
            RSKSWLibrary.initJniLib(context.getApplicationContext());
            OnePassLogger.i(TAG, AttestationCertificateChain.c_6(""),
                    new StringBuilder().insert(0, RegReq.c_6("")).append(KSHex.encodeUpper(instanceCert)).toString());

            RSKSWCertificate cert = new RSKSWCertificate(instanceCert,null);

            OnePassLogger.i(TAG, AttestationCertificateChain.c_6(""),
                    new StringBuilder().insert(0, RegReq.c_6("")).append(cert.getSubjectDn()).append(AttestationCertificateChain.c_6("")).append(cert.getPolicy()).append(RegReq.c_6("")).append(cert.getIssuerOrg()).append(AttestationCertificateChain.c_6("")).append(cert.getNotAfterDate()).append(RegReq.c_6("")).append(cert.getSerialNumber()).toString());
        } catch (RSKSWException ke) {
            OnePassLogger.e(TAG, AttestationCertificateChain.c_6(""),
                    new StringBuilder().insert(0, RegReq.c_6("")).append(ke.getMessage()).toString());
            OnePassLogger.e(TAG, AttestationCertificateChain.c_6(""),
                    new StringBuilder().insert(0, RegReq.c_6("")).append(ke.errorCode).toString());
            OnePassLogger.d(TAG, AttestationCertificateChain.c_6(""),
                    RegReq.c_6(""));
        } catch (Exception ex) {
            OnePassLogger.e(TAG, AttestationCertificateChain.c_6(""),
                    new StringBuilder().insert(0, RegReq.c_6("")).append(ex.getMessage()).toString());
        }
    }



    /**
     * Returns null for null input or any encoding failure; otherwise it returns the
     * RSKSWUtils.encode result for mode 4.
     */
    public static String encodeData(byte[] data) {

        try {
            if (data == null) {
                OnePassLogger.i(TAG, RegReq.c_6(""),
                        AttestationCertificateChain.c_6(""));
                return null;
            }
            return RSKSWUtils.encode(data, 4);
        } catch (Exception e) {
            OnePassLogger.e(TAG, RegReq.c_6(""),
                    new StringBuilder().insert(0, AttestationCertificateChain.c_6("")).append(e.getMessage()).toString());
            return null;
        }
    }
}
