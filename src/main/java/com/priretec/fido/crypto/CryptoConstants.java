package com.priretec.fido.crypto;

/**
 * Shared string constants for the crypto package, referenced by name: AES_ALGORITHM and
 * RSA_ALGORITHM hold algorithm names as literals, and the remaining fields are further public
 * static final strings for cipher, key, digest, provider, encoding and MAC settings.
 */
public class CryptoConstants {
    public static final String keySpec = "";
    public static final String padding = "";
    public static final String AES_ALGORITHM = "AES";
    public static final String cipherMode = "";
    public static final String signatureAlgorithm = "";
    public static final String keyFormat = "";
    public static final String digestName = "";
    public static final String provider = "";

    public static final String encoding = "";
    public static final String ivSpec = "";
    public static final String seedName = "";
    public static final String macAlgorithm = "";
    public static final String hashAlgorithm = "";
    public static final String RSA_ALGORITHM = "RSA";
}
