package com.dalleria.mvaccine.crypto;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * The session key agreement of the crypto code: Diffie-Hellman over the 1024-bit MODP group of RFC 2409
 * (generator 2), with 128-byte big-endian public keys and shared secrets.
 */
public final class KSNative {
    static final BigInteger PRIME = new BigInteger(
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A08798E3404DD"
            + "EF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B0BFF5CB6F406B7ED"
            + "EE386BFB5A899FA5AE9F24117C4B1FE649286651ECE65381FFFFFFFFFFFFFFFF", 16);
    static final BigInteger GENERATOR = BigInteger.valueOf(2);
    static BigInteger privateKey;

    /** Makes a new key pair and writes its public key into the 128-byte buffer. */
    public static synchronized void nativeGetDHPubKey(byte[] publicKey) {
        privateKey = new BigInteger(1023, new SecureRandom()).setBit(1022);
        copy(GENERATOR.modPow(privateKey, PRIME), publicKey);
    }

    /** Writes the secret shared with the peer's public key into the 128-byte buffer. */
    public static synchronized void nativeGetDHK(byte[] sharedKey, byte[] peerPublicKey) {
        copy(new BigInteger(1, peerPublicKey).modPow(privateKey, PRIME), sharedKey);
    }

    static void copy(BigInteger value, byte[] out) {
        byte[] bytes = value.toByteArray();
        int length = Math.min(bytes.length, out.length);
        java.util.Arrays.fill(out, (byte) 0);
        System.arraycopy(bytes, bytes.length - length, out, out.length - length, length);
    }
}
