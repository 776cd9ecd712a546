package kr.co.melnezo.app;

import android.content.Intent;

/** The keypad's encrypted result as it comes back in an Intent: an {@link EncryptedPayload} read by getData. */
public class SecureBytesHolder extends EncryptedPayload {

    public SecureBytesHolder(Intent data) {
        super(data);
    }

    public byte[] getData() {
        return getPayload();
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decodeString(String s) {
        return s;
    }
}
