package com.priretec.fido.uaf.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.priretec.fido.crypto.EcdsaPrimitives;
import com.priretec.fido.uaf.application.ServerResponse;
import com.priretec.fido.uaf.application.Token;
import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.priretec.fido.uaf.auth.assertion.AuthAssertionDecoder;
import com.priretec.fido.uaf.auth.assertion.RegAssertion;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.util.Base64URLHelper;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * The UAF V1 TLV assertions that the authenticator answers with and the SDK reads: a registration assertion
 * carries the new key, and the authentication assertion made with that key verifies with the registered public key.
 */
public class UafAssertionTest {
    private static final byte[] AAID = "0012#0001".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] KEY_ID = {1, 2, 3, 4, 5, 6, 7, 8};

    private static KeyPair keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        return generator.generateKeyPair();
    }

    private static String registration(KeyPair keys) throws Exception {
        RegAssertion reg = new RegAssertion();
        reg.setAAID(AAID);
        reg.setAuthenticatorVersion((short) 1);
        reg.setAuthenticationMode((byte) 1);
        reg.setSignatureAlgAndEncoding((short) 2);
        reg.setPublicKeyAlgAndEncoding((short) 0x102);
        reg.setFinalChallenge("final".getBytes(StandardCharsets.UTF_8));
        reg.setKeyId(KEY_ID);
        reg.setSignCounter(0);
        reg.setRegCounter(0);
        reg.setPublicKey(keys.getPublic().getEncoded());
        reg.setSignature(EcdsaPrimitives.sign(reg.encodeAuthenticatorData(), keys.getPrivate()));
        return Base64URLHelper.encodeToString(reg.encode());
    }

    private static byte[] authentication(KeyPair keys, byte[] keyId) throws Exception {
        AuthAssertion auth = new AuthAssertion();
        auth.setAAID(AAID);
        auth.setAuthenticatorVersion((short) 1);
        auth.setAuthenticationMode((byte) 1);
        auth.setSignatureAlgAndEncoding((short) 2);
        auth.setAuthnrNonce(new byte[8]);
        auth.setFinalChallenge("final2".getBytes(StandardCharsets.UTF_8));
        auth.setKeyId(keyId);
        auth.setSignCounter(1);
        auth.setSignature(EcdsaPrimitives.sign(auth.encodeAuthData(), keys.getPrivate()));
        return auth.encodeWithSignature();
    }

    /** The assertion with the given elements added at the end of its outer TLV. */
    private static byte[] appended(byte[] encoded, byte[] elements) {
        byte[] out = new byte[encoded.length + elements.length];
        System.arraycopy(encoded, 0, out, 0, encoded.length);
        System.arraycopy(elements, 0, out, encoded.length, elements.length);
        int length = (out[2] & 0xFF | (out[3] & 0xFF) << 8) + elements.length;
        out[2] = (byte) length;
        out[3] = (byte) (length >> 8);
        return out;
    }

    private static int indexOf(byte[] data, byte[] part) {
        for (int i = 0; i + part.length <= data.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) j++;
            if (j == part.length) return i;
        }
        throw new AssertionError("not found");
    }

    @Test
    public void registeredKeyVerifiesTheAuthenticationAssertion() throws Exception {
        KeyPair keys = keyPair();
        AuthenticatorRegistrationAssertion registered = new AuthenticatorRegistrationAssertion("UAFV1TLV", registration(keys));
        registered.validate();
        assertEquals(Base64URLHelper.encodeToString(KEY_ID), registered.getKeyId());
        PublicKey publicKey = KeyFactory.getInstance("EC").generatePublic(
                new X509EncodedKeySpec(Base64URLHelper.decode(registered.getPublicKey())));

        byte[] encoded = authentication(keys, KEY_ID);
        AuthenticatorSignAssertion signed = new AuthenticatorSignAssertion("UAFV1TLV", Base64URLHelper.encodeToString(encoded));
        signed.parse();
        assertEquals(registered.getKeyId(), signed.getKeyId());
        byte[] signedData = Base64URLHelper.decode(signed.getAssertionData());
        byte[] signature = new AuthAssertionDecoder().decode(encoded).getSignature();
        assertTrue(EcdsaPrimitives.verify(signedData, signature, publicKey));

        // a key the authenticator did not register
        assertFalse(EcdsaPrimitives.verify(signedData, signature, keyPair().getPublic()));
    }

    @Test
    public void tamperedOrTruncatedTlvIsRejected() throws Exception {
        KeyPair keys = keyPair();
        byte[] encoded = authentication(keys, KEY_ID);

        byte[] tampered = encoded.clone();
        tampered[indexOf(tampered, "final2".getBytes(StandardCharsets.UTF_8))] ^= 1; // the challenge, inside the signed data
        AuthenticatorSignAssertion signed = new AuthenticatorSignAssertion("UAFV1TLV", Base64URLHelper.encodeToString(tampered));
        signed.parse();
        assertFalse(EcdsaPrimitives.verify(Base64URLHelper.decode(signed.getAssertionData()),
                new AuthAssertionDecoder().decode(tampered).getSignature(), keys.getPublic()));

        byte[] truncated = new byte[encoded.length - 3];
        System.arraycopy(encoded, 0, truncated, 0, truncated.length);
        try {
            new AuthAssertionDecoder().decode(truncated);
            fail("a truncated assertion decoded");
        } catch (AuthException expected) {
        }
        AuthenticatorRegistrationAssertion wrongTag = new AuthenticatorRegistrationAssertion("UAFV1TLV",
                Base64URLHelper.encodeToString(encoded));
        try {
            wrongTag.validate();
            fail("an authentication assertion passed as a registration");
        } catch (AuthException expected) {
        }
    }

    @Test
    public void extensionGroupNestedInItselfIsRejected() throws Exception {
        byte[] encoded = authentication(keyPair(), KEY_ID);
        // an extension group (tag 0x11A4) holding one extension (tag 0x01A5), little-endian TLV
        byte[] group = {(byte) 0xA4, 0x11, 8, 0, (byte) 0xA5, 0x01, 4, 0, 1, 2, 3, 4};
        assertArrayEquals(new byte[] {1, 2, 3, 4}, new AuthAssertionDecoder().decode(appended(encoded, group)).getBioId());

        byte[] nested = {(byte) 0xA4, 0x11, 12, 0, (byte) 0xA4, 0x11, 8, 0, (byte) 0xA5, 0x01, 4, 0, 1, 2, 3, 4};
        try {
            new AuthAssertionDecoder().decode(appended(encoded, nested));
            fail("an extension group inside another one decoded");
        } catch (AuthException expected) {
        }
    }

    @Test
    public void serverResponseKeepsEveryAddedToken() {
        ServerResponse response = new ServerResponse();
        response.addToken(new Token("first"));
        response.addToken(new Token("second"));
        assertEquals(2, response.getAdditionalTokens().length);
        assertEquals("second", response.getAdditionalTokens()[1].getValue());
    }
}
