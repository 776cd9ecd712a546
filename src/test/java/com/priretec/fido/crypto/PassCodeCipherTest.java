package com.priretec.fido.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;

/**
 * The authenticator's signature over the signed data, in the form of its UAF algorithm (1: P-256 ECDSA raw r and s,
 * 2: DER, 3: RSASSA-PSS), made through SignatureHelper and verified with the registered public key.
 */
public class PassCodeCipherTest {
    private static final byte[] DATA = "signed data".getBytes(StandardCharsets.UTF_8);

    @Test
    public void signatureOfEachAlgorithmVerifiesWithTheRegisteredKey() throws Exception {
        KeyPair ec = PassCodeCipher.generateKeyPair((short) 1);
        byte[] raw = PassCodeCipher.sign(ec.getPrivate(), DATA, (short) 1);
        assertEquals(64, raw.length);
        assertTrue(SignatureHelper.verifyEcdsaEncoded(DATA, raw, ec.getPublic()));
        assertFalse(SignatureHelper.verifyEcdsaEncoded("other data".getBytes(StandardCharsets.UTF_8), raw, ec.getPublic()));

        assertTrue(SignatureHelper.verifyEcdsa(DATA, PassCodeCipher.sign(ec.getPrivate(), DATA, (short) 2), ec.getPublic()));

        KeyPair rsa = PassCodeCipher.generateKeyPair((short) 3);
        assertTrue(SignatureHelper.verifyAes(DATA, PassCodeCipher.sign(rsa.getPrivate(), DATA, (short) 3), rsa.getPublic()));
    }
}
