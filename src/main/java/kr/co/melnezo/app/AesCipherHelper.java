/*
 * Symmetric cipher helper built on CryptoHelper. initialize fills the inherited randomKey,
 * transformation and secretKeySpec fields and this class's ivSpec. createCipher turns those into a
 * javax.crypto Cipher for the requested mode. encryptFile moves a file from one key to another: it
 * decrypts the file's bytes with the helper returned by CryptoHelper.getInstance(), encrypts the
 * plaintext with this instance and writes the result to the target file. initialize must run
 * first, because createCipher reads the fields it sets.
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

import kr.co.evbeno.dgbb.onepass.context.IssuedCertContext;

public class AesCipherHelper extends CryptoHelper {

    public IvParameterSpec ivSpec;

    public AesCipherHelper() {
        super(null);
    }

    @Override
    public void initialize() {
        LogUtil2.logDebug(
                IssuedCertContext.decodeXor(""),
                CertManager.xorString("")
        );

        // Any failure while building the key material is logged as a warning and swallowed, so the
        // fields keep whatever values they had before.
        try {

            String algorithm = IssuedCertContext.decodeXor("");
            randomKey = generateRandomKey();

            transformation = CertManager.xorString("");
            secretKeySpec = new SecretKeySpec(getRandomKeyBytes(), algorithm);
            // The IV comes from a constant string's bytes in the platform default charset, so
            // every cipher this instance creates uses the same IV.
            ivSpec = new IvParameterSpec(IssuedCertContext.decodeXor("").getBytes());

        } catch (Exception e) {

            LogUtil2.logWarnWithError(
                    CertManager.xorString(""),
                    IssuedCertContext.decodeXor(""),
                    e
            );
        }
    }

    @Override
    public Cipher createCipher(int mode) throws NoSuchAlgorithmException,
            NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException {

        Cipher cipher = Cipher.getInstance(getTransformation());
        // The same key spec and IV serve both Cipher.ENCRYPT_MODE and Cipher.DECRYPT_MODE.
        cipher.init(mode, secretKeySpec, ivSpec);
        return cipher;
    }

    @Override
    public void encryptFile(File file, File encryptedFile) throws IOException, BadPaddingException,
            IllegalBlockSizeException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchPaddingException, NoSuchAlgorithmException {

        byte[] readFile = CommonUtils.readFileBytes(file);
        byte[] decryptedFileB = CryptoHelper.getInstance()
                .decryptBytes(readFile);

        try {
            byte[] encryptedFileB = encryptBytes(decryptedFileB);
            CommonUtils.writeFileBytes(encryptedFile, encryptedFileB);
        } finally {
            // The plaintext buffer is zero-filled even when encryption or writing throws, so the
            // decrypted content does not stay in memory after the call.
            Arrays.fill(decryptedFileB,(byte)0);
        }
    }
}
