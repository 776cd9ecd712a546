/*
 * Converts a file from RSA-protected form to AES form. initKeys fills the key text, transformation
 * and key spec inherited from RsaCipher, plus a fixed IV. getCipher builds a cipher from those
 * fields. encryptFile reads the source bytes, decrypts them through the shared RsaCipher instance,
 * and re-encrypts the plaintext with this object's key. initKeys must succeed before getCipher or
 * encryptFile is used, because both depend on keySpec and ivSpec.
 */
package kr.co.melnezo.app;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kr.co.evbeno.dgbb.comm.data.NotiBankData;

public class AesFileCipher extends RsaCipher {
    /**
     * Paired with keySpec on every getCipher call; it stays null until initKeys reaches its last
     * step.
     */
    public IvParameterSpec ivSpec;

    @Override
    public void initKeys() {
        // A failure is only printed. Fields assigned before the failing step keep their new
        // values, and the later ones keep their previous values.
        try {
            String protocol = NotiBankData.decodeXorString("");
            this.keyText = generateRandomKey();
            this.transformation = StringTableA.decodeString("");
            this.keySpec = new SecretKeySpec(getKeyBytes(), protocol);
            this.ivSpec = new IvParameterSpec(NotiBankData.decodeXorString("").getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Cipher getCipher(int mode) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {
        Cipher c = Cipher.getInstance(getTransformation());
        // The mode is passed through unchanged, for example Cipher.ENCRYPT_MODE or
        // Cipher.DECRYPT_MODE. Each call builds a fresh Cipher, so no state carries over between
        // calls.
        c.init(mode, this.keySpec, this.ivSpec);
        return c;
    }

    @Override
    public void encryptFile(File source, File target) throws IOException, BadPaddingException, IllegalBlockSizeException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchPaddingException, NoSuchAlgorithmException {
        byte[] enc = AppUtils.readFileBytes(source);
        // The decrypted plaintext is zeroed in the finally block, even when encryption or the
        // write throws.
        byte[] dec = RsaCipher.getInstance().decryptBytes(enc);
        try {
            AppUtils.writeFileBytes(target, encryptBytes(dec));
        } finally {
            Arrays.fill(dec, (byte) 0);
        }
    }
}
