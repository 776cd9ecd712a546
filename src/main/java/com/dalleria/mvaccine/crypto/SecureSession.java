/*
 * Builds and parses the byte packets of a client/server session protocol. Every outgoing packet
 * starts with the 21-byte header from buildHeader, uses big-endian length prefixes, and is passed
 * through the Codec's encode; every reply is first run through the Codec's decode and then split
 * into fields. parseStatus or parseConfig store the sessionKey that buildKeyExchange and
 * buildCheckRequest need. Those two builders also draw a fresh 48-byte seed and derive the iv,
 * nonce and MAC key from it, which encryptAes, decryptAes and verifyMac use afterwards.
 * parsePacket or parseResponse fill messageType, blocks, shortKeys, longKeys and peerInfo, which
 * buildSecurePacket then signs and sends.
 */
package com.dalleria.mvaccine.crypto;

import android.content.Context;

import java.io.IOException;

/**
 * The fields at the bottom hold the derived keys and the parsed reply state that the build and
 * parse methods share; each call reads them or overwrites them in place.
 */
public class SecureSession {
    /**
     * Unlike the two constructors further down, this one does not call CarrierInfo.init, and
     * buildHeader reads CarrierInfo on every packet.
     */
    public SecureSession() {
    }

    /**
     * Layout: the header, then the byte count of the message as two big-endian bytes, then the
     * message bytes. For example, "abc" gives 21 + 2 + 3 = 26 bytes, with length bytes 0x00 0x03.
     */
    protected byte[] buildStringPacket(String message) throws IOException, CryptoException {
        byte[] result;
        byte[] hBuf = buildHeader();

        if (message != null) {
            // getBytes uses the platform default charset, so the length written below counts
            // bytes, not characters.
            byte[] data = message.getBytes();
            DebugLog.logError(CryptoException.decode("") + message);
            DebugLog.logError(DhAesCipher.decode("") + hBuf.length);
            // 23 is the 21-byte header plus the two length bytes, so this size is only right while
            // buildHeader returns exactly 21 bytes.
            result = new byte[data.length + 23];
            int a, b, c1, c2;
            int idx = 0;
            System.arraycopy(hBuf, 0, result, idx, hBuf.length);
            idx += hBuf.length;

            c1 = data.length;
            // Only the low 16 bits of the length are kept; for example, 300 is written as 0x01
            // 0x2C.
            a = (c1 >> 8) & 0xFF;
            b = c1 & 0xFF;
            result[idx++] = (byte) a;
            result[idx++] = (byte) b;
            System.arraycopy(data, 0, result, idx, data.length);
            idx += data.length;

            c2 = data.length;
            DebugLog.logError(CryptoException.decode("") + c2);
            DebugLog.logError(DhAesCipher.decode("") + result.length);
        } else {
            DebugLog.logError(CryptoException.decode("") + message);
            DebugLog.logError(DhAesCipher.decode("") + hBuf.length);
            // A null message still yields a full 23-byte packet whose length field is zero and
            // which has no body.
            result = new byte[23];
            System.arraycopy(hBuf, 0, result, 0, hBuf.length);
            // The unary plus has no effect, so idx starts right after the header, at 21.
            int idx = +hBuf.length;

            result[idx++] = (byte) 0;
            result[idx++] = (byte) 0;
        }
        // Every branch encodes the finished buffer, so callers never see the raw layout.
        byte[] encodedResult = this.codec.encode(result);
        return encodedResult;
    }

    /**
     * Same steps as parsePacket: byte 0 is the message type, bytes 1 and 2 are skipped, and the
     * rest is AES-decrypted and handed to parseFields.
     */
    protected void parseResponse(byte[] data) throws IOException, CryptoException {
        byte[] buffer = this.codec.decode(data);
        // Requiring three bytes keeps the size buffer.length - 3 from going negative.
        checkRange(buffer, 0, 3);
        byte[] temp = new byte[buffer.length - 3];
        int a = 0;
        DebugLog.logDetail("", CryptoException.decode("") + buffer);
        System.arraycopy(buffer, 3, temp, 0, buffer.length - 3);
        byte[] decrypted = decryptAes(temp);
        // messageType is stored before the decrypt result is checked, so a failed decrypt still
        // replaces the previous type.
        this.messageType = (byte) (buffer[a++] & 255);
        DebugLog.logDetail("", DhAesCipher.decode("") + this.messageType);
        if (decrypted == null)
            throw new IOException();
        // parseFields indexes the plaintext without bounds checks; any index error is rethrown
        // here as an IOException, so callers only handle IOException.
        try {
            parseFields(decrypted);
        } catch (IndexOutOfBoundsException e) {
            throw new IOException(e);
        }
        DebugLog.logDetail("", CryptoException.decode("") + decrypted);
    }

