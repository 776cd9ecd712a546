/*
 * Keeps a byte buffer masked in memory by XOR with a random 20-byte key made for each instance,
 * and also offers a static XOR string decoder. Data comes from a byte array or from an intent
 * carrying TransKeyCipher-encrypted data. setData masks bytes as they are stored, getData and
 * getBytes2 unmask them on every read, and clear zeroes the masked buffer.
 */
package kr.co.melnezo.app;

import android.content.Intent;
import android.util.Log;

import com.selvetra.ks.KSUtil;
import com.quarira.transkey.TransKeyCipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.security.SecureRandom;

public class StringDecoder2 implements Serializable {
	private static final long serialVersionUID = 3706490340579767988L;
	
    private byte[] key = new byte[20];
    private byte[] data = null;

	/**
	 * Walks backward in pairs from the last character: that character and every second one before
	 * it are XORed with 0x5b, and the rest with 0x06, so the mask a position gets depends on the
	 * string length. For length 3, indexes 2 and 0 use 0x5b and index 1 uses 0x06.
	 */
	public static String decodeString(String obfuscated) {
        int length = obfuscated.length();
        char[] decoded = new char[length];

        for (int i = length - 1; i >= 0; i--) {
            char encodedChar1 = obfuscated.charAt(i);
            decoded[i] = (char) (encodedChar1 ^ 0x5b); // 첫 번째 문자 XOR
            i--;

            if (i < 0) {
                break;
            }

            char encodedChar2 = obfuscated.charAt(i);
            decoded[i] = (char) (encodedChar2 ^ 0x06); // 두 번째 문자 XOR
        }

        return new String(decoded);
    }
	
    public StringDecoder2() {
    	this.initKey();
    }
    public StringDecoder2(Intent intent) {
    	this.initKey();
    	this.loadFromIntent(intent);
    }
    public StringDecoder2(byte[] data) {
    	this.initKey();
    	this.setData(data);
    }

    /**
     * Reads the encrypted text, the secure key and the plain length from the intent, then decrypts
     * into a buffer of that length. Any exception is only logged, and data stays unset if
     * decryption fails.
     */
    private void loadFromIntent(Intent intent) {
        try {
            String encrypted = intent.getStringExtra(SasStringDecoder.xorTransform(""));
            byte[] secureKey = intent.getByteArrayExtra(StateHolder.unscramble(""));
            int dataLength = intent.getIntExtra(SasStringDecoder.xorTransform(""), 0);
            TransKeyCipher cipher = new TransKeyCipher(StateHolder.unscramble(""));
            cipher.setSecureKey(secureKey);
            byte[] decrypted = new byte[dataLength];

            if (cipher.getDecryptCipherData(encrypted, decrypted)) {
                setData(decrypted);
                // setData keeps a new masked array, so wiping the plain buffer does not touch the
                // stored data.
                KSUtil.removeBytes(decrypted);
            }
        } catch (Exception ex) {
            Log.e(SasStringDecoder.xorTransform(""), ex.toString());
        }
    }

	public void setData(byte[] data) {
		this.data = data;
		if (data != null) {
			this.data = this.xorWithKey(data);
		}
	}
	public byte[] getData() {
		if (this.data == null) {
			return new byte[0];
		}
		return this.xorWithKey(this.data);
	}
	/**
	 * With a non-null encoding, the plain bytes become a String in the platform default charset
	 * and are then re-encoded.
	 */
	public byte[] getBytes2(String encoding) throws IOException {
        if (this.isEmpty()) {
            return new byte[0];
        }
        if (encoding != null) {
            return new String(this.getData()).getBytes(encoding);
        }
        return this.getData();
	}
	/**
	 * Masking keeps the size, so this is also the plain length.
	 */
	public int getLength() {
		if (this.data == null) {
			return 0;
		} else {
			return this.data.length;
		}
	}
    public boolean isEmpty() {
        return data == null;
    }
    private byte[] xorWithKey(byte[] input) {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        int keyIndex = 0;

        for (byte b : input) {
            // Key bytes repeat every 20 input bytes, so XORing twice with the same key restores
            // the input.
            result.write((byte) (b ^ this.key[keyIndex]));
            keyIndex++;
            if (keyIndex >= this.key.length) {
                keyIndex = 0;
            }
        }

        return result.toByteArray();
    }
    /**
     * Overwrites the masked bytes before dropping the reference.
     */
    public void clear() {
        if (!this.isEmpty()) {
            for (int i = 0; i < this.data.length; ++i) {
                this.data[i] = 0;
            }
        }
        this.data = null;
    }
    private void initKey() {
        new SecureRandom().nextBytes(this.key);
    }
}
