/*
 * Holds one symmetric key and cipher transformation and uses them to encrypt and decrypt bytes,
 * strings and files, with string results carried as Base64. Every construction runs initialize,
 * which builds the key from generateRandomKey, and createCipher pairs that key with the stored
 * transformation for each operation. getInstance shares one instance through the application
 * object, while createDefault returns a new AesCipherHelper with its own key. encryptRsa works
 * apart from the symmetric key, using a public key parsed from an X.509 Base64 constant.
 */
package kr.co.melnezo.app;

import android.util.Base64;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import kr.co.evbeno.dgbb.EBZSMApplication;

public class CryptoHelper {
    public final static String DEFAULT_CHARSET = AppLog.decode("");
    private static final String DEFAULT_ALGORITHM = CertUtil.decode("");
    /**
     * Only setKeyBytes and getKeyBytes touch this field; the cipher methods here build their key
     * from secretKeySpec instead.
     */
    public byte[] keyBytes;
    /**
     * Its getBytes() output in the platform default charset is the raw key material, so the key
     * length in bytes follows that charset.
     */
    public String randomKey;

    public String transformation;
    public SecretKeySpec secretKeySpec;

    // Lets AesCipherHelper reach the private constructor.
    public CryptoHelper(AesCipherHelper helper) {
        this();
    }

    private CryptoHelper() {
        initialize();
    }

    /**
     * Lazily creates the instance and caches it on the EBZSMApplication singleton, so later calls
     * reuse the same key until that field is cleared.
     */
    public static CryptoHelper getInstance() {
        EBZSMApplication app = EBZSMApplication.getInstance();
        if (app.cryptoHelper == null) {
            app.cryptoHelper = new CryptoHelper();
        }
        return app.cryptoHelper;
    }

    /**
     * Unlike getInstance, this returns a new object on every call; whichever CryptoHelper
     * constructor AesCipherHelper chains to runs initialize, so each one gets a fresh key.
     */
    public static CryptoHelper createDefault() {

        return new AesCipherHelper();
    }

    public void initialize() {
        AppLog.logDebug(AppLog.decode(""), CertUtil.decode(""));
        // Any failure here is logged and swallowed, leaving randomKey, transformation or
        // secretKeySpec null, so the error shows up later in cipher calls rather than at
        // construction.
        try {
            final String algo = AppLog.decode("");
            randomKey = generateRandomKey();
            transformation = CertUtil.decode("");
            // The spec is built from randomKey, so generateRandomKey has to run before this line.
            secretKeySpec = new SecretKeySpec(randomKey.getBytes(), algo);

        } catch (Exception e) {
            AppLog.logWarn(AppLog.decode(""), CertUtil.decode(""), e);

        }
    }