    /**
     * The last byte of the decoded reply is a status. Statuses 2 to 7 return a negative code at
     * once; any other status falls through to parse the body, which uses the same layout as
     * parseConfig, and the method then returns 0.
     */
    protected int parseStatus(byte[] data) throws IOException, CryptoException, Exception {
        byte[] temp = this.codec.decode(data);
        checkRange(temp, 0, 1);
        DebugLog.logDetail(CryptoException.decode(""), temp);
        DebugLog.logError(DhAesCipher.decode("") + (temp.length - 1));
        DebugLog.logError(CryptoException.decode("") + temp.length);
        // The status comes from the final byte even when a full body comes before it.
        this.status = (byte) temp[temp.length - 1];
        DebugLog.logError(DhAesCipher.decode("") + this.status);
        // The mapping has no -503: status 3 gives -502 and status 4 gives -504.
        switch (this.status) {
            case 2:
                DebugLog.logError(CryptoException.decode(""));
                return -501;
            case 3:
                DebugLog.logError(DhAesCipher.decode(""));
                return -502;
            case 4:
                DebugLog.logError(CryptoException.decode(""));
                return -504;
            case 5:
                DebugLog.logError(DhAesCipher.decode(""));
                return -505;
            case 6:
                DebugLog.logError(CryptoException.decode(""));
                return -506;
            case 7:
                DebugLog.logError(DhAesCipher.decode(""));
                return -507;
        }

        // The three-byte prefix is byte 0 for the cipher mode and bytes 1 and 2 for the big-endian
        // key length.
        checkRange(temp, 0, 3);
        this.cipherMode = (byte) temp[0];
        DebugLog.logError(CryptoException.decode("") + this.cipherMode);
        this.payloadLength = (temp[1] & 255) << 8;
        this.payloadLength += temp[2] & 255;
        DebugLog.logError(DhAesCipher.decode("") + this.payloadLength);
        // The +2 also covers the two-byte records length after the key; for example, a key length
        // of 128 needs at least 133 bytes.
        checkRange(temp, 3, this.payloadLength + 2);
        this.sessionKey = new byte[this.payloadLength];
        int idx = 0;
        System.arraycopy(temp, 3, this.sessionKey, idx, this.payloadLength);
        // idx was 0, so this puts it at 3 + payloadLength, the first byte of the records length.
        idx += 3 + this.payloadLength;
        int a = temp[idx] & 255;
        int b = temp[idx + 1] & 255;

        idx += 2;
        int len = (a << 8) + b;
        DebugLog.logError(CryptoException.decode("") + len);
        if (len != 0) {
            // Records need at least the two-byte entry count and one more byte, so lengths 1 and 2
            // are rejected.
            if (len < 3)
                throw new IOException();
            checkRange(temp, idx, len);
            this.records = new byte[len];
            System.arraycopy(temp, idx, this.records, 0, len);
        } else {
            DebugLog.logError(DhAesCipher.decode(""));
        }

        // Each entry runs up to its second ';' and keeps the first one. For example, "x;1;y;2;"
        // with a count of 2 gives the entries "x;1" and "y;2".
        if (len != 0) {
            a = this.records[0] & 255;
            b = this.records[1] & 255;

            this.entryCount = (a << 8) + b;
            this.entries = new byte[this.entryCount][];
            // Skips the two count bytes and the one byte after them.
            int count = len - 3;
            byte[] temp2 = new byte[count];
            System.arraycopy(this.records, 3, temp2, 0, count);
            int recordIdx = 0;
            for (int i = 0; i < this.entryCount; i++) {
                int semiColonCount = 0;
                int j = recordIdx;
                // If the buffer ends before two separators are found, an IOException is thrown
                // instead of an out-of-range read.
                while (semiColonCount < 2) {
                    if (j >= temp2.length)
                        throw new IOException();
                    if (temp2[j++] == ';')
                        semiColonCount++;
                }
                this.entries[i] = new byte[j - recordIdx - 1];
                System.arraycopy(temp2, recordIdx, this.entries[i], 0, j - recordIdx - 1);
                recordIdx = j;
            }
        } else {
            this.entryCount = 0;
        }
        return 0;
    }

    /**
     * Drops the first two decoded bytes and decrypts the rest. The plaintext holds a
     * length-prefixed peer id, a length-prefixed token (stored in header), and a one-byte-prefixed
     * MAC. Returns 0 when the MAC matches and -105 otherwise.
     */
    protected int verifyMac(byte[] data) throws IOException, CryptoException, Exception {
        byte[] temp1 = this.codec.decode(data);
        checkRange(temp1, 0, 2);
        byte[] temp2 = new byte[temp1.length - 2];
        System.arraycopy(temp1, 2, temp2, 0, temp1.length - 2);
        // decryptAes may return null; the checkRange call below turns that into an IOException.
        byte[] temp3 = decryptAes(temp2);
        checkRange(temp3, 0, 2);
        int idx = 0;
        int peerIdLen = ((temp3[idx++] & 255) << 8) + (temp3[idx++] & 255);
        // The +2 makes sure the token's two-byte length fits after the peer id.
        checkRange(temp3, idx, peerIdLen + 2);
        this.peerId = new byte[peerIdLen];
        System.arraycopy(temp3, idx, this.peerId, 0, peerIdLen);
        idx += peerIdLen;
        int tokenLen = ((temp3[idx++] & 255) << 8) + (temp3[idx++] & 255);
        // The +1 covers the MAC length byte that follows the token.
        checkRange(temp3, idx, tokenLen + 1);
        this.header = new byte[tokenLen];
        System.arraycopy(temp3, idx, this.header, 0, tokenLen);
        idx += tokenLen;
        int macLen = temp3[idx++] & 255;
        checkRange(temp3, idx, macLen);
        byte[] serverMac = new byte[macLen];
        System.arraycopy(temp3, idx, serverMac, 0, macLen);

        // The MAC covers everything before the MAC length byte; for example, a 5-byte peer id and
        // a 10-byte token give 19 bytes.
        int inputLen = 2 + 2 + peerIdLen + tokenLen;
        byte[] macInput = new byte[inputLen];
        System.arraycopy(temp3, 0, macInput, 0, inputLen);

        // macKey comes from deriveKeys, so a key exchange or check request must have run in this
        // session first.
        byte[] computedMac = this.codec.computeMac(this.macKey, macInput);
        if (equalBytes(serverMac, computedMac))
            return 0;
        return -105;
    }

