package com.dalleria.oms.auth.utility.crypto;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

/** A record of the secure channel decrypts to the payload that its one-byte length names. */
public class CryptoSessionTest {

    @Test
    public void payloadOf128BytesIsRead() throws Exception {
        byte[] sessionId = {1, 2, 3, 4};
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        byte[] macKey = new byte[20];
        CryptoSession session = new CryptoSession();
        session.channel.sessionId = sessionId;
        session.channel.serverKey = key;
        session.channel.serverIv = iv;
        session.channel.clientMacKey = macKey;
        // the peer's side of the same channel
        SecureSession2 peer = new SecureSession2();
        peer.sessionId = sessionId;
        peer.clientKey = key;
        peer.clientIv = iv;
        peer.serverMacKey = macKey;
        byte[] value = new byte[128];
        value[0] = 5;
        byte[] payload = new byte[129];
        payload[0] = (byte) 128;
        System.arraycopy(value, 0, payload, 1, 128);

        assertArrayEquals(value, session.decryptPayload(peer.encryptRecord(payload)));
    }
}
