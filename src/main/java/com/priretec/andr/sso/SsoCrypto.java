/*
 * Encrypts and decrypts strings with AES-GCM, carrying the result as hex text. encrypt puts a
 * fresh random 12-byte IV in front of the ciphertext and tag, and decrypt reads those 12 bytes
 * back as the IV before decrypting the rest.
 */
package com.priretec.andr.sso;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SsoCrypto {
    private static byte[] hexToByteArray(String hex){
        if(hex == null || hex.length() == 0){
            return null;
        }

        byte[] ba = new byte[hex.length() / 2];
        for(int i = 0; i < ba.length; i++)
        {
            // Two hex digits make one byte, so "0aff" yields 0x0a then 0xff.
            ba[i] = (byte)Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return ba;
    }

    private static String byteArrayToHex(byte[] ba){
        if(ba == null || ba.length == 0){
            return null;
        }

        StringBuffer sb = new StringBuffer(ba.length * 2);
        String hexNumber;
        for(int x=0; x < ba.length; x++){
            // Prefixing "0" and then keeping the last two characters pads small values, so 5
            // becomes "05".
            hexNumber = "0" + Integer.toHexString(0xff & ba[x]);
            sb.append(hexNumber.substring(hexNumber.length() - 2));
        }
        return sb.toString();
    }

    public static String encrypt(String key, String value) throws Exception{
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        // doFinal appends a 128-bit tag to the ciphertext.
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, new GCMParameterSpec(128, iv));
        return byteArrayToHex(iv) + byteArrayToHex(cipher.doFinal(value.getBytes()));
    }

    public static String decrypt(String key, String encrypted) throws Exception{
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        byte[] data = hexToByteArray(encrypted);
        cipher.init(Cipher.DECRYPT_MODE, keySpec, new GCMParameterSpec(128, data, 0, 12));
        // doFinal throws if the tag does not match the key and data.
        byte[] decrypted = cipher.doFinal(data, 12, data.length - 12);
        return  new String(decrypted);
    }
}