    /**
     * Draws a new seed, derives fresh keys from it, encrypts the seed with sessionKey natively,
     * and AES-encrypts the padded device id. The body is the header, the marker byte 78, a
     * two-byte seed length, the encrypted seed, a one-byte length and the encrypted id; with a
     * 128-byte seed and a 32-byte id that is 21 + 1 + 2 + 128 + 1 + 32 = 185 bytes.
     */
    protected byte[] buildKeyExchange() throws IOException, CryptoException {
        byte[] hBuf = buildHeader();
        byte[] seed = new RandomSource().generate(48);
        // This replaces iv, nonce and macKey, so every later encrypt, decrypt and MAC check uses
        // keys from this seed.
        deriveKeys(seed);
        // sessionKey is set only by parseStatus or parseConfig, so one of them must run before
        // this method.
        BigNumber bn = new BigNumber(this.sessionKey);
        int bnType = bn.type;
        // A type of 33 or less selects a 128-byte output buffer; anything larger selects 256.
        int keyLen = (bnType <= 33) ? 128 : 256;

        byte[] encSeed = new byte[keyLen];
        int rv = KSNative.nativeEmeEncrypt(encSeed, this.sessionKey, this.sessionKey.length, seed, seed.length);
        // A non-zero native result is only logged, and the packet is still built and returned.
        if (rv != 0)
            DebugLog.logWarn(DhAesCipher.decode(""));
        byte[] deviceIdBytes = getDeviceIdBytes();

        // The device id is 20 bytes, so encryptAes pads it to 32 before encryption.
        byte[] deviceIdEnc = encryptAes(deviceIdBytes);
        byte[] body = new byte[encSeed.length + hBuf.length + 3 + deviceIdEnc.length + 1];

        int idx = 0;
        System.arraycopy(hBuf, 0, body, idx, hBuf.length);
        idx += hBuf.length;
        // buildCheckRequest writes 89 in this slot and is otherwise built the same way.
        body[idx++] = 78;

        int a = (encSeed.length >> 8) & 0xFF;
        int b = (encSeed.length) & 0xFF;
        body[idx++] = (byte) a;
        body[idx++] = (byte) b;
        System.arraycopy(encSeed, 0, body, idx, encSeed.length);
        idx += encSeed.length;
        // The encrypted id length is stored in a single byte, so only its low 8 bits are kept.
        body[idx++] = (byte) deviceIdEnc.length;
        System.arraycopy(deviceIdEnc, 0, body, idx, deviceIdEnc.length);
        idx += deviceIdEnc.length;

        byte[] result = this.codec.encode(body);
        return result;
    }

