package com.dalleria.oms.auth.utility.crypto;

/**
 * DER encodings (tag, length and content) of the algorithms of an encrypted private key; the number is the
 * last arc of each identifier.
 */
public final class AlgorithmOids {

    private AlgorithmOids() {
    }

    /* SEED-CBC, 1.2.410.200004.1.4 */
    public static final byte[] OID_4 = {0x06, 0x08, 0x2a, (byte) 0x83, 0x1a, (byte) 0x8c, (byte) 0x9a, 0x44, 0x01, 0x04};
    /* PBKDF2, 1.2.840.113549.1.5.12 */
    public static final byte[] OID_12 = {0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x05, 0x0c};
    /* PBES2, 1.2.840.113549.1.5.13 */
    public static final byte[] OID_13 = {0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86, (byte) 0xf7, 0x0d, 0x01, 0x05, 0x0d};
    /* SEED-CBC with SHA-1 key derivation, 1.2.410.200004.1.15 */
    public static final byte[] OID_15 = {0x06, 0x08, 0x2a, (byte) 0x83, 0x1a, (byte) 0x8c, (byte) 0x9a, 0x44, 0x01, 0x0f};
}
