package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Diffie-Hellman key agreement of the secure channel (1024-bit MODP group of RFC 2409): the own public value
 * is sent, the peer's gives the shared secret, whose SHA-1 chain makes the AES key, the IV and the MAC key.
 */
public class KeyManager {

    private static final BigInteger P = new BigInteger(
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A08798E3404DD"
            + "EF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7ED"
            + "EE386BFB5A899FA5AE9F24117C4B1FE649286651ECE65381FFFFFFFFFFFFFFFF", 16);
    private static final BigInteger G = BigInteger.valueOf(2);
    private static final int LENGTH = 128;

    private BigInteger secret;
    private final byte[] aesKey = new byte[16];
    private final byte[] iv = new byte[16];
    /** the MAC key, known once the peer's value is loaded */
    public byte[] peerKey = new byte[20];

    /** Makes a new private value and returns the public one. */
    public byte[] generateKey() {
        secret = new BigInteger(256, new SecureRandom());
        return toFixed(G.modPow(secret, P));
    }

    /** Takes the peer's public value and derives the keys. */
    public void loadKey(byte[] peerPublic) throws Exception {
        byte[] shared = toFixed(new BigInteger(1, peerPublic).modPow(secret, P));
        MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
        byte[] h1 = sha1.digest(shared);
        byte[] h2 = sha1.digest(h1);
        byte[] h3 = sha1.digest(h2);
        byte[] master = new byte[60];
        System.arraycopy(h1, 0, master, 0, 20);
        System.arraycopy(h2, 0, master, 20, 20);
        System.arraycopy(h3, 0, master, 40, 20);
        System.arraycopy(master, 0, aesKey, 0, 16);
        System.arraycopy(master, 16, iv, 0, 16);
        System.arraycopy(master, 32, peerKey, 0, 20);
    }

    /** AES-CBC decryption with the agreed key, PKCS#7 padding removed. */
    public byte[] decrypt(byte[] data) throws CryptoException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new CryptoException(e.getMessage());
        }
    }

    private static byte[] toFixed(BigInteger value) {
        byte[] raw = value.toByteArray();
        byte[] out = new byte[LENGTH];
        int length = Math.min(raw.length, LENGTH);
        System.arraycopy(raw, raw.length - length, out, LENGTH - length, length);
        return out;
    }
}