    /**
     * Signs parsed data chosen by messageType with certData and startTime, appends the certificate
     * bytes and the generated key request, AES-encrypts the result, and wraps it after the header
     * with a two-byte length. On a signing or key generation failure it sets errorCode to -102 and
     * returns null.
     */
    protected byte[] buildSecurePacket(String certData, byte[] startTime) throws IOException, CryptoException, Exception {
        byte[] hBuf = buildHeader();
        byte[] result = null;
        // temp and certDataOfByte come from the same expression; temp is sent as is for type -1
        // and is the input to SessionKeyGen.
        byte[] temp = ByteConverter.toBytes(certData + DhAesCipher.decode(""));
        DebugLog.logDetail(CryptoException.decode(""), temp);
        byte[] certDataOfByte = ByteConverter.toBytes(certData + DhAesCipher.decode(""));

        int bitCnt;
        // Uses the same type threshold of 33 as the key exchange; 128 selects the 20-byte
        // shortKeys entries and 256 selects the 32-byte longKeys entries.
        if (new CertInfo(certDataOfByte).getBigNumber().type <= 33)
            bitCnt = 128;
        else
            bitCnt = 256;

        try {
            DebugLog.logDetail(CryptoException.decode(""), DhAesCipher.decode("") + this.messageType);
            DebugLog.logDetail(CryptoException.decode(""), DhAesCipher.decode("") + this.cipherMode);
            // These cases match the ones parseFields fills. Type -1 sends the certificate bytes
            // themselves instead of a signature.
            switch (this.messageType) {
                case -1:
                    result = new byte[temp.length];
                    System.arraycopy(temp, 0, result, 0, temp.length);
                    break;
                case 17:
                case 18:
                case 19:
                    // For types 17 to 19, count and blocks were set by parseFields.
                    byte[][] sigTemp = new byte[this.count][];
                    int tempLen = 0;
                    for (int i = 0; i < this.count; i++) {
                        if (this.cipherMode == 1) {
                            sigTemp[i] = PkcsSigner.signPkcs1(this.blocks[i], certData, startTime, bitCnt, false);
                        } else {
                            sigTemp[i] = PkcsSigner.signPkcs1Raw(this.blocks[i], certData, startTime, bitCnt, false);
                        }
                        // Each signature adds two length bytes plus its bytes; for example, two
                        // 128-byte signatures give 1 + 130 + 130 = 261 bytes.
                        tempLen += 2 + sigTemp[i].length;
                    }
                    result = new byte[1 + tempLen];
                    int a, b, c1;
                    int idx = 0;

                    // The count fits in one byte because parseFields reads it from a single byte.
                    result[idx++] = (byte) this.count;
                    for (int i = 0; i < this.count; i++) {
                        c1 = sigTemp[i].length;

                        a = ((c1 >>> 8) & 0xFF);
                        b = (c1 & 0xFF);
                        result[idx++] = (byte) a;
                        result[idx++] = (byte) b;
                        System.arraycopy(sigTemp[i], 0, result, idx, sigTemp[i].length);
                        idx += sigTemp[i].length;
                    }
                    break;
                case 4:
                    // Type 4 signs the single key pair that parseFields stored and passes true as
                    // the last argument, where the block cases pass false.
                    if (this.cipherMode == 1) {
                        result = PkcsSigner.signPkcs1(bitCnt == 128 ? this.shortKeys[0] : this.longKeys[0], certData, startTime,
                                bitCnt, true);
                    } else {
                        result = PkcsSigner.signPkcs1Raw(bitCnt == 128 ? this.shortKeys[0] : this.longKeys[0], certData, startTime,
                                bitCnt, true);
                    }
                    break;
                case 20:
                    // Type 20 makes one signature for each key pair parsed, using the same
                    // length-prefixed layout as types 17 to 19.
                    byte[][] sigTemp2 = new byte[this.count][];
                    tempLen = 0;
                    for (int i = 0; i < this.count; i++) {
                        if (this.cipherMode == 1) {
                            sigTemp2[i] = PkcsSigner.signPkcs1(bitCnt == 128 ? this.shortKeys[i] : this.longKeys[i], certData, startTime,
                                    bitCnt, true);
                        } else {
                            sigTemp2[i] = PkcsSigner.signPkcs1Raw(bitCnt == 128 ? this.shortKeys[i] : this.longKeys[i],
                                    certData, startTime, bitCnt, true);
                        }
                        tempLen += 2 + sigTemp2[i].length;
                    }
                    result = new byte[1 + tempLen];

                    idx = 0;

                    result[idx++] = (byte) this.count;
                    for (int i = 0; i < this.count; i++) {
                        c1 = sigTemp2[i].length;

                        a = ((c1 >>> 8) & 0xFF);
                        b = (c1 & 0xFF);
                        result[idx++] = (byte) a;
                        result[idx++] = (byte) b;
                        System.arraycopy(sigTemp2[i], 0, result, idx, sigTemp2[i].length);
                        idx += sigTemp2[i].length;
                    }
                    break;
                case 1:
                case 2:
                case 3:
                    // Types 1 to 3 sign only the first block.
                    if (this.cipherMode == 1) {
                        result = PkcsSigner.signPkcs1(this.blocks[0], certData, startTime, bitCnt, false);
                    } else {
                        result = PkcsSigner.signPkcs1Raw(this.blocks[0], certData, startTime, bitCnt, false);
                    }
                    break;
            }
        } catch (Exception e) {
            DebugLog.logDetail(CryptoException.decode(""), DhAesCipher.decode(""));
            errorCode = -102;
            return null;
        }

        SessionKeyGen skg = new SessionKeyGen();

        try {
            // The caller's startTime array is zeroed after generation succeeds, so the caller
            // cannot reuse its contents; if generate throws, the array is left as it was.
            skg.generate(temp, startTime);
            if (startTime != null && startTime.length > 0) {
                for (int i = 0; i < startTime.length; i++) {
                    startTime[i] = 0;
                }
            }

        } catch (Exception e) {
            DebugLog.logDetail(CryptoException.decode(""), DhAesCipher.decode(""));
            errorCode = -102;
            return null;
        }

        byte[] req = skg.keyGen.getBytes();

        // A messageType with no case leaves result null; null is returned and errorCode is left
        // unchanged.
        if (result == null) {
            return null;
        }
        // Size is a two-byte signature length, the signature, a two-byte certificate length, the
        // certificate, a one-byte request length and the request.
        byte[] userInfo = new byte[result.length + 2 + 2 + certDataOfByte.length + 1 + req.length];
        int a = 0, b = 0, c1, c2;
        int idx = 0;

        a = ((result.length >>> 8) & 0xFF);
        b = (result.length & 0xFF);
        userInfo[idx++] = (byte) a;
        userInfo[idx++] = (byte) b;

        System.arraycopy(result, 0, userInfo, idx, result.length);
        idx += result.length;
        c1 = certDataOfByte.length;

        a = ((c1 >>> 8) & 0xFF);
        b = (c1 & 0xFF);
        userInfo[idx++] = (byte) a;
        userInfo[idx++] = (byte) b;
        System.arraycopy(certDataOfByte, 0, userInfo, idx, certDataOfByte.length);
        idx += certDataOfByte.length;

        // Only the low 8 bits of the request length are stored.
        userInfo[idx++] = (byte) (req.length & 0xFF);
        System.arraycopy(req, 0, userInfo, idx, req.length);
        c2 = req.length;
        idx += c2;

        // Padding grows userInfo to the next multiple of 16, and the two-byte length below records
        // that padded size.
        userInfo = encryptAes(userInfo);
        // 23 is the 21-byte header plus the two length bytes.
        byte[] packet = new byte[userInfo.length + 23];

        idx = 0;
        System.arraycopy(hBuf, 0, packet, idx, hBuf.length); // header
        idx += hBuf.length;

        a = ((userInfo.length >>> 8) & 0xFF);
        b = (userInfo.length & 0xFF);
        packet[idx++] = (byte) a;
        packet[idx++] = (byte) b;

        System.arraycopy(userInfo, 0, packet, idx, userInfo.length); // Body

        return this.codec.encode(packet);
    }

