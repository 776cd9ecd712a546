package com.priretec.fido.crypto;

import com.priretec.fido.constants.TlvException;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Stateless, package-private static helpers that route each sign or verify request to
 * RsaPrimitives, EcdsaPrimitives or AesPrimitives and pass the result through unchanged. Each
 * algorithm comes in a plain and a converted pair. The "Encoded" signers sign first and then
 * encode the signature. The converted verifiers transform the signature before checking it. Any
 * TlvException from the primitives propagates to the caller.
 */
class SignatureHelper {

    static boolean verifyWithDigest(byte[] data, byte[] signature, PublicKey publicKey) throws TlvException {
        byte[] digest = RsaPrimitives.digest(signature);
        return RsaPrimitives.verify(data, digest, publicKey);
    }

    static boolean verifyRaw(byte[] data, byte[] signature, PublicKey publicKey) throws TlvException {
        return RsaPrimitives.verify(data, signature, publicKey);
    }

    static boolean verifyEcdsa(byte[] data, byte[] signature, PublicKey publicKey) throws TlvException {
        return EcdsaPrimitives.verify(data, signature, publicKey);
    }

    /**
     * Same check as verifyEcdsa, except the signature first goes through
     * EcdsaPrimitives.convertSignature, so callers pick this variant by the form of signature they
     * hold.
     */
    static boolean verifyEcdsaEncoded(byte[] data, byte[] signature, PublicKey publicKey) throws TlvException {
        byte[] encoded = EcdsaPrimitives.convertSignature(signature);
        return EcdsaPrimitives.verify(data, encoded, publicKey);
    }

    static boolean verifyAes(byte[] data, byte[] signature, PublicKey publicKey) throws TlvException {
        return AesPrimitives.verify(data, signature, publicKey);
    }

    /**
     * Like verifyAes, but the signature is first run through AesPrimitives.decode.
     */
    static boolean verifyAesEncoded(byte[] data, byte[] signature, PublicKey publicKey) throws TlvException {
        byte[] encoded = AesPrimitives.decode(signature);
        return AesPrimitives.verify(data, encoded, publicKey);
    }

    /**
     * Returns the output of RsaPrimitives.encodeSignature applied to the signature, whereas
     * signRsa returns the signature exactly as RsaPrimitives.sign produced it.
     */
    static byte[] signEncoded(byte[] data, PrivateKey privateKey) throws TlvException {
        byte[] signature = RsaPrimitives.sign(data, privateKey);
        return RsaPrimitives.encodeSignature(signature);
    }

    static byte[] signRsa(byte[] data, PrivateKey privateKey) throws TlvException {
        return RsaPrimitives.sign(data, privateKey);
    }

    static byte[] signEcdsa(byte[] data, PrivateKey privateKey) throws TlvException {
        return EcdsaPrimitives.sign(data, privateKey);
    }

    /**
     * Mirrors signEcdsa but wraps the result with EcdsaPrimitives.encodeSignature, so it pairs
     * with verifyEcdsaEncoded rather than verifyEcdsa.
     */
    static byte[] signEcdsaEncoded(byte[] data, PrivateKey privateKey) throws TlvException {
        byte[] signature = EcdsaPrimitives.sign(data, privateKey);
        return EcdsaPrimitives.encodeSignature(signature);
    }

    static byte[] signAes(byte[] data, PrivateKey privateKey) throws TlvException {
        return AesPrimitives.sign(data, privateKey);
    }

    static byte[] signAesEncoded(byte[] data, PrivateKey privateKey) throws TlvException {
        byte[] signature = AesPrimitives.sign(data, privateKey);
        return AesPrimitives.encode(signature);
    }
}
