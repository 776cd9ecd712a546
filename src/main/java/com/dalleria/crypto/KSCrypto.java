package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

import org.spongycastle.crypto.BlockCipher;
import org.spongycastle.crypto.BufferedBlockCipher;
import org.spongycastle.crypto.InvalidCipherTextException;
import org.spongycastle.crypto.engines.SEEDEngine;
import org.spongycastle.crypto.modes.CBCBlockCipher;
import org.spongycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.spongycastle.crypto.params.KeyParameter;
import org.spongycastle.crypto.params.ParametersWithIV;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cryptographic primitives under the certificate library: SEED-CBC, HMAC, RSA encryption and key
 * generation, random bytes. RSA keys travel as DER PKCS#1 RSAPublicKey / RSAPrivateKey.
 */
public final class KSCrypto {

    public static final int ALG_SEED = 2;
    public static final int MODE_CBC = 2;
    public static final int PAD_NONE = 1;
    public static final int PAD_PKCS = 4;
    public static final int HMAC_SHA1 = 258;
    public static final int RSA_PKCS1 = 1;

    /** DER RSAPublicKey of the last {@link #generateKeyPairRSA} */
    public static byte[] pubkeySeq;
    /** DER RSAPrivateKey of the last {@link #generateKeyPairRSA} */
    public static byte[] prikeySeq;

    private static final SecureRandom RANDOM = new SecureRandom();

    private KSCrypto() {
    }

    public static byte[] symEncrypt(byte[] in, byte[] key, byte[] iv, int alg, int mode, int pad) throws RSKSWException {
        return sym(true, in, key, iv, alg, mode, pad);
    }

    public static byte[] symDecrypt(byte[] in, byte[] key, byte[] iv, int alg, int mode, int pad) throws RSKSWException {
        return sym(false, in, key, iv, alg, mode, pad);
    }

    private static byte[] sym(boolean encrypt, byte[] in, byte[] key, byte[] iv, int alg, int mode, int pad) throws RSKSWException {
        if (alg != ALG_SEED || mode != MODE_CBC) {
            throw new RSKSWException(-8002);
        }
        BlockCipher cbc = new CBCBlockCipher(new SEEDEngine());
        BufferedBlockCipher cipher = pad == PAD_PKCS ? new PaddedBufferedBlockCipher(cbc) : new BufferedBlockCipher(cbc);
        return run(cipher, encrypt, in, key, iv);
    }

    /** CBC without padding over the given block engine. */
    static byte[] cbc(BlockCipher engine, boolean encrypt, byte[] in, byte[] key, byte[] iv) throws RSKSWException {
        return run(new BufferedBlockCipher(new CBCBlockCipher(engine)), encrypt, in, key, iv);
    }

    private static byte[] run(BufferedBlockCipher cipher, boolean encrypt, byte[] in, byte[] key, byte[] iv) throws RSKSWException {
        try {
            cipher.init(encrypt, new ParametersWithIV(new KeyParameter(key), iv, 0, cipher.getBlockSize()));
            byte[] out = new byte[cipher.getOutputSize(in.length)];
            int n = cipher.processBytes(in, 0, in.length, out, 0);
            n += cipher.doFinal(out, n);
            if (n == out.length) {
                return out;
            }
            byte[] exact = new byte[n];
            System.arraycopy(out, 0, exact, 0, n);
            return exact;
        } catch (InvalidCipherTextException | RuntimeException e) {
            throw new RSKSWException(-8002, String.valueOf(e.getMessage()));
        }
    }

    /** HMAC of data under key; algo HMAC_SHA1, anything else SHA-256. */
    public static byte[] hmac(byte[] data, byte[] key, int algo) throws RSKSWException {
        String name = algo == HMAC_SHA1 ? "HmacSHA1" : "HmacSHA256";
        try {
            Mac mac = Mac.getInstance(name);
            mac.init(new SecretKeySpec(key, name));
            return mac.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new RSKSWException(-8002, String.valueOf(e.getMessage()));
        }
    }

    public static byte[] generateRandom(int length) throws RSKSWException {
        byte[] out = new byte[length];
        RANDOM.nextBytes(out);
        return out;
    }

    /** RSA-encrypts data (PKCS#1 v1.5) to the DER RSAPublicKey. */
    public static byte[] encode(byte[] data, byte[] rsaPublicKey, int mode) throws RSKSWException {
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, toPublicKey(rsaPublicKey));
            return rsa.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new RSKSWException(-8042, String.valueOf(e.getMessage()));
        }
    }

    static PublicKey toPublicKey(byte[] rsaPublicKey) throws GeneralSecurityException {
        org.spongycastle.asn1.pkcs.RSAPublicKey k = org.spongycastle.asn1.pkcs.RSAPublicKey.getInstance(rsaPublicKey);
        return KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(k.getModulus(), k.getPublicExponent()));
    }

    /** Makes an RSA key pair and leaves it in {@link #pubkeySeq} and {@link #prikeySeq}. */
    public static void generateKeyPairRSA(int bits) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(bits, RANDOM);
            KeyPair pair = generator.generateKeyPair();
            java.security.interfaces.RSAPrivateCrtKey k = (java.security.interfaces.RSAPrivateCrtKey) pair.getPrivate();
            pubkeySeq = new org.spongycastle.asn1.pkcs.RSAPublicKey(k.getModulus(), k.getPublicExponent()).getEncoded();
            prikeySeq = new org.spongycastle.asn1.pkcs.RSAPrivateKey(k.getModulus(), k.getPublicExponent(),
                    k.getPrivateExponent(), k.getPrimeP(), k.getPrimeQ(), k.getPrimeExponentP(),
                    k.getPrimeExponentQ(), k.getCrtCoefficient()).getEncoded();
        } catch (GeneralSecurityException | java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