    /**
     * Same steps and layout as buildKeyExchange, except that the marker byte after the header is
     * 89, and it also replaces the derived keys.
     */
    protected byte[] buildCheckRequest() throws IOException, CryptoException {
        byte[] hBuf = buildHeader();
        byte[] temp = new RandomSource().generate(48);

        deriveKeys(temp);
        BigNumber bn = new BigNumber(this.sessionKey);
        int bnType = bn.type;
        int typeLength = (bnType <= 33) ? 128 : 256;

        byte[] encSeed = new byte[typeLength];
        int rv = KSNative.nativeEmeEncrypt(encSeed, this.sessionKey, this.sessionKey.length, temp, temp.length);
        if (rv != 0)
            DebugLog.logWarn(CryptoException.decode(""));
        byte[] deviceIdBytes = getDeviceIdBytes();

        byte[] encDeviceId = encryptAes(deviceIdBytes);
        byte[] body = new byte[encSeed.length + hBuf.length + 3 + encDeviceId.length + 1];

        int idx = 0;
        System.arraycopy(hBuf, 0, body, idx, hBuf.length);
        idx += hBuf.length;
        body[idx++] = 89;

        int a = (encSeed.length >> 8) & 0xFF;
        int b = (encSeed.length) & 0xFF;
        body[idx++] = (byte) a;
        body[idx++] = (byte) b;
        System.arraycopy(encSeed, 0, body, idx, encSeed.length);
        idx += encSeed.length;
        body[idx++] = (byte) encDeviceId.length;
        System.arraycopy(encDeviceId, 0, body, idx, encDeviceId.length);
        idx += encDeviceId.length;

        return this.codec.encode(body);
    }

    /**
     * Reads the same layout as the body branch of parseStatus: byte 0 is the cipher mode, then a
     * two-byte key length, the key, a two-byte records length, and the records. There is no
     * trailing status check.
     */
    protected void parseConfig(byte[] data) throws IOException, CryptoException, Exception {
        byte[] temp = this.codec.decode(data);
        checkRange(temp, 0, 3);

        DebugLog.logDetail(CryptoException.decode(""), temp);
        int a = 0;
        int b = 0;

        this.cipherMode = (byte) temp[a++];
        DebugLog.logError(DhAesCipher.decode("") + temp);
        DebugLog.logError(CryptoException.decode("") + this.cipherMode);
        this.payloadLength = (temp[a++] & 255) << 8;
        this.payloadLength += temp[a++] & 255;
        DebugLog.logError(DhAesCipher.decode("") + this.payloadLength);
        // The +2 makes sure the records length bytes after the key are present before they are
        // read.
        checkRange(temp, 3, this.payloadLength + 2);
        this.sessionKey = new byte[this.payloadLength];
        System.arraycopy(temp, a, this.sessionKey, 0, this.payloadLength);
        // Points at the two-byte records length that follows the key.
        int idx = 3 + this.payloadLength;
        a = temp[idx++] & 255;
        b = temp[idx++] & 255;
        int len = (a << 8) + b;
        DebugLog.logError(CryptoException.decode("") + len);
        if (len != 0) {
            if (len < 3)
                throw new IOException();
            checkRange(temp, idx, len);
            this.records = new byte[len];
            System.arraycopy(temp, idx, this.records, 0, len);
        } else {
            DebugLog.logError(DhAesCipher.decode(""));
        }

        if (len != 0) {
            a = this.records[0] & 255;
            b = this.records[1] & 255;

            this.entryCount = (a << 8) + b;
            this.entries = new byte[this.entryCount][];
            int copyLen = len - 3;
            // This local array hides the records field; it holds only the entry bytes after the
            // three-byte prefix.
            byte[] records = new byte[copyLen];
            System.arraycopy(this.records, 3, records, 0, copyLen);
            int recordIdx = 0;
            for (int i = 0; i < this.entryCount; i++) {
                int semiColonCount = 0;
                int j = recordIdx;
                while (semiColonCount < 2) {
                    if (j >= records.length)
                        throw new IOException();
                    if (records[j++] == ';')
                        semiColonCount++;
                }
                this.entries[i] = new byte[j - recordIdx - 1];
                System.arraycopy(records, recordIdx, this.entries[i], 0, j - recordIdx - 1);
                recordIdx = j;
            }
        } else {
            this.entryCount = 0;
        }
    }

    protected byte[] decode(byte[] data) throws IOException, CryptoException {
        return this.codec.decode(data);
    }

    /**
     * encodeHeader, buildPacket and buildSessionPacket all return the same thing: the encoded
     * 21-byte header with no body.
     */
    protected byte[] encodeHeader() throws IOException, CryptoException {
        byte[] buf = buildHeader();
        return this.codec.encode(buf);
    }

