/*
 * Builds and parses the messages of an authentication exchange, running every outgoing request and
 * incoming record through one shared SecureSession2 codec. Most requests start with a 21-byte
 * header made of a carrier code byte and a 20-byte id padded from the phone number. Inside that
 * record layer, a second AES layer uses iv, key and macKey, which buildRequestY or buildRequestN
 * derive from a 48-byte random seed. That seed is sent encrypted under the sessionKey read earlier
 * by parseResponse or parseSessionData, so those must run first. Parsed fields such as
 * messageType, version, certificates and token stay on the instance between calls, and sealData
 * later reads them.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import android.content.Context;

import com.dalleria.oms.asm.storage2.AuthMessage;
import com.dalleria.oms.auth.message.SignCmdResp;

import java.io.IOException;
import java.security.MessageDigest;

public class SecureChannel {
    
    /**
     * Width of each LicenseKeyLoader entry that parseFields reads for message types 4 and 20.
     */
    private static final int KEY_LENGTH = 32;
    /**
     * Width of the padded device id, of macKey and of each ItemMapHolder entry, and the slice of
     * each digest that deriveKeys copies.
     */
    private static final int HASH_LENGTH = 20;
    /**
     * Length-prefixed blobs filled by parseFields for message types -1, 1, 2, 3, 17, 18 and 19;
     * sealData wraps or unwraps them.
     */
    protected byte[][] certificates;
    protected byte[][] ItemMapHolder;
    /**
     * Trailing length-prefixed field that parseFields reads for message types 3, 4, 19 and 20.
     */
    protected byte[] token;
    /**
     * Entry count taken from body[2] for message types 17 to 20; sealData loops this many times
     * and writes it back as a single byte.
     */
    protected int recordCount;
    /**
     * Set from the first decrypted byte in parseHeaderRecord and parseBlock; it selects both the
     * parseFields layout and the sealData branch, so those two must see the same value.
     */
    protected byte messageType;
    /**
     * Stays all zero until deriveKeys fills it; padAndEncrypt and decryptBlock use it together
     * with key.
     */
    private byte[] iv;
    private byte[] key;
    /**
     * Bytes 32 to 51 of the derived material; verifyRecord uses it as the HMAC key.
     */
    private byte[] macKey;
    private SecureSession2 codec;
    private String deviceId;
    /**
     * peerKey and serverId are set only by verifyRecord, from the decrypted body.
     */
    byte[] peerKey;
    byte[] serverId;
    /**
     * Two-byte big-endian length of the session key in the most recently parsed response.
     */
    private int dataLength;
    /**
     * Key passed to KSNative.nativeEmeEncrypt; its MpInt firstSize decides whether the encrypted
     * seed takes 128 or 256 bytes.
     */
    private byte[] sessionKey;
    /**
     * Raw trailing block of a response. When a later response carries a zero length, this field
     * keeps its earlier contents.
     */
    private byte[] extraBlock;
    protected byte[] HeaderProvider;
    protected byte version;
    /**
     * parsedEntries and count come from that trailing block; count is reset to 0 when no block is
     * present, while parsedEntries is left unchanged.
     */
    protected byte[][] parsedEntries;
    protected int count;
    /**
     * Starts at 0 and is set to -102 by the failure paths in sealData; nothing shown resets it.
     */
    protected int errorCode;
    protected byte[][] LicenseKeyLoader;
    /**
     * Last byte of the decrypted response in parseResponse, kept for later reads.
     */
    private byte statusCode;
    /**
     * Tag passed to every DebugLog.logWithTag call in the parsing methods.
     */
    private static final String EMPTY = "";

    /**
     * Allocates zeroed iv, key and macKey, so any AES step run before deriveKeys uses all-zero
     * keys.
     */
    public SecureChannel() {
        this.iv = new byte[16];
        this.key = new byte[16];
        this.macKey = new byte[HASH_LENGTH];
        this.errorCode = 0;
        this.codec = new SecureSession2();
    }

    /**
     * Calls PhoneInfo.loadNetworkInfo after the base setup; buildHeader later reads its carrier
     * code and phone number from PhoneInfo.
     */
    public SecureChannel(Context context) {
        this();
        PhoneInfo.loadNetworkInfo(context);
    }

    /**
     * Passes the given number to PhoneInfo.updatePhoneNumber, which buildDeviceId reads back
     * through PhoneInfo.getPhoneNumber.
     */
    public SecureChannel(String phoneNumber, Context context) {
        this();
        PhoneInfo.updatePhoneNumber(phoneNumber, context);
    }

    protected byte[] encrypt(byte[] data) throws IOException, CryptoException {
        return this.codec.encryptRecord(data);
    }

    protected byte[] decrypt(byte[] record) throws IOException, CryptoException {
        return this.codec.decryptRecord(record);
    }

    protected byte[] buildHelloMessage() throws IOException, CryptoException {
        return this.codec.buildHello();
    }

    /**
     * Returns the codec's handshake result unchanged; this class does not interpret it.
     */
    protected int handshake(byte[] record) throws IOException, CryptoException {
        return this.codec.processHandshake(record);
    }

    /**
     * Appends five zero bytes to the 21-byte header, giving 26 bytes. Unlike the other builders,
     * the result is returned without going through encryptRecord.
     */
    protected byte[] buildEmptyRequest() throws IOException, CryptoException {
        byte[] header = this.buildHeader();
        byte[] request = new byte[header.length + 5];
        System.arraycopy(header, 0, request, 0, header.length);
        return request;
    }

    /**
     * Sends only the 21-byte header, encrypted by the codec; encryptHeaderOnly and
     * encryptHeaderAlt build the same thing.
     */
    protected byte[] encryptHeader() throws IOException, CryptoException {
        byte[] header = this.buildHeader();
        return this.codec.encryptRecord(header);
    }

    protected byte[] buildStringRequest(String value) throws IOException, CryptoException {
        byte[] header = this.buildHeader();
        byte[] valueBytes;
        int totalLength;
        if (value != null) {
            // getBytes uses the platform default charset, so the length written below counts
            // bytes, not characters.
            valueBytes = value.getBytes();
            DebugLog.trace(SignCmdResp.decode("") + value);
            DebugLog.trace(AuthMessage.decodeString("") + header.length);
            // 23 is the 21-byte header plus a two-byte length. For example, "abc" gives 26 bytes:
            // header, 0x00 0x03, then the three bytes.
            totalLength = valueBytes.length + 23;
            byte[] request = new byte[totalLength];
            System.arraycopy(header, 0, request, 0, header.length);
            int offset = 0 + header.length;
            int valueLength = valueBytes.length;
            // Writes the length big-endian, high byte first.
            request[offset++] = (byte)(valueLength >> 8 & 255);
            request[offset++] = (byte)(valueBytes.length & 255);
            System.arraycopy(valueBytes, 0, request, offset, valueBytes.length);
            DebugLog.trace(SignCmdResp.decode("") + valueBytes.length);
            DebugLog.trace(AuthMessage.decodeString("") + totalLength);
            return this.codec.encryptRecord(request);
        } else {
            DebugLog.trace(SignCmdResp.decode("") + value);
            DebugLog.trace(AuthMessage.decodeString("") + header.length);
            // A null value still produces a 23-byte request, with a zero length and no body.
            totalLength = 23;
            byte[] request = new byte[totalLength];
            System.arraycopy(header, 0, request, 0, header.length);
            int offset = 0 + header.length;
            request[offset] = 0;
            request[offset + 1] = 0;
            return this.codec.encryptRecord(request);
        }
    }

    /**
     * Returns a negative code for status bytes 2 to 7. Any other status parses the session key and
     * the optional entry block and returns 0.
     */
    protected int parseResponse(byte[] record) throws IOException, CryptoException, Exception {
        byte[] plain = this.codec.decryptRecord(record);
        DebugLog.traceBytes(AuthMessage.decodeString(""), plain);
        DebugLog.trace(SignCmdResp.decode("") + (plain.length - 1));
        DebugLog.trace(AuthMessage.decodeString("") + plain.length);
        // The status sits in the last byte, not the first, so it is read before the body layout is
        // walked.
        this.statusCode = plain[plain.length - 1];
        DebugLog.trace(SignCmdResp.decode("") + this.statusCode);
        // Maps statuses to codes: 2→-501, 3→-502, 4→-504, 5→-505, 6→-506, 7→-507.
        switch (this.statusCode) {
            case 2:
                DebugLog.trace(AuthMessage.decodeString(""));
                return -501;
            case 3:
                DebugLog.trace(SignCmdResp.decode(""));
                return -502;
            case 4:
                DebugLog.trace(AuthMessage.decodeString(""));
                return -504;
            case 5:
                DebugLog.trace(SignCmdResp.decode(""));
                return -505;
            case 6:
                DebugLog.trace(AuthMessage.decodeString(""));
                return -506;
            case 7:
                DebugLog.trace(SignCmdResp.decode(""));
                return -507;
            default:
                this.version = plain[0];
                DebugLog.trace(AuthMessage.decodeString("") + this.version);
                // Bytes 1 and 2 hold the big-endian key length. For example, 0x00 0x41 gives 65,
                // so the key fills bytes 3 to 67 and the block length follows at byte 68.
                this.dataLength = (plain[1] & 255) << 8;
                this.dataLength += plain[2] & 255;
                DebugLog.trace(SignCmdResp.decode("") + this.dataLength);
                this.sessionKey = new byte[this.dataLength];
                System.arraycopy(plain, 3, this.sessionKey, 0, this.dataLength);
                int offset = this.dataLength + 3;
                int extraLength = (plain[offset++] & 255) << 8;
                extraLength += plain[offset++] & 255;
                DebugLog.trace(AuthMessage.decodeString("") + extraLength);
                // A zero length means no block; extraBlock is not cleared here.
                if (extraLength != 0) {
                    this.extraBlock = new byte[extraLength];
                    System.arraycopy(plain, offset, this.extraBlock, 0, extraLength);
                } else {
                    DebugLog.trace(SignCmdResp.decode(""));
                }

                if (extraLength != 0) {
                    byte[] block = this.extraBlock;
                    // The first two block bytes give the entry count, byte 2 is skipped, and the
                    // entries run from byte 3 to the end, so entriesLength is extraLength minus 3.
                    this.count = (block[0] & 255) << 8;
                    this.count += block[1] & 255;
                    this.parsedEntries = new byte[this.count][];
                    int entriesLength = extraLength - 3;
                    byte[] entries = new byte[entriesLength];
                    System.arraycopy(block, 3, entries, 0, entriesLength);
                    int start = 0;

                    // Each of the count entries must contain two ';' bytes; otherwise the scan
                    // runs past entries and throws ArrayIndexOutOfBoundsException.
                    for (int index = 0; index < this.count; ++index) {
                        // each entry runs up to its second ';' separator
                        int end = start;
                        int separators = 0;
                        while (separators < 2) {
                            if (entries[end] == 59) {
                                separators++;
                            }
                            end++;
                        }

                        // The copy stops one byte short of end, dropping the closing separator.
                        // For example, entries "a;b;c;d;" with count 2 yields "a;b" then "c;d".
                        this.parsedEntries[index] = new byte[end - start - 1];
                        System.arraycopy(entries, start, this.parsedEntries[index], 0, this.parsedEntries[index].length);
                        // The next entry starts right after the second separator of this one.
                        start = end;
                    }
                } else {
                    this.count = 0;
                }

                // Returns 0 whatever the entry block contained.
                return 0;
        }
    }

    /**
     * Reads the same layout as the success branch of parseResponse, but never checks a status byte
     * and returns nothing.
     */
    protected void parseSessionData(byte[] record) throws IOException, CryptoException, Exception {
        byte[] plain = this.codec.decryptRecord(record);
        DebugLog.traceBytes(AuthMessage.decodeString(""), plain);
        // Byte 0 becomes version, which sealData later tests to choose between wrap and unwrap.
        this.version = plain[0];
        DebugLog.trace(SignCmdResp.decode("") + plain);
        DebugLog.trace(AuthMessage.decodeString("") + this.version);
        this.dataLength = (plain[1] & 255) << 8;
        this.dataLength += plain[2] & 255;
        DebugLog.trace(SignCmdResp.decode("") + this.dataLength);
        this.sessionKey = new byte[this.dataLength];
        System.arraycopy(plain, 3, this.sessionKey, 0, this.dataLength);
        int offset = this.dataLength + 3;
        int extraLength = (plain[offset++] & 255) << 8;
        extraLength += plain[offset++] & 255;
        DebugLog.trace(AuthMessage.decodeString("") + extraLength);
        if (extraLength != 0) {
            this.extraBlock = new byte[extraLength];
            System.arraycopy(plain, offset, this.extraBlock, 0, extraLength);
        } else {
            DebugLog.trace(SignCmdResp.decode(""));
        }

        // Splits entries the same way as parseResponse, so the same two-separator rule applies to
        // each entry.
        if (extraLength != 0) {
            byte[] block = this.extraBlock;
            this.count = (block[0] & 255) << 8;
            this.count += block[1] & 255;
            this.parsedEntries = new byte[this.count][];
            int entriesLength = extraLength - 3;
            byte[] entries = new byte[entriesLength];
            System.arraycopy(block, 3, entries, 0, entriesLength);
            int start = 0;

            for (int index = 0; index < this.count; ++index) {
                // each entry runs up to its second ';' separator
                int end = start;
                int separators = 0;
                while (separators < 2) {
                    if (entries[end] == 59) {
                        separators++;
                    }
                    end++;
                }

                this.parsedEntries[index] = new byte[end - start - 1];
                System.arraycopy(entries, start, this.parsedEntries[index], 0, this.parsedEntries[index].length);
                start = end;
            }
        } else {
            this.count = 0;
        }

    }

    /**
     * Needs sessionKey from parseResponse or parseSessionData. It sets iv, key and macKey for
     * every later AES and HMAC step, then sends the seed encrypted under sessionKey.
     */
    protected byte[] buildRequestY() throws IOException, CryptoException {
        byte[] header = this.buildHeader();
        // The 48-byte seed is both the input to deriveKeys and the payload encrypted for the
        // server.
        byte[] seed = new RandomBytes().generateBytes(48);
        // Must run before padAndEncrypt below, which encrypts the device id with the freshly
        // derived key and iv.
        this.deriveKeys(seed);
        int blockSize;
        // firstSize of at most 33 selects a 128-byte encrypted seed, and anything larger selects
        // 256 bytes.
        if (new MpInt(this.sessionKey).firstSize <= 33) {
            blockSize = 128;
        } else {
            blockSize = 256;
        }

        byte[] encryptedSeed = new byte[blockSize];
        // A nonzero native result is only logged; the request is still built, using whatever the
        // buffer holds.
        if (KSNative.nativeEmeEncrypt(encryptedSeed, this.sessionKey, this.sessionKey.length, seed, seed.length) != 0) {
            DebugLog.log(SignCmdResp.decode(""));
        }

        // The 20-byte id gets 12 bytes of padding, so encryptedId is expected to be 32 bytes.
        byte[] encryptedId = this.padAndEncrypt(this.buildDeviceId());
        // 24 covers the 21-byte header, the marker byte and the two-byte block size, and 1 is the
        // id length byte. With blockSize 128 this gives 128+24+1+32 = 185 bytes.
        byte[] request = new byte[blockSize + 24 + 1 + encryptedId.length];
        System.arraycopy(header, 0, request, 0, header.length);
        int offset = 0 + header.length;
        // The marker byte is the only difference from buildRequestN, which writes 78 here.
        request[offset++] = 89;
        request[offset++] = (byte)(blockSize >> 8 & 255);
        request[offset++] = (byte)(blockSize & 255);
        System.arraycopy(encryptedSeed, 0, request, offset, blockSize);
        offset += blockSize;
        // The id length goes in a single byte.
        request[offset++] = (byte)encryptedId.length;
        System.arraycopy(encryptedId, 0, request, offset, encryptedId.length);
        return this.codec.encryptRecord(request);
    }

    /**
     * Returns 0 for an empty array and -1 otherwise; a null array throws NullPointerException.
     */
    public int checkEmpty(byte[] data) throws IOException, CryptoException {
        if (data.length == 0)
        {
            return 0;
        }
        else
            return -1;

    }

    /**
     * Same steps and layout as buildRequestY, with only a different marker byte. It also replaces
     * iv, key and macKey with new derived values.
     */
    protected byte[] buildRequestN() throws IOException, CryptoException {
        byte[] header = this.buildHeader();
        byte[] seed = new RandomBytes().generateBytes(48);
        this.deriveKeys(seed);
        int blockSize;
        if (new MpInt(this.sessionKey).firstSize <= 33) {
            blockSize = 128;
        } else {
            blockSize = 256;
        }

        byte[] encryptedSeed = new byte[blockSize];
        if (KSNative.nativeEmeEncrypt(encryptedSeed, this.sessionKey, this.sessionKey.length, seed, seed.length) != 0) {
            DebugLog.log(SignCmdResp.decode(""));
        }

        byte[] encryptedId = this.padAndEncrypt(this.buildDeviceId());
        byte[] request = new byte[blockSize + 24 + 1 + encryptedId.length];
        System.arraycopy(header, 0, request, 0, header.length);
        int offset = 0 + header.length;
        request[offset++] = 78;
        request[offset++] = (byte)(blockSize >> 8 & 255);
        request[offset++] = (byte)(blockSize & 255);
        System.arraycopy(encryptedSeed, 0, request, offset, blockSize);
        offset += blockSize;
        request[offset++] = (byte)encryptedId.length;
        System.arraycopy(encryptedId, 0, request, offset, encryptedId.length);
        return this.codec.encryptRecord(request);
    }

    /**
     * Returns 0 when the MAC in the body matches an HMAC under macKey over the two length-prefixed
     * fields before it, and -105 otherwise.
     */
    protected int verifyRecord(byte[] record) throws IOException, CryptoException, Exception {
        byte[] plain = this.codec.decryptRecord(record);
        // The first two decrypted bytes are skipped; the rest is the AES layer opened with the key
        // from deriveKeys.
        byte[] encrypted = new byte[plain.length - 2];
        System.arraycopy(plain, 2, encrypted, 0, plain.length - 2);
        // The body still ends in padding; that causes no problem, because every field below is
        // located by its length prefix.
        byte[] body = this.decryptBlock(encrypted);
        int offset = 0;
        int peerKeyLength = (body[offset++] & 255) << 8;
        peerKeyLength += body[offset++] & 255;
        this.peerKey = new byte[peerKeyLength];
        System.arraycopy(body, offset, this.peerKey, 0, peerKeyLength);
        offset += peerKeyLength;
        int serverIdLength = (body[offset++] & 255) << 8;
        serverIdLength += body[offset++] & 255;
        this.serverId = new byte[serverIdLength];
        System.arraycopy(body, offset, this.serverId, 0, serverIdLength);
        offset += serverIdLength;
        // The MAC length takes a single byte, unlike the two-byte lengths before it.
        int macLength = body[offset++] & 255;
        byte[] mac = new byte[macLength];
        System.arraycopy(body, offset, mac, 0, macLength);
        // The signed span covers both length prefixes and their data. For example, a 65-byte
        // peerKey and an 8-byte serverId give 2+65+2+8 = 77 bytes.
        int signedLength = 2 + peerKeyLength + 2 + serverIdLength;
        byte[] signed = new byte[signedLength];
        System.arraycopy(body, 0, signed, 0, signedLength);
        return this.arraysEqual(mac, this.codec.hmac(this.macKey, signed)) ? 0 : -105;
    }

    protected byte[] encryptHeaderOnly() throws IOException, CryptoException {
        byte[] header = this.buildHeader();
        return this.codec.encryptRecord(header);
    }

    /**
     * Unwraps two layers, then stores the fields of the inner body according to the type byte.
     */
    protected void parseHeaderRecord(byte[] record) throws IOException, CryptoException {
        byte[] plain = this.codec.decryptRecord(record);
        // The first three decrypted bytes form an outer header; only byte 0 is used, as the type,
        // and everything after byte 2 is the AES-encrypted body.
        byte[] encrypted = new byte[plain.length - 3];
        DebugLog.logWithTag(EMPTY, AuthMessage.decodeString("") + plain);
        System.arraycopy(plain, 3, encrypted, 0, plain.length - 3);
        byte[] body = this.decryptBlock(encrypted);
        // messageType must be set before parseFields, which switches on it.
        this.messageType = (byte)(plain[0] & 255);
        DebugLog.logWithTag(EMPTY, SignCmdResp.decode("") + this.messageType);
        this.parseFields(body);
        DebugLog.logWithTag(EMPTY, AuthMessage.decodeString("") + body);
    }

    /**
     * Hashes the seed, then hashes each result again, and slices the 60 concatenated bytes into
     * iv, key and macKey. It always returns 1, and callers ignore the value.
     */
    private int deriveKeys(byte[] seed) {
        Sha1Digest digest = new Sha1Digest();
        byte[] first = digest.digest(seed);
        byte[] second = digest.digest(first);
        byte[] third = digest.digest(second);
        // Layout: bytes 0 to 15 go to iv, 16 to 31 to key, and 32 to 51 to macKey; bytes 52 to 59
        // are not used.
        byte[] material = new byte[60];
        System.arraycopy(first, 0, material, 0, HASH_LENGTH);
        System.arraycopy(second, 0, material, HASH_LENGTH, HASH_LENGTH);
        System.arraycopy(third, 0, material, 40, HASH_LENGTH);
        System.arraycopy(material, 0, this.iv, 0, 16);
        System.arraycopy(material, 16, this.key, 0, 16);
        System.arraycopy(material, 32, this.macKey, 0, HASH_LENGTH);
        return 1;
    }

    /**
     * The 21-byte header is byte 0 for the carrier code and bytes 1 to 20 for the padded id.
     */
    private byte[] buildHeader() {
        byte[] id = this.buildDeviceId();
        byte[] header = new byte[21];
        header[0] = PhoneInfo.getCarrierCode();
        System.arraycopy(id, 0, header, 1, HASH_LENGTH);
        return header;
    }

    /**
     * Also stores the number read in deviceId as a side effect.
     */
    private byte[] buildDeviceId() {
        this.deviceId = PhoneInfo.getPhoneNumber();
        byte[] idBytes = this.deviceId.getBytes();
        byte[] padded = new byte[HASH_LENGTH];

        // Every one of the 20 positions starts as byte value 32.
        for(int i = padded.length - 1; i >= 0; --i) {
            padded[i] = 32;
        }

        // Only numbers of 10, 11 or 12 bytes are copied in, left-aligned. Any other length leaves
        // the id as twenty bytes of 32.
        if (idBytes.length == 10) {
            System.arraycopy(idBytes, 0, padded, 0, idBytes.length);
        } else if (idBytes.length == 11) {
            System.arraycopy(idBytes, 0, padded, 0, idBytes.length);
        } else if (idBytes.length == 12) {
            System.arraycopy(idBytes, 0, padded, 0, idBytes.length);
        }

        return padded;
    }

    protected int getErrorCode() {
        return this.errorCode;
    }

    /**
     * Builds a payload from two files named from path, using the messageType, version and key
     * fields that the parse methods stored. On failure it returns null, and on the two exception
     * paths it also sets errorCode to -102.
     */
    protected byte[] sealData(String path, byte[] password) throws IOException, CryptoException, Exception {
        byte[] header = this.buildHeader();
        byte[] keyData = FileUtils.readFileBytes(path + SignCmdResp.decode(""));
        DebugLog.traceBytes(AuthMessage.decodeString(""), keyData);
        byte[] certData = FileUtils.readFileBytes(path + SignCmdResp.decode(""));
        int keySize;
        // Same size rule as buildRequestY, applied to the certificate file: firstSize of at most
        // 33 gives 128, otherwise 256.
        if (new CertificateInfo2(certData).getCertObject().firstSize <= 33) {
            keySize = 128;
        } else {
            keySize = 256;
        }

        byte[] wrapped = null;
        try {
            DebugLog.logWithTag(AuthMessage.decodeString(""), SignCmdResp.decode("") + this.messageType);
            DebugLog.logWithTag(AuthMessage.decodeString(""), SignCmdResp.decode("") + this.version);
            switch (this.messageType) {
                // Type -1 sends the key file bytes as they are, then falls through to the break.
                case -1:
                    wrapped = new byte[keyData.length];
                    System.arraycopy(keyData, 0, wrapped, 0, keyData.length);
                case 0:
                default:
                    break;
                case 1:
                case 2:
                case 3:
                    // version comes from parseResponse or parseSessionData; 1 means wrap and any
                    // other value means unwrap.
                    if (this.version == 1) {
                        wrapped = KeyOperations.wrap(this.certificates[0], path, password, keySize, false);
                    } else {
                        wrapped = KeyOperations.unwrap(this.certificates[0], path, password, keySize, false);
                    }
                    break;
                case 4:
                    if (this.version == 1) {
                        // Picks the 20-byte ItemMapHolder entry when keySize is 128 and the
                        // 32-byte LicenseKeyLoader entry otherwise, passing true as the last flag.
                        wrapped = KeyOperations.wrap(keySize == 128 ? this.ItemMapHolder[0] : this.LicenseKeyLoader[0], path, password, keySize, true);
                    } else {
                        wrapped = KeyOperations.unwrap(keySize == 128 ? this.ItemMapHolder[0] : this.LicenseKeyLoader[0], path, password, keySize, true);
                    }
                    break;
                case 17:
                case 18:
                case 19: {
                    // Packs a count byte followed by length-prefixed parts. For example, two parts
                    // of 100 and 120 bytes give total 224 and a 225-byte array: 2, 0x00 0x64, part
                    // one, 0x00 0x78, part two.
                    byte[][] parts = new byte[this.recordCount][];
                    int total = 0;

                    for(int index = 0; index < this.recordCount; ++index) {
                        if (this.version == 1) {
                            parts[index] = KeyOperations.wrap(this.certificates[index], path, password, keySize, false);
                        } else {
                            parts[index] = KeyOperations.unwrap(this.certificates[index], path, password, keySize, false);
                        }

                        total += parts[index].length;
                        total += 2;
                    }

                    wrapped = new byte[1 + total];
                    wrapped[0] = (byte)this.recordCount;
                    int offset = 1;

                    for(int index = 0; index < this.recordCount; ++index) {
                        wrapped[offset++] = (byte)(parts[index].length >>> 8 & 255);
                        wrapped[offset++] = (byte)(parts[index].length & 255);
                        System.arraycopy(parts[index], 0, wrapped, offset, parts[index].length);
                        offset += parts[index].length;
                    }
                    break;
                }
                case 20: {
                    byte[][] parts = new byte[this.recordCount][];
                    int total = 0;

                    for(int index = 0; index < this.recordCount; ++index) {
                        if (this.version == 1) {
                            // Same per-entry key choice as type 4, repeated once for each of the
                            // recordCount entries.
                            parts[index] = KeyOperations.wrap(keySize == 128 ? this.ItemMapHolder[index] : this.LicenseKeyLoader[index], path, password, keySize, true);
                        } else {
                            parts[index] = KeyOperations.unwrap(keySize == 128 ? this.ItemMapHolder[index] : this.LicenseKeyLoader[index], path, password, keySize, true);
                        }

                        total += parts[index].length;
                        total += 2;
                    }

                    wrapped = new byte[1 + total];
                    wrapped[0] = (byte)this.recordCount;
                    int offset = 1;

                    for(int index = 0; index < this.recordCount; ++index) {
                        wrapped[offset++] = (byte)(parts[index].length >>> 8 & 255);
                        wrapped[offset++] = (byte)(parts[index].length & 255);
                        System.arraycopy(parts[index], 0, wrapped, offset, parts[index].length);
                        offset += parts[index].length;
                    }
                    break;
                }
            }
        } catch (Exception e) {
            DebugLog.logWithTag(AuthMessage.decodeString(""), SignCmdResp.decode(""));
            // Any failure while wrapping stops before the password is used.
            this.errorCode = -102;
            return null;
        }

        PinPolicyStore store = new PinPolicyStore();

        try {
            // The caller's password array is zeroed only after unlockSession succeeds; if it
            // throws, the array is left as it was.
            store.unlockSession(keyData, password);
            if (password != null && password.length > 0) {
                for(int i = 0; i < password.length; ++i) {
                    password[i] = 0;
                }
            }
        } catch (Exception e) {
            DebugLog.logWithTag(AuthMessage.decodeString(""), SignCmdResp.decode(""));
            this.errorCode = -102;
            return null;
        }

        // Read before the null check, so types 0 and unknown types still unlock the session and
        // only then return null.
        byte[] keyMaterial = store.lastSession.getKeyMaterial();
        if (wrapped == null) {
            return null;
        }

        // Payload layout: two-byte wrapped length and data, two-byte certificate length and data,
        // then a one-byte key material length and data.
        byte[] payload = new byte[2 + wrapped.length + 2 + certData.length + 1 + keyMaterial.length];
        int offset = 0;
        payload[offset++] = (byte)(wrapped.length >>> 8 & 255);
        payload[offset++] = (byte)(wrapped.length & 255);
        System.arraycopy(wrapped, 0, payload, offset, wrapped.length);
        offset += wrapped.length;
        payload[offset++] = (byte)(certData.length >>> 8 & 255);
        payload[offset++] = (byte)(certData.length & 255);
        System.arraycopy(certData, 0, payload, offset, certData.length);
        offset += certData.length;
        payload[offset++] = (byte)(keyMaterial.length & 255);
        System.arraycopy(keyMaterial, 0, payload, offset, keyMaterial.length);
        // Encrypted with the key and iv from the last buildRequestY or buildRequestN.
        byte[] encryptedPayload = this.padAndEncrypt(payload);
        // 23 is the 21-byte header plus the two-byte length of the encrypted payload.
        byte[] request = new byte[23 + encryptedPayload.length];
        offset = 0;
        System.arraycopy(header, 0, request, 0, header.length);
        offset += header.length;
        request[offset++] = (byte)(encryptedPayload.length >>> 8 & 255);
        request[offset++] = (byte)(encryptedPayload.length & 255);
        System.arraycopy(encryptedPayload, 0, request, offset, encryptedPayload.length);
        return this.codec.encryptRecord(request);
    }

    /**
     * Returns -101 when the first decrypted byte is 1, and 0 for any other value.
     */
    protected int checkNotPending(byte[] record) throws IOException, CryptoException {
        byte[] plain = this.codec.decryptRecord(record);
        return plain[0] == (byte)1 ? -101 : 0;
    }

    protected byte[] encryptHeaderAlt() throws IOException, CryptoException, Exception {
        byte[] header = this.buildHeader();
        return this.codec.encryptRecord(header);
    }

    /**
     * Reads a two-byte big-endian length from bytes 0 and 1, then copies that many bytes starting
     * at byte 2.
     */
    protected int parseHeaderProvider(byte[] record) throws IOException, CryptoException, Exception {
        byte[] plain = this.codec.decryptRecord(record);
        int length = (plain[0] & 255) << 8;
        length += plain[1] & 255;
        this.HeaderProvider = new byte[length];
        System.arraycopy(plain, 2, this.HeaderProvider, 0, length);
        return 0;
    }

    /**
     * Sends the encrypted contents of a file named from path, behind the header and a two-byte
     * length.
     */
    protected byte[] buildNamedRequest(String path) throws IOException, CryptoException {
        byte[] header = this.buildHeader();
        byte[] fileData = FileUtils.readFileBytes(path + SignCmdResp.decode(""));
        byte[] encrypted = this.padAndEncrypt(fileData);
        byte[] request = new byte[header.length + encrypted.length + 2];
        System.arraycopy(header, 0, request, 0, header.length);
        int offset = 0 + header.length;
        request[offset++] = (byte)(encrypted.length >> 8 & 255);
        request[offset++] = (byte)(encrypted.length & 255);
        System.arraycopy(encrypted, 0, request, offset, encrypted.length);
        return this.codec.encryptRecord(request);
    }

    /**
     * Same unwrapping and parsing as parseHeaderRecord, with less logging.
     */
    protected void parseBlock(byte[] record) throws IOException, CryptoException {
        byte[] plain = this.codec.decryptRecord(record);
        byte[] encrypted = new byte[plain.length - 3];
        System.arraycopy(plain, 3, encrypted, 0, plain.length - 3);
        byte[] body = this.decryptBlock(encrypted);
        this.messageType = (byte)(plain[0] & 255);
        this.parseFields(body);
        DebugLog.logWithTag(EMPTY, AuthMessage.decodeString("") + body);
    }

    /**
     * Pads with n bytes of value n, where n runs from 1 to 16. For example, 20 bytes get 12 bytes
     * of value 12 to reach 32, and 32 bytes get a full 16-byte block of 16s.
     */
    private byte[] padAndEncrypt(byte[] data) {
        int padding = 16 - data.length % 16;
        byte[] padded = new byte[data.length + padding];
        System.arraycopy(data, 0, padded, 0, data.length);

        for(int i = 0; i < padding; ++i) {
            padded[data.length + i] = (byte)padding;
        }

        try {
            // Returns null if AesCipher throws, so callers receive null rather than an exception.
            return (new AesCipher()).encrypt(padded, this.key, this.iv);
        } catch (Exception e) {
            e.toString();
            return null;
        }
    }

    /**
     * Returns the decrypted bytes with the padding still attached; callers read fields by their
     * length prefixes.
     */
    private byte[] decryptBlock(byte[] data) {
        byte[] plain = null;

        try {
            plain = (new AesCipher()).decrypt(data, this.key, this.iv);
            if (plain == null) {
                return null;
            }
        } catch (Exception e) {
            e.toString();
        }

        // A last byte above 16 cannot be valid padding, but it is only traced and the data is
        // returned anyway.
        if (plain[plain.length - 1] > 16) {
            DebugLog.trace(AuthMessage.decodeString(""));
        }

        return plain;
    }

    /**
     * Type 0 and unknown types change nothing, leaving fields from an earlier call in place.
     */
    private void parseFields(byte[] body) {
        // Starts at 3 so the multi-entry types begin right after the count byte at body[2].
        int offset = 3;
        int length;
        DebugLog.logWithTag(EMPTY, SignCmdResp.decode("") + body);
        switch (this.messageType) {
            // Type -1 reads the same single certificate as types 1 and 2, then falls through to
            // the break.
            case -1:
                this.certificates = new byte[1][];
                length = (body[0] & 255) << 8;
                length += body[1] & 255;
                this.certificates[0] = new byte[length];
                System.arraycopy(body, 2, this.certificates[0], 0, length);
                DebugLog.logWithTag(EMPTY, AuthMessage.decodeString("") + this.certificates);
            case 0:
            default:
                break;
            case 1:
            case 2:
                this.certificates = new byte[1][];
                length = (body[0] & 255) << 8;
                length += body[1] & 255;
                this.certificates[0] = new byte[length];
                System.arraycopy(body, 2, this.certificates[0], 0, length);
                DebugLog.logWithTag(EMPTY, AuthMessage.decodeString("") + this.certificates);
                break;
            case 3:
                this.certificates = new byte[1][];
                length = (body[0] & 255) << 8;
                length += body[1] & 255;
                this.certificates[0] = new byte[length];
                System.arraycopy(body, 2, this.certificates[0], 0, length);
                // The token's two-byte length follows directly after the certificate data.
                offset = 2 + length;
                DebugLog.logWithTag(EMPTY, SignCmdResp.decode("") + this.certificates);
                length = (body[offset++] & 255) << 8;
                length += body[offset++] & 255;
                this.token = new byte[length];
                System.arraycopy(body, offset, this.token, 0, length);
                DebugLog.logWithTag(EMPTY, AuthMessage.decodeString("") + this.token);
                break;
            // Bytes 0 and 1 are skipped. The 20-byte entry occupies bytes 2 to 21, the 32-byte
            // entry bytes 22 to 53, and the token length sits at 54 to 55.
            case 4:
                this.ItemMapHolder = new byte[1][];
                this.LicenseKeyLoader = new byte[1][];
                this.ItemMapHolder[0] = new byte[HASH_LENGTH];
                this.LicenseKeyLoader[0] = new byte[KEY_LENGTH];
                System.arraycopy(body, 2, this.ItemMapHolder[0], 0, HASH_LENGTH);
                offset = 2 + HASH_LENGTH;
                System.arraycopy(body, offset, this.LicenseKeyLoader[0], 0, KEY_LENGTH);
                offset += KEY_LENGTH;
                DebugLog.logWithTag(EMPTY, SignCmdResp.decode("") + this.ItemMapHolder);
                DebugLog.logWithTag(EMPTY, AuthMessage.decodeString("") + this.LicenseKeyLoader);
                length = (body[offset++] & 255) << 8;
                length += body[offset++] & 255;
                this.token = new byte[length];
                System.arraycopy(body, offset, this.token, 0, length);
                DebugLog.logWithTag(EMPTY, SignCmdResp.decode("") + this.token);
                break;
            case 17:
            case 18:
                // Each of the recordCount entries carries its own two-byte length, and they are
                // read back to back from offset 3.
                this.recordCount = body[2] & 255;
                this.certificates = new byte[this.recordCount][];

                for(int index = 0; index < this.recordCount; ++index) {
                    int entryLength = (body[offset++] & 255) << 8;
                    entryLength += body[offset++] & 255;
                    this.certificates[index] = new byte[entryLength];
                    System.arraycopy(body, offset, this.certificates[index], 0, entryLength);
                    offset += entryLength;
                }

                DebugLog.logWithTag(EMPTY, AuthMessage.decodeString("") + this.certificates);
                break;
            case 19:
                this.recordCount = body[2] & 255;
                this.certificates = new byte[this.recordCount][];

                for(int index = 0; index < this.recordCount; ++index) {
                    int entryLength = (body[offset++] & 255) << 8;
                    entryLength += body[offset++] & 255;
                    this.certificates[index] = new byte[entryLength];
                    System.arraycopy(body, offset, this.certificates[index], 0, entryLength);
                    offset += entryLength;
                }

                DebugLog.logWithTag(EMPTY, SignCmdResp.decode("") + this.certificates);
                length = (body[offset++] & 255) << 8;
                length += body[offset++] & 255;
                this.token = new byte[length];
                System.arraycopy(body, offset, this.token, 0, length);
                DebugLog.logWithTag(EMPTY, AuthMessage.decodeString("") + this.token);
                break;
            // Each entry skips two bytes, then takes 20 and 32 bytes, 54 in all. With recordCount
            // 2, the entries occupy bytes 3 to 110 and the token length sits at 111 to 112.
            case 20:
                this.recordCount = body[2] & 255;
                this.ItemMapHolder = new byte[this.recordCount][];
                this.LicenseKeyLoader = new byte[this.recordCount][];

                for(int index = 0; index < this.recordCount; ++index) {
                    offset += 2;
                    this.ItemMapHolder[index] = new byte[HASH_LENGTH];
                    this.LicenseKeyLoader[index] = new byte[KEY_LENGTH];
                    System.arraycopy(body, offset, this.ItemMapHolder[index], 0, HASH_LENGTH);
                    offset += HASH_LENGTH;
                    System.arraycopy(body, offset, this.LicenseKeyLoader[index], 0, KEY_LENGTH);
                    offset += KEY_LENGTH;
                }

                DebugLog.logWithTag(EMPTY, SignCmdResp.decode("") + this.ItemMapHolder);
                DebugLog.logWithTag(EMPTY, AuthMessage.decodeString("") + this.LicenseKeyLoader);
                length = (body[offset++] & 255) << 8;
                length += body[offset++] & 255;
                this.token = new byte[length];
                System.arraycopy(body, offset, this.token, 0, length);
                DebugLog.logWithTag(EMPTY, SignCmdResp.decode("") + this.token);
        }

    }

    /**
     * Checks lengths first, then has MessageDigest.isEqual compare the contents.
     */
    private boolean arraysEqual(byte[] first, byte[] second) {
        if (first.length != second.length) {
            return false;
        }
        return MessageDigest.isEqual(first, second);
    }
}
