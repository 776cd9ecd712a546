/*
 * Builds and checks JSON Web Signatures with jose4j, using either HMAC-SHA256 with a raw byte key
 * or RSA-SHA256 with a key pair. The result is the compact form header.payload.signature, each
 * part Base64Url-encoded. The Map overloads turn the claims into JSON text with org.json and sign
 * that text as the payload. genHmacSHA256 with a Map throws JoseException on failure, while the
 * other three signing methods print the stack trace and return null, so their callers must check
 * for null.
 */
package com.zenbevex.cloudcertapi.util;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Map;

import org.jose4j.jwa.AlgorithmConstraints;
import org.jose4j.jws.AlgorithmIdentifiers;
import org.jose4j.jws.JsonWebSignature;
import org.jose4j.keys.HmacKey;
import org.jose4j.lang.JoseException;
import org.json.JSONObject;

public class SignatureUtils {
    /**
     * The payload is signed as the message's UTF-8 bytes, and the header names HS256.
     */
    public final static String genHmacSHA256(String message, byte[] key) {
        JsonWebSignature jws = new JsonWebSignature();
        jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.HMAC_SHA256);
        jws.setPayload(message);
        jws.setPayloadCharEncoding("UTF-8");
        jws.setKey(new HmacKey(key));
        String jwsCompactSerialization = null;
        try {
            jwsCompactSerialization = jws.getCompactSerialization();
        } catch (JoseException e) {
            e.printStackTrace();
        }

        return jwsCompactSerialization;
    }

    public final static String genHmacSHA256(Map<String, Object> claims, byte[] key) throws JoseException {
        JsonWebSignature jws = new JsonWebSignature();
        // The JSON text built here, not the map, is what gets signed, so a verifier must compare
        // against this text.
        JSONObject content = new JSONObject(claims);
        String message = content.toString();

        jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.HMAC_SHA256);
        jws.setPayload(message);
        jws.setPayloadCharEncoding("UTF-8");
        jws.setKey(new HmacKey(key));
        String jwsCompactSerialization = jws.getCompactSerialization();

        return jwsCompactSerialization;
    }

    public final static String sign(String message, PrivateKey privateKey) {
        JsonWebSignature jws = new JsonWebSignature();
        // The header names RS256, and the private key signs.
        jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);
        jws.setPayload(message);
        jws.setPayloadCharEncoding("UTF-8");
        jws.setKey(privateKey);
        String jwsCompactSerialization = null;
        try {
            jwsCompactSerialization = jws.getCompactSerialization();
        } catch (JoseException e) {
            e.printStackTrace();
        }

        return jwsCompactSerialization;
    }

    public final static String sign(Map<String, Object> claims, PrivateKey privateKey) {
        JsonWebSignature jws = new JsonWebSignature();
        JSONObject content = new JSONObject(claims);
        String message = content.toString();

        jws.setAlgorithmHeaderValue(AlgorithmIdentifiers.RSA_USING_SHA256);
        jws.setPayload(message);
        jws.setPayloadCharEncoding("UTF-8");
        jws.setKey(privateKey);
        String jwsCompactSerialization = null;
        try {
            jwsCompactSerialization = jws.getCompactSerialization();
        } catch (JoseException e) {
            e.printStackTrace();
        }

        return jwsCompactSerialization;
    }

    public final static boolean verifyHmacSHA256(String message, byte[] key) throws JoseException {
        JsonWebSignature jws = new JsonWebSignature();
        // Allowing only HS256 makes a token whose header names any other algorithm fail with a
        // JoseException instead of being checked. A signature that simply doesn't match yields
        // false.
        AlgorithmConstraints jwsAlgConstraints = new AlgorithmConstraints(AlgorithmConstraints.ConstraintType.WHITELIST, AlgorithmIdentifiers.HMAC_SHA256);
        jws.setAlgorithmConstraints(jwsAlgConstraints);
        // Malformed compact input throws JoseException, here or at verification.
        jws.setCompactSerialization(message);
        jws.setKey(new HmacKey(key));

        // Only the signature is checked; the payload is not returned, so a caller that needs it
        // must parse the string separately.
        return jws.verifySignature();
    }

    public final static boolean verifySignature(String message, PublicKey publicKey) throws JoseException {
        JsonWebSignature jws = new JsonWebSignature();
        // Same rule as the HMAC check, but only RS256 is allowed and the signature is checked
        // against the given public key.
        AlgorithmConstraints jwsAlgConstraints = new AlgorithmConstraints(AlgorithmConstraints.ConstraintType.WHITELIST, AlgorithmIdentifiers.RSA_USING_SHA256);
        jws.setAlgorithmConstraints(jwsAlgConstraints);
        jws.setCompactSerialization(message);
        jws.setKey(publicKey);

        return jws.verifySignature();
    }
}