    /**
     * Returns 26 bytes, the header followed by five zero bytes, and does not encode them.
     */
    protected byte[] buildPaddedHeader() throws IOException, CryptoException {
        byte[] hBuf = buildHeader();
        byte[] temp = new byte[hBuf.length + 5];
        System.arraycopy(hBuf, 0, temp, 0, hBuf.length);
        return temp;
    }

    protected int computeChecksum(byte[] data) throws IOException, CryptoException {
        return this.codec.computeChecksum(data);
    }

    protected byte[] createRandomBytes() throws IOException, CryptoException {
        return this.codec.createRandomBytes();
    }

    /**
     * CarrierInfo must be initialised here because buildHeader reads the carrier code and device
     * id from it.
     */
    public SecureSession(Context context) {
        CarrierInfo.init(context);
    }

    public SecureSession(String serviceIp, Context context) {
        CarrierInfo.init(serviceIp, context);
    }

    /**
     * Returns 0 only for an empty array and -1 for anything else.
     */
    public int validateEmpty(byte[] data) throws IOException, CryptoException {
        if (data.length == 0)
            return 0;
        return -1;
    }

    protected byte[] encodeBytes(byte[] data) throws IOException, CryptoException {
        return this.codec.encode(data);
    }

    protected byte[] buildPacket() throws IOException, CryptoException {
        byte[] buf = buildHeader();
        return this.codec.encode(buf);
    }

    /**
     * Fills the fields chosen by messageType from the decrypted plaintext, with no bounds checks;
     * the callers turn index errors into IOException. A type with no case leaves every field
     * unchanged.
     */
    private void parseFields(byte[] data) {
        int a, b;
        int idx = 0;
        DebugLog.logDetail("", DhAesCipher.decode("") + data);
        switch (this.messageType) {
            case 4:
                this.shortKeys = new byte[1][];
                this.longKeys = new byte[1][];
                this.shortKeys[0] = new byte[20];
                this.longKeys[0] = new byte[32];
                // For type 4, bytes 0 and 1 are skipped, the short key is at offset 2, the long
                // key at 22, the peer-info length at 54 and the peer info from 56.
                System.arraycopy(data, 2, this.shortKeys[0], 0, 20);
                System.arraycopy(data, 22, this.longKeys[0], 0, 32); // long key 256bits

                DebugLog.logDetail("", DhAesCipher.decode("") + this.shortKeys);
                DebugLog.logDetail("", CryptoException.decode("") + this.longKeys);
                // a holds the high byte already shifted, so b is the full length; for example,
                // 0x01 and 0x00 give 256.
                a = (data[54] & 255) << 8;
                b = a + (data[55] & 255);
                this.peerInfo = new byte[b];
                System.arraycopy(data, 56, this.peerInfo, 0, b);

                DebugLog.logDetail("", DhAesCipher.decode("") + this.peerInfo);
                break;

            case 1:
                this.blocks = new byte[1][];
                // Types 1, 2 and -1 use the same layout: a two-byte length at offset 0 and then
                // one block.
                a = (data[0] & 255) << 8;
                b = a + (data[1] & 255);
                this.blocks[0] = new byte[b];
                System.arraycopy(data, 2, this.blocks[0], 0, b);

                DebugLog.logDetail("", CryptoException.decode("") + this.blocks);
                break;
            case 2:
                this.blocks = new byte[1][];
                a = (data[0] & 255) << 8;
                b = a + (data[1] & 255);
                this.blocks[0] = new byte[b];
                System.arraycopy(data, 2, this.blocks[0], 0, b);

                DebugLog.logDetail("", CryptoException.decode("") + this.blocks);
                break;

            case 3:
                this.blocks = new byte[1][];
                a = (data[0] & 255) << 8;
                b = a + (data[1] & 255);
                this.blocks[0] = new byte[b];
                System.arraycopy(data, 2, this.blocks[0], 0, b);
                // For type 3, the peer-info length comes straight after the block.
                idx = 2 + b;
                DebugLog.logDetail("", DhAesCipher.decode("") + this.blocks);
                a = (data[idx] & 255) << 8;
                b = a + (data[idx + 1] & 255);
                this.peerInfo = new byte[b];
                System.arraycopy(data, idx + 2, this.peerInfo, 0, b);
                DebugLog.logDetail("", CryptoException.decode("") + this.peerInfo);
                break;

            case 17:
            case 18:
                // Bytes 0 and 1 are skipped, and the block count is one byte, from 0 to 255.
                this.count = data[2] & 255;
                this.blocks = new byte[this.count][];
                int cdx = 3;
                for (int i = 0; i < this.count; i++) {
                    a = (data[cdx++] & 255) << 8;
                    b = a + (data[cdx++] & 255);
                    this.blocks[i] = new byte[b];
                    System.arraycopy(data, cdx, this.blocks[i], 0, b);
                    cdx += b;
                }
                DebugLog.logDetail("", CryptoException.decode("") + this.blocks);
                break;

            case 19:
                this.count = data[2] & 255;
                this.blocks = new byte[this.count][];
                cdx = 3;
                for (int i = 0; i < this.count; i++) {
                    a = (data[cdx++] & 255) << 8;
                    b = a + (data[cdx++] & 255);
                    this.blocks[i] = new byte[b];
                    System.arraycopy(data, cdx, this.blocks[i], 0, b);
                    cdx += b;
                }
                DebugLog.logDetail("", DhAesCipher.decode("") + this.blocks);

                // For type 19, peer info follows the last block with its own two-byte length.
                a = (data[cdx++] & 255) << 8;
                b = a + (data[cdx++] & 255);
                this.peerInfo = new byte[b];
                System.arraycopy(data, cdx, this.peerInfo, 0, b);
                DebugLog.logDetail("", CryptoException.decode("") + this.peerInfo);
                break;

            case 20:
                this.count = data[2] & 255;
                this.shortKeys = new byte[this.count][];
                this.longKeys = new byte[this.count][];
                cdx = 3;
                for (int i = 0; i < this.count; i++) {
                    // Each entry starts with two skipped bytes, then 20 short-key bytes and 32
                    // long-key bytes, so each entry is 54 bytes.
                    cdx += 2;
                    this.shortKeys[i] = new byte[20];
                    this.longKeys[i] = new byte[32];
                    System.arraycopy(data, cdx, this.shortKeys[i], 0, 20);
                    cdx += 20;
                    System.arraycopy(data, cdx, this.longKeys[i], 0, 32);
                    cdx += 32;
                }

                DebugLog.logDetail("", DhAesCipher.decode("") + this.shortKeys);
                DebugLog.logDetail("", CryptoException.decode("") + this.longKeys);

                a = (data[cdx++] & 255) << 8;
                b = a + (data[cdx++] & 255);

                this.peerInfo = new byte[b];
                System.arraycopy(data, cdx, this.peerInfo, 0, b);

                DebugLog.logDetail("", DhAesCipher.decode("") + this.peerInfo);
                break;

            case -1:
                this.blocks = new byte[1][];
                a = (data[0] & 255) << 8;
                b = a + (data[1] & 255);
                this.blocks[0] = new byte[b];
                System.arraycopy(data, 2, this.blocks[0], 0, b);
                DebugLog.logDetail("", CryptoException.decode("") + this.blocks);
                break;
        }
    }

