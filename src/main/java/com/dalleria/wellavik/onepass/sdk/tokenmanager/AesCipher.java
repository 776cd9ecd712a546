/*
 * Wraps byte-array encryption and decryption around OPCryptoHelper and turns any failure into an
 * OPException with a fixed code. encrypt has one path. decrypt tries the helper first and, if that
 * throws, retries with a JCE Cipher built from the same key bytes. The static string helpers share
 * no state with the cipher methods.
 */
package com.dalleria.wellavik.onepass.sdk.tokenmanager;

import com.priretec.fido.uaf.application.SendUAFResponse;
import com.dalleria.common.crypto.OPCryptoHelper;
import com.dalleria.common.error.OPException;
import com.dalleria.common.logger.OnePassLogger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher
{
    private final String charset = "UTF-8";
    private final String algorithm = "AES";
    private int keySize = 128;
    private static final String logTag = "OPAES";

    public AesCipher()
    {
    }

    public AesCipher(int keySize)
    {
        this.keySize = keySize;
    }

    public byte[] encrypt(byte[] data, byte[] key) throws OPException
    {
        OnePassLogger.d(logTag, SendUAFResponse.unscramble(""), AuthKeyUtil.decode(""));
        byte[] ret;

        try
        {
            // Any exception from the helper is caught; its message is kept and code 6094 attached,
            // so callers see only OPException.
            ret = OPCryptoHelper.encrypt(data, key);
        }
        catch (Exception e)
        {
            OnePassLogger.e(logTag, SendUAFResponse.unscramble(""), AuthKeyUtil.decode("") + e.getMessage());
            throw new OPException(e.getMessage(), 6094);
        }

        OnePassLogger.d(logTag, SendUAFResponse.unscramble(""), AuthKeyUtil.decode(""));
        return ret;
    }

    public byte[] decrypt(byte[] data, byte[] key) throws OPException
    {
        OnePassLogger.d(logTag, SendUAFResponse.unscramble(""), AuthKeyUtil.decode(""));
        byte[] ret;

        try
        {
            // Any exception from the helper, of whatever type, sends control to the JCE retry
            // below.
            ret = OPCryptoHelper.decrypt(data, key);
        }
        catch (Exception e1)
        {
            // Fall back to a plain JCE cipher when the helper fails
            try
            {
                // SecretKeySpec tags the raw key bytes with the algorithm field; Cipher.init
                // rejects a key length the provider will not accept, and that lands in the inner
                // catch.
                SecretKeySpec sKey = new SecretKeySpec(key, algorithm);
                Cipher cipher = Cipher.getInstance(SendUAFResponse.unscramble(""));

                // No IV or parameters are passed, so the retry can only succeed with a
                // transformation that needs none.
                cipher.init(Cipher.DECRYPT_MODE, sKey);
                ret = cipher.doFinal(data);
            }
            catch (Exception e)
            {
                OnePassLogger.e(logTag, AuthKeyUtil.decode(""), SendUAFResponse.unscramble("") + e.getMessage());
                // The OPException carries the first failure's message (e1) with code 6093, so the
                // helper's error reaches the caller and the fallback's message appears only in the
                // log.
                throw new OPException(e1.getMessage(), 6093);
            }
        }

        OnePassLogger.d(logTag, AuthKeyUtil.decode(""), SendUAFResponse.unscramble(""));
        return ret;
    }

    // XORs characters from the end, alternating between two key bytes
    public static String decode(String k)
    {
        String value;
        int keyLength = k.length();
        char[] r = new char[keyLength];

        // For a 4-char input, indexes 3, 2, 1, 0 get 0x79, 0x14, 0x79, 0x14. XOR undoes itself, so
        // running the method on its own output returns the input.
        for (int i = keyLength - 1; i >= 0; i--)
        {
            r[i] = (char) (k.charAt(i) ^ 0x79);

            // Pre-decrement moves to the earlier character; stopping here keeps an odd-length
            // input from reading index -1.
            if (--i < 0) break;
            r[i] = (char) (k.charAt(i) ^ 0x14);
        }

        value = new String(r);
        return value;
    }

    // Hidden strings: returns what it is given, decodes nothing.
    public static String decrypt(String s) {
        return s;
    }

    /**
     * Returns its argument unchanged, like decrypt(String); that overload differs from the
     * byte-array decrypt only in parameter types.
     */
    public static String decodeString(String s) {
        return s;
    }
}
