package com.quarira.transkey;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The keypad's cipher: each typed character travels as one 16-byte block (its code in bytes 0-1, random bytes after)
 * encrypted with AES under the secure key of the input; the cipher data is the blocks' hex.
 */
public class TransKeyCipher {
    private static final char[] HEX = "0123456789abcdef".toCharArray();
    private byte[] secureKey;

    public TransKeyCipher() {
    }

    public TransKeyCipher(String mode) {
    }

    public void setSecureKey(byte[] secureKey) {
        this.secureKey = secureKey == null ? null : secureKey.clone();
    }

    public static String asHexString(byte[] data) {
        if (data == null)
            return null;
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[data[i] & 0x0f];
        }
        return new String(out);
    }

    private static byte[] fromHex(String hex) {
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++)
            out[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        return out;
    }

    /** The key code of a character, as the keypad's code tables hold it. */
    public static int ENC_WORD(char c) {
        return c;
    }

    private byte[] crypt(int mode, byte[] data, int length) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(secureKey, "AES"));
        return cipher.doFinal(data, 0, length);
    }

    public byte[] encryptData(byte[] data, int length) {
        try {
            return crypt(Cipher.ENCRYPT_MODE, data, length);
        } catch (Exception e) {
            return null;
        }
    }

    /** The cipher data of text: one encrypted block a character. */
    public String encryptText(char[] text) {
        SecureRandom random = new SecureRandom();
        StringBuilder hex = new StringBuilder();
        byte[] block = new byte[16];
        for (char c : text) {
            random.nextBytes(block);
            block[0] = (byte) (c >> 8);
            block[1] = (byte) c;
            byte[] sealed = encryptData(block, 16);
            if (sealed == null)
                return null;
            hex.append(asHexString(sealed));
        }
        java.util.Arrays.fill(block, (byte) 0);
        return hex.toString();
    }

    /** Decrypts the cipher data into plain (one byte a character); false when it doesn't decrypt under the key. */
    public boolean getDecryptCipherData(String cipherData, byte[] plain) {
        try {
            byte[] blocks = crypt(Cipher.DECRYPT_MODE, fromHex(cipherData), cipherData.length() / 2);
            for (int i = 0; i < plain.length && i * 16 < blocks.length; i++)
                plain[i] = blocks[i * 16 + 1];
            java.util.Arrays.fill(blocks, (byte) 0);
            return blocks.length / 16 >= plain.length;
        } catch (Exception e) {
            return false;
        }
    }

    /** The typed text of the cipher data, or null. */
    public String getDecryptCipherDataOld(String cipherData) {
        try {
            byte[] blocks = crypt(Cipher.DECRYPT_MODE, fromHex(cipherData), cipherData.length() / 2);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i + 16 <= blocks.length; i += 16)
                text.append((char) (((blocks[i] & 0xff) << 8) | (blocks[i + 1] & 0xff)));
            return text.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The typed text's PBKDF2 (HMAC-SHA256, the secure key as salt, 1000 rounds) as hex, or null. */
    public String getPBKDF2DataEncryptCipherData(String cipherData) {
        String text = getDecryptCipherDataOld(cipherData);
        if (text == null)
            return null;
        try {
            PBEKeySpec spec = new PBEKeySpec(text.toCharArray(), secureKey, 1000, 256);
            return asHexString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (Exception e) {
            return null;
        }
    }
}