    /**
     * Only buildSecurePacket sets a non-zero code (-102), and nothing in this class resets it.
     */
    protected int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Layout: the header, a two-byte length of the ciphertext, then the ciphertext; the data is
     * padded, so the length is a multiple of 16.
     */
    protected byte[] encryptString(String data) throws IOException, CryptoException {
        byte[] hBuf = buildHeader();
        byte[] temp = encryptAes(ByteConverter.toBytes(data + CryptoException.decode("")));
        byte[] packet = new byte[hBuf.length + temp.length + 2];
        int idx = 0;

        System.arraycopy(hBuf, 0, packet, idx, hBuf.length);
        idx += hBuf.length;
        int a = (temp.length >> 8) & 0xFF;
        int b = (temp.length) & 0xFF;
        packet[idx++] = (byte) a;
        packet[idx++] = (byte) b;

        System.arraycopy(temp, 0, packet, idx, temp.length);
        idx += temp.length;

        return this.codec.encode(packet);
    }

    /**
     * Always adds 1 to 16 pad bytes, and each pad byte holds the pad count: 20 bytes gain 12 to
     * reach 32, and 32 bytes gain 16 to reach 48. Any exception from AesCipher makes this return
     * null.
     */
    private byte[] encryptAes(byte[] data) {
        int p = data.length % 16;
        p = 16 - p;
        byte[] temp2 = new byte[data.length + p];

        System.arraycopy(data, 0, temp2, 0, data.length);
        for (int i = 0; i < p; i++)
            temp2[data.length + i] = (byte) p;
        try {
            AesCipher aes = new AesCipher();
            byte[] temp3 = aes.encrypt(temp2, this.nonce, this.iv);
            return temp3;
        } catch (Exception e) {
            e.toString();
            return null;
        }
    }

    /**
     * Builds a 20-byte field of spaces (byte 32) and copies the id in from the left only when it
     * is 10, 11 or 12 bytes long; for example, "0123456789" is followed by ten spaces. An id of
     * any other length leaves the field all spaces.
     */
    private byte[] getDeviceIdBytes() {
        this.deviceId = CarrierInfo.getDeviceId();
        byte[] deviceIdBytes = this.deviceId.getBytes();
        byte[] deviceIdb = new byte[20];
        for (int i = 19; i >= 0; i--)
            deviceIdb[i] = 32;
        if (deviceIdBytes.length == 10) {
            System.arraycopy(deviceIdBytes, 0, deviceIdb, 0, 10);
        } else if (deviceIdBytes.length == 11) {
            System.arraycopy(deviceIdBytes, 0, deviceIdb, 0, 11);
        } else if (deviceIdBytes.length == 12) {
            System.arraycopy(deviceIdBytes, 0, deviceIdb, 0, 12);
        }
        return deviceIdb;
    }

    /**
     * Exceptions are swallowed and give null. The pad bytes are not stripped, so callers parse
     * from the front and ignore the tail; a final byte above 16 is only logged.
     */
    private byte[] decryptAes(byte[] data) {
        byte[] result = null;
        try {
            AesCipher aes = new AesCipher();
            result = aes.decrypt(data, this.nonce, this.iv);
            if (result == null)
                return null;
        } catch (Exception e) {
            e.toString();
        }
        if (result == null || result.length == 0)
            return result;
        int rem = result[result.length - 1];
        if (rem > 16)
            DebugLog.logError(CryptoException.decode(""));
        return result;
    }

