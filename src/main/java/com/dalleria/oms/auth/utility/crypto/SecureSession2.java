/*
 * Runs the client side of a handshake and then seals and opens records with the keys it derives.
 * buildHello writes the first message and keeps its body as the transcript. When a secret is held,
 * it also sets a fresh 48-byte nonce. processHandshake then reads either a type 2 server hello or
 * a type 10 message. Type 2 fills sessionId and the six key and IV fields and resets both sequence
 * counters, while type 10 replaces the secret. encryptRecord and decryptRecord read sessionId and
 * the derived keys without null checks, so a type 2 message must have been processed first; the
 * Base64 methods only wrap the byte-array ones.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.priretec.fido.tlv.TlvParser2;
import com.dalleria.oms.auth.deregister.DeregisterProcessor;

import java.io.IOException;

public class SecureSession2 {
    /**
     * Set only by a type 2 message in processHandshake; its length is written as one byte in each
     * outgoing record and must match the length byte of each incoming one.
     */
    byte[] sessionId;
    byte[] secret = null;
    /**
     * SHA-1 of secret when one is known, otherwise 20 zero bytes; copied into the hello body at
     * offset 32.
     */
    byte[] digest = null;
    /**
     * 48 random bytes from buildHello, later used as the HMAC key that yields the master value for
     * the key block.
     */
    byte[] nonce = null;
    /**
     * Hello body without its 5-byte header; it is placed in front of the server message when
     * hashing for the handshake MAC.
     */
    byte[] transcript = null;
    /**
     * This and the next five fields are slices of the 104-byte key block, filled in
     * processHandshake in the order they are declared here.
     */
    byte[] serverMacKey = null;
    byte[] clientMacKey = null;
    byte[] clientKey = null;
    byte[] serverKey = null;
    byte[] clientIv = null;
    byte[] serverIv = null;
    /**
     * Last sequence sent; encryptRecord increments it before writing, so the first record carries
     * 1.
     */
    int sendSequence = 0;
    /**
     * Highest sequence accepted so far; decryptRecord requires each new one to be larger, and gaps
     * are allowed.
     */
    int receiveSequence = 0;

    public SecureSession2() {
    }

    /**
     * Keeps its own copy, so later changes to the caller's array do not alter the session; a null
     * argument throws NullPointerException on the length read.
     */
    public SecureSession2(byte[] binSecret) {
        this.secret = new byte[binSecret.length];
        System.arraycopy(binSecret, 0, this.secret, 0, binSecret.length);
    }

    private byte[] encryptSecret() throws CryptoException {
        // The key comes from a CertificateInfo2 built on the stored secret, and the nonce is
        // passed through RsaPadding.privateDecrypt with it; the result becomes the variable-length
        // tail of the hello.
        CertificateInfo2 cert = new CertificateInfo2(this.secret);
        MpInt key = cert.getCertObject();
        RsaPadding rsa = new RsaPadding();
        return rsa.privateDecrypt(key, this.nonce);
    }

    private byte[] hash(byte[] data) {
        // SHA-1 output is 20 bytes, the size every caller here copies.
        byte[] digest = new byte[20];
        Sha1Digest sha1 = new Sha1Digest();
        sha1.update(data, 0, data.length);
        sha1.digestInto(digest, 0);
        return digest;
    }

    public byte[] hmac(byte[] input, byte[] salt) {
        // The first argument is the HMAC key and the second the data, so hmac(nonce, buffer) is
        // keyed with the nonce.
        HmacSha1 mac = new HmacSha1(input);
        mac.update(salt);
        return mac.digest();
    }

    // Expands the key material in 20-byte HMAC blocks until outputLen bytes are covered
    private byte[] pseudoRandom(int outputLen, byte[] input, byte[] salt) {
        // tempA holds the chained value: HMAC of the salt first, then HMAC of the previous tempA
        // on each round; each output block is HMAC over tempA followed by the salt.
        byte[] tempA = hmac(input, salt);
        // Extra bytes that round the output up to whole 20-byte blocks: for 104, 104 % 20 is 4, so
        // 16 are added and 120 bytes are built; a multiple of 20 adds none.
        int blockCount = 20 - (outputLen % 20);
        if (blockCount == 20) {
            blockCount = 0;
        }
        byte[] output = new byte[outputLen + blockCount];
        // Reused each round: the first 20 bytes are overwritten with the current tempA, and the
        // salt always follows them.
        byte[] tempB = new byte[salt.length + 20];
        int index = 0;
        while (true) {
            System.arraycopy(tempA, 0, tempB, 0, 20);
            System.arraycopy(salt, 0, tempB, 20, salt.length);
            byte[] blockHash = hmac(input, tempB);
            int next = index + 20;
            System.arraycopy(blockHash, 0, output, index, 20);
            // Stops after the block that reaches outputLen; for 104 that is the sixth block,
            // written at index 100, so callers get the rounded array and read only its leading
            // bytes.
            if (outputLen <= next) {
                return output;
            }
            tempA = hmac(input, tempA);
            index = next;
        }
    }

    public byte[] buildHello() throws IOException, CryptoException {
        RandomBytes rand = new RandomBytes();
        byte[] encrypted = null;
        // With a secret, the digest and a new nonce are set and the encrypted part is appended;
        // without one, the digest is zero-filled, reusing the existing array if there is one.
        if (this.secret != null) {
            this.digest = hash(this.secret);
            this.nonce = rand.generateBytes(48);
            encrypted = encryptSecret();
        } else {
            if (this.digest == null) {
                this.digest = new byte[20];
            }
            for (int i = 0; i < 20; i++) {
                this.digest[i] = 0;
            }
        }
        // The fixed body is 48 bytes: 3 leading bytes, 20 random bytes, 4 fixed bytes, the 20-byte
        // digest and one length byte at offset 52.
        int encryptedLen = encrypted != null ? encrypted.length + 48 : 48;
        byte[] clientHello = new byte[encryptedLen + 5];
        clientHello[5] = 2;
        clientHello[6] = 0;
        clientHello[7] = 20;
        byte[] random = rand.generateBytes(20);
        System.arraycopy(random, 0, clientHello, 8, 20);
        clientHello[28] = 1;
        clientHello[29] = 1;
        clientHello[30] = 33;
        clientHello[31] = 0;
        System.arraycopy(this.digest, 0, clientHello, 32, 20);
        if (encrypted != null) {
            // The length takes one byte, so only its low eight bits are written.
            clientHello[52] = (byte) encrypted.length;
            System.arraycopy(encrypted, 0, clientHello, 53, encrypted.length);
            int unused = encrypted.length;
        } else {
            clientHello[52] = 0;
        }
        // The transcript is the body alone, copied before the header bytes are filled, and is
        // exactly what processHandshake later hashes in front of the reply.
        this.transcript = new byte[encryptedLen];
        System.arraycopy(clientHello, 5, this.transcript, 0, encryptedLen);
        // Record header: type, version and body length
        clientHello[0] = 1;
        clientHello[1] = 2;
        clientHello[2] = 0;
        clientHello[3] = (byte) ((encryptedLen >>> 8) & 255);
        clientHello[4] = (byte) (encryptedLen & 255);
        return clientHello;
    }

    public int processHandshake(byte[] message) throws IOException, CryptoException {
        // Every message has a 5-byte header: type at 0, version 2 at 1 and the big-endian body
        // length at 3 and 4; the declared body must fit inside the array.
        if (message == null || message.length < 5) {
            throw new CryptoException(TlvParser2.decryptString(""));
        }
        int messageType = message[0];
        if (message[1] != 2) {
            throw new CryptoException(DeregisterProcessor.decodeString(""));
        }
        int length = ((message[3] & 0xff) << 8) | (message[4] & 0xff);
        if (length + 5 > message.length) {
            throw new CryptoException(TlvParser2.decryptString(""));
        }
        switch (messageType) {
            case 2:
                if (message.length < 8) {
                    throw new CryptoException(TlvParser2.decryptString(""));
                }
                if (message[5] != 2) {
                    throw new CryptoException(DeregisterProcessor.decodeString("") + ((int) message[5]));
                }
                // Layout after the header: version at 5, a random-length byte r at 7, r random
                // bytes, a session id length byte at r + 8 and the id, then bytes 1, 33, 0, a
                // 20-byte value and a 20-byte MAC that must end the message. With r = 20 and a
                // 16-byte id, the id starts at 29, the fixed bytes sit at 45, the value at 48 and
                // the MAC at 68, so the message must be 88 bytes.
                int randomLen = (message[7] & 0xff) + 1 + 0;
                int sessionIdOffset = (message[7] & 0xff) + 1 + 7;
                if (sessionIdOffset >= message.length) {
                    throw new CryptoException(TlvParser2.decryptString(""));
                }
                int sessionIdLen = message[sessionIdOffset] & 0xff;
                if (sessionIdOffset + 1 + sessionIdLen + 3 > message.length) {
                    throw new CryptoException(TlvParser2.decryptString(""));
                }
                this.sessionId = new byte[sessionIdLen];
                System.arraycopy(message, sessionIdOffset + 1, this.sessionId, 0, sessionIdLen);
                // bufferLen spans from the random-length byte through the end of the session id,
                // 38 bytes in that example; the 20-byte value is appended after it to form the
                // seed.
                int bufferLen = randomLen + (this.sessionId.length + 1);
                int offset = sessionIdOffset + (this.sessionId.length + 1);
                if (message[offset] != 1 || message[offset + 1] != 33 || message[offset + 2] != 0) {
                    throw new CryptoException(TlvParser2.decryptString(""));
                }
                int keyOffset = offset + 3;
                byte[] buffer = new byte[bufferLen + 20];
                System.arraycopy(message, 7, buffer, 0, bufferLen);
                int macOffset = keyOffset + 20;
                if (macOffset + 20 != message.length) {
                    throw new CryptoException(TlvParser2.decryptString(""));
                }
                System.arraycopy(message, keyOffset, buffer, bufferLen, 20);
                // The MAC covers SHA-1 of the hello transcript followed by the server message from
                // offset 5 up to, but not including, its trailing MAC.
                byte[] hashInput = new byte[(this.transcript.length + macOffset) - 5];
                System.arraycopy(this.transcript, 0, hashInput, 0, this.transcript.length);
                System.arraycopy(message, 5, hashInput, this.transcript.length, (message.length - 20) - 5);
                byte[] hashed = hash(hashInput);
                byte[] hmacExpected = new byte[20];
                System.arraycopy(message, macOffset, hmacExpected, 0, 20);
                // The master value is HMAC keyed with the nonce over the seed; it then keys the
                // 104-byte expansion over the same seed, which is cut into slices of 20, 20, 16,
                // 16, 16 and 16 bytes.
                byte[] prf = pseudoRandom(104, hmac(this.nonce, buffer), buffer);
                this.serverMacKey = new byte[20];
                this.clientMacKey = new byte[20];
                this.clientKey = new byte[16];
                this.serverKey = new byte[16];
                this.clientIv = new byte[16];
                this.serverIv = new byte[16];
                System.arraycopy(prf, 0, this.serverMacKey, 0, 20);
                System.arraycopy(prf, 20, this.clientMacKey, 0, 20);
                System.arraycopy(prf, 40, this.clientKey, 0, 16);
                System.arraycopy(prf, 56, this.serverKey, 0, 16);
                System.arraycopy(prf, 72, this.clientIv, 0, 16);
                System.arraycopy(prf, 88, this.serverIv, 0, 16);
                // Keys and counters are replaced before the MAC is checked, so a failed check
                // still leaves the session holding the new values.
                this.sendSequence = 0;
                this.receiveSequence = 0;
                // Compared byte by byte; any difference throws, and only a full match returns 1.
                byte[] expected = hmac(this.clientMacKey, hashed);
                for (int i = 0; i < 20; i++) {
                    if (hmacExpected[i] != expected[i]) {
                        throw new CryptoException(DeregisterProcessor.decodeString(""));
                    }
                }
                return 1;
            case 10:
                if (message.length < 6) {
                    throw new CryptoException(TlvParser2.decryptString(""));
                }
                // message[5] is a signed byte, so values below -6 make the sum negative, which is
                // rejected. For 4, the marker 1 must sit at 10, the secret length at 11 and 12,
                // and the secret starts at 13.
                int challengeLen = 6 + message[5];
                if (challengeLen < 0 || challengeLen + 3 > message.length) {
                    throw new CryptoException(TlvParser2.decryptString(""));
                }
                if (message[challengeLen] != 1) {
                    throw new CryptoException(DeregisterProcessor.decodeString(""));
                }
                int lengthOffset = challengeLen + 1;
                int login = ((message[lengthOffset] & 0xff) << 8) | (message[lengthOffset + 1] & 0xff);
                int lengthEnd = lengthOffset + 1;
                if (lengthEnd + 1 + login > message.length) {
                    throw new CryptoException(TlvParser2.decryptString(""));
                }
                // The new secret replaces any earlier one and its digest is recomputed, so the
                // next buildHello uses it; this path returns -100 rather than 1.
                this.secret = new byte[login];
                System.arraycopy(message, lengthEnd + 1, this.secret, 0, login);
                this.digest = hash(this.secret);
                new ChallengeParser(this.secret).parse();
                return -100;
            default:
                throw new CryptoException(TlvParser2.decryptString("") + messageType + DeregisterProcessor.decodeString(""));
        }
    }

    public int processEncoded(String input) throws IOException, CryptoException {
        byte[] binSecret = Base64Codec2.decode(input);
        return processHandshake(binSecret);
    }

    public byte[] encryptRecord(byte[] data) throws IOException, CryptoException {
        if (data == null || data.length == 0) {
            throw new CryptoException(TlvParser2.decryptString(""));
        }
        if (data.length >= 32768) {
            throw new CryptoException(DeregisterProcessor.decodeString(""));
        }
        AesCipher cipher = new AesCipher();
        // Padding brings the 6-byte prefix plus data to a multiple of 16 with 1 to 16 bytes, each
        // equal to the count. For example, 10 data bytes give 16 % 16 = 0 and so 16 padding bytes,
        // and 11 give 15, both totalling 32.
        int paddingToAdd = 16 - ((((data.length + 2) + 4) % 16) % 16);
        int rawLen = data.length + 6 + paddingToAdd;
        byte[] padded = new byte[rawLen];
        // The counter moves before encryption, so it stays advanced even if the cipher throws.
        int seq = this.sendSequence + 1;
        this.sendSequence = seq;
        padded[0] = (byte) ((seq >> 24) & 255);
        padded[1] = (byte) ((seq >> 16) & 255);
        padded[2] = (byte) ((seq >> 8) & 255);
        padded[3] = (byte) ((seq >> 0) & 255);
        padded[4] = (byte) ((data.length >> 8) & 255);
        padded[5] = (byte) (data.length & 255);
        System.arraycopy(data, 0, padded, 6, data.length);
        for (int i = 0; i < paddingToAdd; i++) {
            padded[data.length + 6 + i] = (byte) paddingToAdd;
        }
        byte[] encrypted = cipher.encrypt(padded, this.clientIv, this.clientKey);
        // Record layout: a 5-byte header with type 3, then the session id length, the session id,
        // a two-byte ciphertext length, the ciphertext and a 20-byte MAC.
        byte[] record = new byte[this.sessionId.length + 8 + encrypted.length + 20];
        record[5] = (byte) this.sessionId.length;
        System.arraycopy(this.sessionId, 0, record, 6, this.sessionId.length);
        int index = 6 + this.sessionId.length;
        record[index] = (byte) ((encrypted.length >> 8) & 255);
        record[index + 1] = (byte) (encrypted.length & 255);
        System.arraycopy(encrypted, 0, record, index + 2, encrypted.length);
        // The MAC is keyed with serverMacKey over everything from the session id length byte to
        // the end of the ciphertext, whereas decryptRecord checks incoming records with
        // clientMacKey.
        byte[] key = this.serverMacKey;
        byte[] mac = new byte[this.sessionId.length + 3 + encrypted.length];
        System.arraycopy(record, 5, mac, 0, this.sessionId.length + 3 + encrypted.length);
        byte[] digest = hmac(key, mac);
        System.arraycopy(digest, 0, record, index + 2 + encrypted.length, 20);
        record[0] = 3;
        record[1] = 2;
        record[2] = 0;
        // Body length counts everything after the 5-byte header: 1 + id + 2 + ciphertext + 20.
        int bodyLen = index + 2 + encrypted.length + 20 - 5;
        record[3] = (byte) ((bodyLen >> 8) & 255);
        record[4] = (byte) (bodyLen & 255);
        return record;
    }

    public String encryptToString(byte[] data) throws IOException, CryptoException {
        byte[] record = encryptRecord(data);
        return new String(Base64Codec2.encode(record));
    }

    public byte[] decryptRecord(byte[] buffer) throws IOException, CryptoException {
        // Checks run from framing to content: type 3 and version 2, a declared length exactly
        // matching the array, the session id, then the MAC, and only after that decryption.
        if (buffer == null || buffer.length < 6) {
            throw new CryptoException(TlvParser2.decryptString(""));
        }
        if (buffer[0] != 3) {
            throw new CryptoException(DeregisterProcessor.decodeString(""));
        }
        if (buffer[1] != 2) {
            throw new CryptoException(TlvParser2.decryptString(""));
        }
        int recordLen = ((buffer[3] & 0xff) << 8) | (buffer[4] & 0xff);
        if (recordLen + 5 != buffer.length) {
            throw new CryptoException(DeregisterProcessor.decodeString(""));
        }
        // Read as a signed byte and compared with the stored id length, so a stored id longer than
        // 127 bytes can never match.
        int sidLen = buffer[5];
        if (this.sessionId.length != sidLen) {
            throw new CryptoException(TlvParser2.decryptString(""));
        }
        // Makes sure the id, its length byte and the two-byte ciphertext length fit ahead of the
        // 20-byte MAC.
        if (recordLen - 20 < sidLen + 3) {
            throw new CryptoException(TlvParser2.decryptString(""));
        }
        for (int i = 0; i < sidLen; i++) {
            if (buffer[6 + i] != this.sessionId[i]) {
                throw new CryptoException(DeregisterProcessor.decodeString(""));
            }
        }
        int pos = 6 + sidLen;
        // dataLen is the MAC-covered part, starting at offset 5, so the expected MAC occupies the
        // last 20 bytes of the buffer.
        int dataLen = recordLen - 20;
        byte[] mac = new byte[dataLen];
        System.arraycopy(buffer, 5, mac, 0, dataLen);
        byte[] digest = hmac(this.clientMacKey, mac);
        for (int i = 0; i < 20; i++) {
            if (digest[i] != buffer[dataLen + 5 + i]) {
                throw new CryptoException(TlvParser2.decryptString(""));
            }
        }
        int nextPos = pos + 1;
        int payloadLen = ((buffer[pos] & 0xff) << 8) | (buffer[nextPos] & 0xff);
        pos = nextPos + 1;
        // The ciphertext must lie entirely within the MAC-covered part.
        if (pos + payloadLen > dataLen + 5) {
            throw new CryptoException(TlvParser2.decryptString(""));
        }
        byte[] payload = new byte[payloadLen];
        System.arraycopy(buffer, pos, payload, 0, payloadLen);
        AesCipher cipher = new AesCipher();
        byte[] data = cipher.decrypt(payload, this.serverIv, this.serverKey);
        if (data == null || data.length < 6) {
            throw new CryptoException(TlvParser2.decryptString(""));
        }
        // The last plaintext byte is the padding count, and a count above 16 is rejected.
        if (data[data.length - 1] > 16) {
            throw new CryptoException(DeregisterProcessor.decodeString("") + ((int) data[data.length - 1]));
        }
        int sequence = 0;
        for (int i = 0; i < 4; i++) {
            sequence = (sequence << 8) | (data[i] & 0xff);
        }
        // Sequences must rise strictly: a repeated or older one throws, while a jump forward is
        // accepted and becomes the new floor.
        if (sequence <= this.receiveSequence) {
            throw new CryptoException(TlvParser2.decryptString(""));
        }
        this.receiveSequence = sequence;
        int lengthHigh = (data[4] & 0xff) << 8;
        int lengthLow = data[5];
        int plainLen = lengthHigh | (lengthLow & 0xff);
        // The plaintext length comes from bytes 4 and 5; whatever follows it up to the end is
        // padding and is dropped.
        if (6 + plainLen > data.length) {
            throw new CryptoException(DeregisterProcessor.decodeString(""));
        }
        byte[] decrypted = new byte[plainLen];
        System.arraycopy(data, 6, decrypted, 0, plainLen);
        return decrypted;
    }

    public byte[] decryptEncoded(String record) throws IOException, CryptoException {
        byte[] buffer = Base64Codec2.decode(record);
        return decryptRecord(buffer);
    }

    public byte[] appendEncrypted(byte[] data, byte[] binSecret, byte[] certificate) throws IOException, CryptoException {
        // Concatenates data with the result of passing binSecret through RsaPadding.privateDecrypt
        // under the key taken from the given certificate; no session field is read or changed.
        CertificateInfo2 cert = new CertificateInfo2(certificate);
        MpInt key = cert.getCertObject();
        RsaPadding rsa = new RsaPadding();
        byte[] encrypted = rsa.privateDecrypt(key, binSecret);
        byte[] combined = new byte[data.length + encrypted.length];
        System.arraycopy(data, 0, combined, 0, data.length);
        System.arraycopy(encrypted, 0, combined, 0 + data.length, encrypted.length);
        return combined;
    }
}
