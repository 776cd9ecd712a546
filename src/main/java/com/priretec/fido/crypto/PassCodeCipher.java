package com.priretec.fido.crypto;

import com.priretec.fido.constants.TlvException;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The authenticator's key work: UAF signature algorithms (1, 2: P-256 ECDSA raw and DER; 3, 4: RSASSA-PSS
 * raw and DER; 5, 6: secp256k1 ECDSA raw and DER), public key encodings (0x100 EC point, 0x101 EC DER,
 * 0x102 RSA modulus and exponent, 0x103 RSA DER), and wrapping of key handles under a wrap key.
 */
public class PassCodeCipher {
    private static final SecureRandom random = new SecureRandom();

    private static boolean isRsa(short algo) {
        return algo == 3 || algo == 4;
    }

    private static boolean isRaw(short algo) {
        return algo == 1 || algo == 3 || algo == 5;
    }

    public static void fillRandom(byte[] bytes) throws TlvException {
        random.nextBytes(bytes);
    }

    public static void nextBytes(byte[] bytes) throws TlvException {
        random.nextBytes(bytes);
    }

    /** A new wrap key. */
    public static byte[] generate() throws TlvException {
        byte[] key = new byte[32];
        random.nextBytes(key);
        return key;
    }

    public static KeyPair generateKeyPair(short algo) throws TlvException {
        try {
            if (isRsa(algo)) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048, random);
                return generator.generateKeyPair();
            }
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec(algo == 5 || algo == 6 ? "secp256k1" : "secp256r1"), random);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new TlvException(e.getMessage());
        }
    }

    public static byte[] encodePublicKey(PublicKey publicKey, short encoding, short algo) throws TlvException {
        if (encoding == 0x100 && publicKey instanceof ECPublicKey) {
            ECPublicKey ec = (ECPublicKey) publicKey;
            byte[] point = new byte[65];
            point[0] = 4;
            System.arraycopy(unsigned(ec.getW().getAffineX(), 32), 0, point, 1, 32);
            System.arraycopy(unsigned(ec.getW().getAffineY(), 32), 0, point, 33, 32);
            return point;
        }
        if (encoding == 0x102 && publicKey instanceof RSAPublicKey) {
            RSAPublicKey rsa = (RSAPublicKey) publicKey;
            byte[] modulus = unsigned(rsa.getModulus(), 256);
            byte[] exponent = rsa.getPublicExponent().toByteArray();
            byte[] out = Arrays.copyOf(modulus, modulus.length + exponent.length);
            System.arraycopy(exponent, 0, out, modulus.length, exponent.length);
            return out;
        }
        return publicKey.getEncoded();
    }

    private static byte[] unsigned(BigInteger value, int length) {
        byte[] bytes = value.toByteArray();
        if (bytes.length == length) return bytes;
        byte[] out = new byte[length];
        int copy = Math.min(length, bytes.length);
        System.arraycopy(bytes, bytes.length - copy, out, length - copy, copy);
        return out;
    }

    /** The PKCS#8 form of an attestation key kept as its bare bytes. */
    public static byte[] decodeKey(byte[] keyBytes, short algo) throws TlvException {
        try {
            KeyFactory.getInstance(isRsa(algo) ? "RSA" : "EC").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            return keyBytes;
        } catch (Exception e) {
            throw new TlvException(e.getMessage());
        }
    }

    public static byte[] sign(byte[] privateKeyBytes, byte[] data, short algo) throws TlvException {
        try {
            PrivateKey key = KeyFactory.getInstance(isRsa(algo) ? "RSA" : "EC")
                    .generatePrivate(new PKCS8EncodedKeySpec(privateKeyBytes));
            return sign(key, data, algo);
        } catch (TlvException e) {
            throw e;
        } catch (Exception e) {
            throw new TlvException(e.getMessage());
        }
    }

    public static byte[] sign(PrivateKey privateKey, byte[] data, short algo) throws TlvException {
        if (isRsa(algo)) {
            return isRaw(algo) ? SignatureHelper.signAesEncoded(data, privateKey) : SignatureHelper.signAes(data, privateKey);
        }
        return isRaw(algo) ? SignatureHelper.signEcdsaEncoded(data, privateKey) : SignatureHelper.signEcdsa(data, privateKey);
    }

    private static byte[] aes(int mode, byte[] key, byte[] iv, byte[] data) throws Exception {
        byte[] aesKey = MessageDigest.getInstance("SHA-256").digest(key);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }

    /** AES under the wrap key, the random IV put in front of the cipher text. */
    public static byte[] encrypt(byte[] wrapKey, byte[] data) throws TlvException {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            byte[] body = aes(Cipher.ENCRYPT_MODE, wrapKey, iv, data);
            byte[] out = Arrays.copyOf(iv, 16 + body.length);
            System.arraycopy(body, 0, out, 16, body.length);
            return out;
        } catch (Exception e) {
            throw new TlvException(e.getMessage());
        }
    }

    public static byte[] decrypt(byte[] wrapKey, byte[] data) throws TlvException {
        try {
            if (data.length < 32) throw new TlvException("");
            return aes(Cipher.DECRYPT_MODE, wrapKey, Arrays.copyOf(data, 16), Arrays.copyOfRange(data, 16, data.length));
        } catch (TlvException e) {
            throw e;
        } catch (Exception e) {
            throw new TlvException(e.getMessage());
        }
    }
}