    /**
     * Hashes the seed three times in a chain, each digest hashing the one before, and joins the
     * 20-byte results into 60 bytes. Bytes 0 to 15 become iv, 16 to 31 nonce, and 32 to 51 macKey;
     * the last 8 are not used, and the return value is always 1.
     */
    private int deriveKeys(byte[] seed) {
        byte[] temp = null;
        byte[] r = new byte[60];
        Sha1Digest md = new Sha1Digest();
        temp = md.digest(seed);
        byte[] r2 = md.digest(temp);
        byte[] r3 = md.digest(r2);
        System.arraycopy(temp, 0, r, 0, 20);
        System.arraycopy(r2, 0, r, 20, 20);
        System.arraycopy(r3, 0, r, 40, 20);
        // key var.
        System.arraycopy(r, 0, this.iv, 0, 16);
        System.arraycopy(r, 16, this.nonce, 0, 16);
        // hash var.
        System.arraycopy(r, 32, this.macKey, 0, 20);
        return 1;
    }

    /**
     * Same steps as parseResponse, with different logging.
     */
    protected void parsePacket(byte[] data) throws IOException, CryptoException {
        byte[] temp = this.codec.decode(data);
        checkRange(temp, 0, 3);
        int a = 0;
        byte[] temp2 = new byte[temp.length - 3];
        System.arraycopy(temp, 3, temp2, 0, temp.length - 3);
        byte[] temp3 = decryptAes(temp2);
        this.messageType = (byte) (temp[a++] & 255);
        if (temp3 == null)
            throw new IOException();
        try {
            parseFields(temp3);
        } catch (IndexOutOfBoundsException e) {
            throw new IOException(e);
        }

        DebugLog.logDetail("", DhAesCipher.decode("") + temp3);
    }

    /**
     * Byte 0 is the carrier code and bytes 1 to 20 are the padded device id; the id is read again
     * on every call, which also refreshes the deviceId field.
     */
    private byte[] buildHeader() {
        byte[] deviceIdb = getDeviceIdBytes();

        byte[] result = new byte[21];
        result[0] = CarrierInfo.getCarrierCode();
        System.arraycopy(deviceIdb, 0, result, 1, 20);
        return result;
    }

    /**
     * Only a first decoded byte of exactly 1 gives -101; any other value gives 0.
     */
    protected int checkRejected(byte[] data) throws IOException, CryptoException {
        byte[] temp = this.codec.decode(data);
        checkRange(temp, 0, 1);
        int b = temp[0];
        if (b == 1) {
            return -101;
        }
        return 0;
    }

    /**
     * Reads a two-byte big-endian length and then that many token bytes; any bytes after the token
     * are ignored.
     */
    protected int parseToken(byte[] data) throws IOException, CryptoException, Exception {
        byte[] temp2 = this.codec.decode(data);
        checkRange(temp2, 0, 2);
        int idx = 0;
        int a = (temp2[idx++] & 255) << 8;
        int b = a + (temp2[idx++] & 255);
        checkRange(temp2, 2, b);
        this.token = new byte[b];
        System.arraycopy(temp2, 2, this.token, 0, b);
        return 0;
    }

    protected byte[] buildSessionPacket() throws IOException, CryptoException, Exception {
        byte[] hBuf = buildHeader();
        return this.codec.encode(hBuf);
    }

    /**
     * Compares off with buf.length - len instead of computing off + len, so large values cannot
     * overflow past the check. A null buffer also throws an IOException.
     */
    private static void checkRange(byte[] buf, int off, int len) throws IOException {
        if (buf == null || off < 0 || len < 0 || off > buf.length - len)
            throw new IOException();
    }

    /**
     * Arrays of different lengths are never equal; otherwise the loop returns false at the first
     * byte that differs.
     */
    private boolean equalBytes(byte[] a, byte[] b) {
        int aLen = a.length;
        if (aLen != b.length)
            return false;
        for (int i = 0; i < aLen; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    private Codec codec = new Codec();
    /**
     * iv, nonce and macKey are allocated once per session and overwritten in place by each
     * deriveKeys call.
     */
    private byte[] iv = new byte[16];
    private byte[] nonce = new byte[16];
    private byte[] macKey = new byte[20];
    /**
     * Set from byte 0 of a reply by parsePacket or parseResponse; it selects both the parseFields
     * layout and the buildSecurePacket case.
     */
    protected byte messageType;
    protected byte cipherMode;
    /**
     * Holds the token field read by verifyMac, not a packet header.
     */
    byte[] header;
    byte[] peerId;
    /**
     * Number of blocks or key pairs read by parseFields for types 17 to 20; buildSecurePacket
     * loops this many times.
     */
    protected int count;
    protected byte[][] blocks;
    protected byte[][] shortKeys;
    protected byte[][] longKeys;
    protected byte[] token;
    protected byte[] peerInfo;
    /**
     * Set by parseStatus or parseConfig and used as the public key input for the native seed
     * encryption.
     */
    private byte[] sessionKey;
    private int payloadLength;
    /**
     * Raw records section, including its three-byte prefix, before it is split into entries.
     */
    private byte[] records;
    protected int entryCount;
    protected byte[][] entries;
    protected int errorCode = 0;
    private static final String DEL = "";
    private static final int KEY_LENGTH = 32, HASH_LENGTH = 20;
    private String deviceId;
    private byte status;
}
