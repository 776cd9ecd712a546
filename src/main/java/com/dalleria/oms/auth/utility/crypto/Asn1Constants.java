package com.dalleria.oms.auth.utility.crypto;

/**
 * DER encodings (tag, length and content) of the object identifiers and algorithm identifiers that the
 * certificate, PKCS#7 and name parsers of this package compare with or write.
 */
public final class Asn1Constants {

    private Asn1Constants() {
    }

    /* PKCS#7 content types: data, signedData, envelopedData */
    public static final byte[] DATA_TYPE = {0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x07, 0x01};
    public static final byte[] SIGNED_DATA_TYPE = {0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x07, 0x02};
    public static final byte[] ENVELOPED_DATA_TYPE = {0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x07, 0x03};

    /* AlgorithmIdentifier of SHA-1 (the digest of the signed data) */
    public static final byte[] DIGEST_ALGORITHM = {0x30, 0x09, 0x06, 0x05, 0x2b, 0x0e, 0x03, 0x02, 0x1a, 0x05, 0x00};
    /* AlgorithmIdentifier of rsaEncryption */
    public static final byte[] ENCRYPTION_ALGORITHM = {0x30, 0x0d, 0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, 0x01, 0x05, 0x00};
    /* SEED-CBC (1.2.410.200004.1.4), the content cipher */
    public static final byte[] CONTENT_ENCRYPTION_ALGORITHM = {0x06, 0x08, 0x2a, (byte) 0x83, 0x1a, (byte) 0x8c, (byte) 0x9a, 0x44, 0x01, 0x04};
    /* AlgorithmIdentifier of rsaEncryption, in front of a PKCS#8 private key */
    public static final byte[] ALGORITHM_ID = ENCRYPTION_ALGORITHM;
    /* [0] attributes of a PKCS#8 private key */
    public static final byte[] EXTRA_TAG = {(byte) 0xa0};

    /* attribute types of a name: country, organization, organizational unit, common name */
    public static final byte[] PUBLIC_KEY_TAG = {0x06, 0x03, 0x55, 0x04, 0x06};
    public static final byte[] SIGNATURE_TAG = {0x06, 0x03, 0x55, 0x04, 0x0a};
    public static final byte[] ITEM_TAG = {0x06, 0x03, 0x55, 0x04, 0x0b};
    public static final byte[] HASH_TAG = {0x06, 0x03, 0x55, 0x04, 0x03};

    /* certificate extensions: subject key id, authority key id, subject alt name, policies, key usage,
       basic constraints, authority information access, CRL distribution points */
    public static final byte[] SIGNATURE_OID = {0x06, 0x03, 0x55, 0x1d, 0x0e};
    public static final byte[] ISSUER_OID = {0x06, 0x03, 0x55, 0x1d, 0x23};
    public static final byte[] SUBJECT_OID = {0x06, 0x03, 0x55, 0x1d, 0x11};
    public static final byte[] KEY_INFO_OID = {0x06, 0x03, 0x55, 0x1d, 0x20};
    public static final byte[] SERIAL_NUMBER_OID = {0x06, 0x03, 0x55, 0x1d, 0x0f};
    public static final byte[] VALIDITY_OID = {0x06, 0x03, 0x55, 0x1d, 0x13};
    public static final byte[] EXTENSION_DATA_OID = {0x06, 0x08, 0x2b, 0x06, 0x01, 0x05, 0x05, 0x07, 0x01, 0x01};
    public static final byte[] EXTRA_OID = {0x06, 0x03, 0x55, 0x1d, 0x1f};

    /* signature algorithms of a certificate */
    public static final byte[] SIG_ALG_OID_1 = rsa(0x02);   // md2WithRSAEncryption
    public static final byte[] SIG_ALG_OID_2 = rsa(0x04);   // md5WithRSAEncryption
    public static final byte[] SIG_ALG_OID_3 = rsa(0x05);   // sha1WithRSAEncryption
    public static final byte[] SIG_ALG_OID_4 = rsa(0x0b);   // sha256WithRSAEncryption
    public static final byte[] SIG_ALG_OID_5 = rsa(0x0c);   // sha384WithRSAEncryption
    public static final byte[] SIG_ALG_OID_6 = rsa(0x0d);   // sha512WithRSAEncryption
    public static final byte[] SIG_ALG_OID_7 = rsa(0x0e);   // sha224WithRSAEncryption
    public static final byte[] SIG_ALG_OID_8 = rsa(0x0a);   // RSASSA-PSS
    public static final byte[] SIG_ALG_OID_9 = rsa(0x01);   // rsaEncryption
    public static final byte[] SIG_ALG_OID_10 = {0x06, 0x07, 0x2a, (byte) 0x86, 0x48, (byte) 0xce, 0x38, 0x04, 0x03};        // dsaWithSHA1
    public static final byte[] SIG_ALG_OID_11 = {0x06, 0x07, 0x2a, (byte) 0x86, 0x48, (byte) 0xce, 0x3d, 0x04, 0x01};        // ecdsaWithSHA1
    public static final byte[] SIG_ALG_OID_12 = {0x06, 0x08, 0x2a, (byte) 0x86, 0x48, (byte) 0xce, 0x3d, 0x04, 0x03, 0x02};  // ecdsaWithSHA256
    public static final byte[] SIG_ALG_OID_13 = {0x06, 0x08, 0x2a, (byte) 0x86, 0x48, (byte) 0xce, 0x3d, 0x04, 0x03, 0x03};  // ecdsaWithSHA384
    public static final byte[] SIG_ALG_OID_14 = {0x06, 0x08, 0x2a, (byte) 0x86, 0x48, (byte) 0xce, 0x3d, 0x04, 0x03, 0x04};  // ecdsaWithSHA512
    public static final byte[] SIG_ALG_OID_15 = {0x06, 0x08, 0x2a, (byte) 0x83, 0x1a, (byte) 0x8c, (byte) 0x9a, 0x44, 0x01, 0x15}; // KCDSA

    private static byte[] rsa(int last) {
        return new byte[] {0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x01, (byte) last};
    }
}
