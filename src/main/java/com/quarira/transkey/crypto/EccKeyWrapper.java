/*
 * Encrypts a byte array with a Base64-encoded X.509 public key, then builds a fixed-layout string.
 * That string is a 4-character length field, the formatted ciphertext, random filler up to 256
 * characters, a second 4-character length field and the caller's senc string. Algorithm and
 * provider names, the format pattern and the padding pieces all come from the two decode helpers,
 * and the provider is installed in the static block. On any exception, encrypt returns a message
 * string instead of throwing.
 */
package com.quarira.transkey.crypto;

import android.util.Base64;

import com.quarira.transkey.util.DebugLog;
import com.quarira.transkey.util.SecureRandomSource;
import com.quarira.transkey.codec.SecretStrings;
import com.quarira.transkey.text.ObfuscatedStrings;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Security;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class EccKeyWrapper {
    private static final String tag = "";
    static {
        // Inserts BouncyCastleProvider at position 1, the highest preference, when the class
        // loads, so later lookups check it before any other installed provider.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }
    // Random mix of lowercase letters and digits, used to pad the output block
    private static String randomString(int max) {
        SecureRandomSource srs = SecureRandomSource.getInstance();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < max; i++) {
            if (srs.randomBoolean()) {
                int resLetter = srs.randomInt(26);
                char a = (char) ('a' + resLetter);
                sb.append(a);
            } else {
                int resNumber = srs.randomInt(10);
                sb.append(resNumber);
            }
        }
        return sb.toString();
    }
    public static String encrypt(String key, String senc, byte[] plainText) {
        try {
            KeyFactory kf = KeyFactory.getInstance(ObfuscatedStrings.decode(""), SecretStrings.decode(""));
            // The key string must be Base64 of an X.509 SubjectPublicKeyInfo encoding. Bad Base64
            // or a key the factory rejects throws, and the catch below handles it.
            X509EncodedKeySpec keySpecx509 = new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT));
            PublicKey publicKey = kf.generatePublic(keySpecx509);
            Cipher cipher = Cipher.getInstance(ObfuscatedStrings.decode(""), SecretStrings.decode(""));
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            byte[] cipherText = cipher.doFinal(plainText);
            String output = String.format(ObfuscatedStrings.decode(""), Base64.encodeToString(cipherText, Base64.DEFAULT)).replace(SecretStrings.decode(""), "");
            // Pads the formatted ciphertext to 256 characters. Example: a 180-character output
            // gets 76 random characters. An output of 256 or more gets none, because the loop in
            // randomString does not run.
            String rest = EccKeyWrapper.randomString(256 - output.length());
            String len1 = String.valueOf(output.length());
            String len2 = String.valueOf(senc.length());
            // Prepends the decoded piece once for each missing digit, 4 - len times. A 3-digit
            // length gets one piece and a 4-digit length gets none.
            for (int i = 0, len = len1.length(); i < 4 - len; i++)
                len1 = ObfuscatedStrings.decode("") + len1;
            for (int i = 0, len = len2.length(); i < 4 - len; i++)
                len2 = SecretStrings.decode("") + len2;
            // The reader can locate each field: the first 4 characters give output's length, the
            // ciphertext plus filler ends at the 256-character mark, and the next 4 characters
            // give senc's length.
            return len1 + output + rest + len2 + senc;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.debug(tag, ObfuscatedStrings.decode("") + e.getMessage());
            // Failures come back as a normal String, so a caller can only tell success from
            // failure by the content of the returned string.
            return e.getMessage() + SecretStrings.decode("");
        }
    }
}
