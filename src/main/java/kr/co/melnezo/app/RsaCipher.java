/*
 * Encrypts and decrypts with one SecretKeySpec and transformation string, and also offers a
 * separate public-key encryption path. The default constructor generates a random 16-character key
 * text and builds the key from its bytes. The byte-array constructor uses the caller's bytes and
 * leaves keyText null. Every symmetric call builds a fresh Cipher through getCipher, so no cipher
 * state is kept between calls. A shared instance is held statically, while newInstance returns an
 * AesFileCipher.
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

public class RsaCipher {

    public static final String KEY_TYPE = UiUtils.decryptString("");
    private static final String TRANSFORM = PayloadInfo.decodeText("");
    private static RsaCipher instance = new RsaCipher();
    /**
     * Set only by initKeys; instances from the byte-array constructor keep it null, so getKeyText
     * returns null there and getKeyBytes throws NullPointerException.
     */
    public String keyText;

    public SecretKeySpec keySpec;
    public String transformation;

    /**
     * Returns the shared instance, whose key is generated once, so every caller of getInstance
     * uses the same key text.
     */
    public static RsaCipher getInstance() {
        if (instance == null) {
            instance = new RsaCipher();
        }
        return instance;
    }

    public RsaCipher() {
        initKeys();
    }

    /**
     * The caller's bytes are used directly as key material. Their length must suit the key
     * algorithm, or cipher initialisation later fails with InvalidKeyException.
     */
    public RsaCipher(byte[] keyBytes) {
        try {
            String keyAlgo = UiUtils.decryptString("");
            transformation = PayloadInfo.decodeText("");
            keySpec = new SecretKeySpec(keyBytes, keyAlgo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key comes from keyText.getBytes() in the default charset. On failure, the exception is
     * printed and keySpec stays unset, so later encryption fails.
     */
    public void initKeys() {
        try {
            String keyAlgo = UiUtils.decryptString("");
            keyText = generateRandomKey();
            transformation = PayloadInfo.decodeText("");
            keySpec = new SecretKeySpec(keyText.getBytes(), keyAlgo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static RsaCipher newInstance() {
        return new AesFileCipher();
    }

    /**
     * mode is Cipher.ENCRYPT_MODE or Cipher.DECRYPT_MODE. A new Cipher is created and initialised
     * on each call, without explicit parameters, so callers never share cipher state.
     */
    public Cipher getCipher(int mode) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance(transformation);
        cipher.init(mode, keySpec);
        return cipher;
    }

    public String getKeyText() {
        return keyText;
    }

    public byte[] getKeyBytes() {
        return getKeyText().getBytes();
    }

    public String getTransformation() {
        return transformation;
    }

    /**
     * Parses an X.509-encoded public key from an embedded Base64 string. Every failure is rethrown
     * as a plain Exception whose message is a prefix plus the cause's text, so the original
     * exception type is lost.
     */
    private Key loadPublicKey() throws Exception {
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(UiUtils.decryptString("").getBytes(), 0));
            return KeyFactory.getInstance(PayloadInfo.decodeText("")).generatePublic(keySpec);
        } catch (InvalidKeySpecException e) {
            throw new Exception(UiUtils.decryptString("") + e.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new Exception(PayloadInfo.decodeText("") + e.toString());
        } catch (Exception e) {
            throw new Exception(UiUtils.decryptString("") + e.toString());
        }
    }

    /**
     * Each of the 16 positions takes an entry of characters chosen by nextInt(16), so only indices
     * 0 to 15 are ever read. Any failure is rethrown as a plain Exception with a prefixed message.
     */
    public String generateRandomKey() throws Exception {
        try {
            SecureRandom secureRandom = SecureRandom.getInstance(UiUtils.decryptString(""));
            byte[] characters = {};
            byte[] keyBytes = new byte[16];
            for (int i = 0; i < 16; i++) {
                keyBytes[i] = characters[secureRandom.nextInt(16)];
            }
            return new String(keyBytes);
        } catch (Exception e) {
            throw new Exception(PayloadInfo.decodeText("") + e.toString());
        }
    }

    /**
     * Encrypts with the public key in a single doFinal call and Base64-encodes the result without
     * line breaks. The data must fit one block of the public-key cipher, or doFinal throws.
     */
    public String encryptWithPublicKey(byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(PayloadInfo.decodeText(""));
        cipher.init(Cipher.ENCRYPT_MODE, loadPublicKey());
        return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
    }

    public String encrypt(String plainText) {
        // The plaintext is encoded in the default charset. A failed encryption yields null instead
        // of an exception.
        byte[] encrypted = encryptBytes(plainText.getBytes());
        if (encrypted != null) {
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        }
        return null;
    }

    /**
     * Each checked crypto exception is printed and turned into null, while unchecked exceptions
     * propagate to the caller.
     */
    public byte[] encryptBytes(byte[] data) {
        try {
            return getCipher(Cipher.ENCRYPT_MODE).doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return null;
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            return null;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String decrypt(String encryptedBase64) {
        // Base64.decode throws IllegalArgumentException on malformed input, and that exception is
        // not caught here.
        byte[] encryptedBytes = Base64.decode(encryptedBase64.getBytes(), Base64.NO_WRAP);
        byte[] decrypted = decryptBytes(encryptedBytes);
        if (decrypted != null) {
            // The bytes are decoded with the default charset, matching the encoding used by
            // encrypt.
            return new String(decrypted);
        }
        return null;
    }

    public byte[] decryptBytes(byte[] data) {
        try {
            return getCipher(Cipher.DECRYPT_MODE).doFinal(data);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
            return null;
        } catch (BadPaddingException e) {
            e.printStackTrace();
            return null;
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
            return null;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the whole file into memory and encrypts it in one doFinal call, so memory use grows
     * with file size. Unlike encryptBytes, this method lets every exception propagate.
     */
    public void encryptFile(File inputFile, File outputFile) throws IOException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException {
        byte[] fileBytes = AppUtils.readFileBytes(inputFile);
        byte[] encrypted = getCipher(Cipher.ENCRYPT_MODE).doFinal(fileBytes);
        AppUtils.writeFileBytes(outputFile, encrypted);
    }
}
