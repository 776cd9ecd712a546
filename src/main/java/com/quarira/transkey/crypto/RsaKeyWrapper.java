/*
 * Encrypts one or two byte arrays with a Base64-encoded X.509 public key and packs the result into
 * a string layout. The layout is a 4-character length field, the formatted Base64 ciphertext,
 * random filler up to 256 characters, a 4-character token length and the token. The two-array
 * overload appends the formatted ciphertext of the second array after that block. Every method
 * returns the exception message instead of throwing on failure.
 */
package com.quarira.transkey.crypto;

import android.util.Base64;

import com.quarira.transkey.PopupWindows;
import com.quarira.transkey.util.SecureRandomSource;
import com.quarira.transkey.pattern.zhanghai.PatternStrings;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public class RsaKeyWrapper {
    private static String tag = "TransKeyRSA";
    /**
     * Builds the packed block for a single array. The order of the appends below defines the
     * layout a reader of this string depends on.
     */
    public static String encrypt(String publicKey, String token, byte[] byteData) {
        String result;
        try {

            // Uses the JCA defaults chosen in rsaEncrypt, with no explicit provider.
            byte[] cipherData = rsaEncrypt(publicKey, byteData);

            // Base64.DEFAULT inserts line breaks, and the decoded string given to replace is
            // removed from the formatted text before its length is measured.
            String output = String.format(PopupWindows.decode(""), Base64.encodeToString(cipherData, Base64.DEFAULT)).replace(PatternStrings.decode(""),"");


            // Filler length is 256 minus output's length. Example: 172 characters of output gets
            // 84 random characters. Output of 256 or more gets no filler.
            String random = randomString(256-output.length());

            String s1 = String.valueOf(output.length());
            String s2 = String.valueOf(token.length());

            // Left-pads the length to four positions by prepending the decoded piece 4 - n times.
            // A 3-digit length such as "172" gets one piece.
            for(int i=0, n = s1.length(); i < 4 - n; i++){
                s1 = PopupWindows.decode("")+ s1;
            }

            for(int i=0, n = s2.length(); i < 4 - n; i++){
                s2 = PatternStrings.decode("")+ s2;
            }

            // Field order: length of output, output, filler, token length, token.
            s1 += output;
            s1 += random;
            s1 += s2;
            s1 += token;
            result = s1;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return e.getMessage();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            return e.getMessage();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return e.getMessage();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
        // Applies one more removal to the whole packed string, filler and token included, after
        // all fields are joined.
        return result.replace(PopupWindows.decode(""), "");
    }
    /**
     * Encrypts byteData2 separately under the same key and appends its formatted ciphertext to the
     * one-array result. The second part has no length field of its own, so it runs to the end of
     * the string.
     */
    public static String encrypt(String publicKey, String token, byte[] byteData, byte[] byteData2) {
        try {
            return appendEncoded(encrypt(publicKey, token, byteData), rsaEncrypt(publicKey, byteData2)).replace(PatternStrings.decode(""), "");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return e.getMessage();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
            return e.getMessage();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
            return e.getMessage();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
            return e.getMessage();
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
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
    /**
     * Decodes the key from Base64 into an X.509 spec, builds the public key and encrypts byteData
     * in one doFinal call. Any failure propagates to the calling method as an exception.
     */
    private static byte[] rsaEncrypt(String publicKey, byte[] byteData) throws Exception {
        KeyFactory factory = KeyFactory.getInstance(PatternStrings.decode(""));
        X509EncodedKeySpec spec = new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT));
        PublicKey pubKey = factory.generatePublic(spec);
        Cipher cipher = Cipher.getInstance(PopupWindows.decode(""));
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        return cipher.doFinal(byteData);
    }
    /**
     * Formats the Base64 of encrypted with the decoded pattern and appends it directly after
     * prefix, with no separator added here.
     */
    private static String appendEncoded(String prefix, byte[] encrypted) {
        String formatted = String.format(PopupWindows.decode(""), Base64.encodeToString(encrypted, Base64.DEFAULT));
        return prefix + formatted;
    }
}