    /**
     * A new Cipher is made on every call, so operations share no cipher state; init receives only
     * the mode and key, with no parameter spec.
     */
    public Cipher createCipher(int mode) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        final Cipher cipher = Cipher.getInstance(this.transformation);
        cipher.init(mode, this.secretKeySpec);
        return cipher;
    }

    public String getRandomKey() {
        return randomKey;
    }

    /**
     * Re-encodes the key string with the default charset, giving the same bytes the key spec was
     * built from.
     */
    public byte[] getRandomKeyBytes() {
        return getRandomKey().getBytes();
    }

    public String getTransformation() {
        return transformation;
    }

    private Key loadPublicKey() throws Exception {

        try {
            // Parses a Base64 constant as an X.509 encoded public key and builds the key through a
            // KeyFactory; each failure is rethrown as a plain Exception with the cause's text
            // appended.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(AppLog.decode("").getBytes(), Base64.DEFAULT));
            KeyFactory keyFactory = KeyFactory.getInstance(CertUtil.decode(""));
            Key pubKey = keyFactory.generatePublic(keySpec);
            return pubKey;
        } catch (InvalidKeySpecException e) {
            throw new Exception(AppLog.decode("") + e.toString());

        } catch (NoSuchAlgorithmException e) {
            throw new Exception(CertUtil.decode("") + e.toString());

        } catch (Exception e) {
            throw new Exception(AppLog.decode("") + e.toString());

        }
    }

    public String generateRandomKey() throws Exception {

        try {
            SecureRandom random = SecureRandom.getInstance(AppLog.decode(""));

            // Fills 16 bytes, each taken from randomSet4Key at an index from 0 to 15 chosen by
            // SecureRandom, then turns them into a String with the default charset.
            byte[] random4Key = new byte[16];
            byte[] randomSet4Key = {};
            for (int i = 0; i < 16; i++)
                random4Key[i] = randomSet4Key[random.nextInt(16)];

            return new String(random4Key);
        } catch (Exception e) {
            throw new Exception(CertUtil.decode("") + e.toString());
        }
    }

    /**
     * Cipher.PUBLIC_KEY has the same int value as ENCRYPT_MODE, so init sets up encryption with
     * the loaded public key; the output is Base64 with NO_WRAP, one line.
     */
    public String encryptRsa(byte[] bytePlain) throws Exception {
        Cipher cipher = Cipher.getInstance(CertUtil.decode(""));
        cipher.init(Cipher.PUBLIC_KEY, loadPublicKey());
        byte[] byteEnc = cipher.doFinal(bytePlain);
        return Base64.encodeToString(byteEnc, Base64.NO_WRAP);
    }

    /**
     * The text is encoded with the default charset, and a null from encryptBytes is returned as
     * null instead of being Base64-encoded.
     */
    public String encryptString(String plainText) {
        byte[] encryptedBytes = encryptBytes(plainText.getBytes());
        return encryptedBytes != null ? Base64.encodeToString(encryptedBytes, Base64.NO_WRAP) : null;
    }

    public String encryptToBase64(byte[] plainBytes) {
        byte[] encryptedBytes = encryptBytes(plainBytes);

        return encryptedBytes != null ? Base64.encodeToString(encryptedBytes, Base64.NO_WRAP) : null;
    }

    /**
     * Every checked crypto failure is logged and turned into a null return, so callers must check
     * for null; unchecked exceptions still propagate.
     */
    public byte[] encryptBytes(byte[] plainBytes) {

        try {
            final Cipher cipher = createCipher(Cipher.ENCRYPT_MODE);
            return cipher.doFinal(plainBytes);
        } catch (NoSuchAlgorithmException e) {
            AppLog.logWarn(AppLog.decode(""), null, e);
        } catch (NoSuchPaddingException e) {
            AppLog.logWarn(CertUtil.decode(""), null, e);
        } catch (IllegalBlockSizeException e) {
            AppLog.logWarn(AppLog.decode(""), null, e);
        } catch (BadPaddingException e) {
            AppLog.logWarn(CertUtil.decode(""), null, e);
        } catch (InvalidAlgorithmParameterException e) {
            AppLog.logWarn(AppLog.decode(""), null, e);
        } catch (InvalidKeyException e) {
            AppLog.logWarn(CertUtil.decode(""), null, e);
        }
        return null;
    }

    /**
     * Expects NO_WRAP Base64 as produced by encryptString, and the decrypted bytes are decoded
     * with the default charset, so a round trip matches only when both ends use the same charset.
     */
    public String decryptString(String encryptedBytes) {
        byte[] decodedBytes = Base64.decode(encryptedBytes.getBytes(), Base64.NO_WRAP);
        byte[] decryptedBytes = decryptBytes(decodedBytes);
        return decryptedBytes != null ? new String(decryptedBytes) : null;
    }

    /**
     * Mirrors encryptBytes in DECRYPT_MODE; a BadPaddingException, as from a wrong key or damaged
     * data under a padded transformation, yields null.
     */
    public byte[] decryptBytes(byte[] encryptedBytes) {

        try {
            final Cipher cipher = createCipher(Cipher.DECRYPT_MODE);
            return cipher.doFinal(encryptedBytes);
        } catch (NoSuchAlgorithmException e) {
            AppLog.logWarn(AppLog.decode(""), null, e);
        } catch (NoSuchPaddingException e) {
            AppLog.logWarn(CertUtil.decode(""), null, e);
        } catch (IllegalBlockSizeException e) {
            AppLog.logWarn(AppLog.decode(""), null, e);
        } catch (BadPaddingException e) {
            AppLog.logWarn(CertUtil.decode(""), null, e);
        } catch (InvalidAlgorithmParameterException e) {
            AppLog.logWarn(AppLog.decode(""), null, e);
        } catch (InvalidKeyException e) {
            AppLog.logWarn(CertUtil.decode(""), null, e);
        }
        return null;
    }

    /**
     * Reads the whole source into memory and encrypts it with a single doFinal, so memory use
     * grows with file size; unlike encryptBytes, failures are thrown to the caller.
     */
    public void encryptFile(File targetFile, File destFile) throws IOException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException {
        final byte[] readData = CommonUtils.readFileBytes(targetFile);
        final Cipher cipher = this.createCipher(Cipher.ENCRYPT_MODE);
        byte[] encrypted = cipher.doFinal(readData);
        CommonUtils.writeFileBytes(destFile, encrypted);
    }

    public void setKeyBytes(byte[] keyBytes) {
        this.keyBytes = keyBytes;
    }

    public byte[] getKeyBytes() {
        return keyBytes;
    }
}
