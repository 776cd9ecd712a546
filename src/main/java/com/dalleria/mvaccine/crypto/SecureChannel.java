/*
 * Builds and parses nested encoded envelopes for encrypted messages. encryptMessage puts a request
 * header first: a fixed prefix, a fresh 8-byte nonce and chunkSize. The encrypted CipherInfo
 * payload follows. decryptMessage reads the algorithm identifiers through parseCipherBlock, which
 * fills cipherMode, nonce and chunkSize (and through skipRecord also authMode, securityLevel and
 * encryptedKey). It then lets decryptBlock pick the engine. The parse methods leave their results
 * in the public fields, so one instance holds the state of a single message at a time.
 */
package com.dalleria.mvaccine.crypto;

public class SecureChannel {

    /**
     * Set by parseCipherSuite and used only when cipherMode is 13.
     */
    public byte[] encryptedKey;
    /**
     * Set to 12 by parseAuthBlock; nothing in this class reads it.
     */
    public int authMode;
    public int securityLevel;
    /**
     * buildRequest replaces it with fresh random bytes and parseNonceBlock replaces it with the
     * parsed value.
     */
    public byte[] nonce;
    public Asn1Codec asn1Codec = new Asn1Codec();
    /**
     * Default 15 matches the prefixPatternEBig branch; decryptBlock accepts only 4, 13 or 15.
     */
    public int cipherMode = 15;
    public int chunkSize = 1024;

    public byte[] buildRequest() throws CryptoException {
        this.nonce = new RandomSource().generate(8);
        byte[] encodedNonce = this.asn1Codec.wrapSet(this.nonce);
        // The body is the encoded nonce followed by the randomBytes encoding of chunkSize, and
        // both are wrapped as one outer element.
        byte[] encodedSize = this.asn1Codec.randomBytes(this.chunkSize);
        byte[] body = new byte[encodedNonce.length + encodedSize.length];
        System.arraycopy(encodedNonce, 0, body, 0, encodedNonce.length);
        System.arraycopy(encodedSize, 0, body, encodedNonce.length, encodedSize.length);
        return this.asn1Codec.wrap(body);
    }

    /**
     * Like the other parse methods, it returns the bytes consumed from offset so callers can
     * advance. A zero matchPrefix result counts as a match; the identifier is compared from index
     * 2 against prefixPatternY, and any mismatch throws.
     */
    public int parseAuthBlock(byte[] data, int offset) throws CryptoException {
        int pos = offset + this.asn1Codec.readHeader(data, offset).consumed;
        DecodeResult algorithmResult = this.asn1Codec.readContent(data, pos);
        byte[] algorithmId = algorithmResult.bytes;
        int next = pos + algorithmResult.consumed;
        if (this.asn1Codec.matchPrefix(algorithmId, 0, PrefixPatterns.prefixPatternY, 2, algorithmId.length) != 0) {
            throw new CryptoException(CryptoException.decode(""));
        }
        this.authMode = 12;
        return (next + parseNonceBlock(data, next)) - offset;
    }

    public int parseCipherBlock(byte[] data, int offset) throws CryptoException {
        int blockLength;
        int pos = offset + this.asn1Codec.readHeader(data, offset).consumed;
        DecodeResult algorithmResult = this.asn1Codec.readContent(data, pos);
        byte[] algorithmId = algorithmResult.bytes;
        int next = pos + algorithmResult.consumed;
        // The identifier chooses the mode: prefixPatternGSmall gives 13 with a nested record,
        // prefixPatternE gives 4, and prefixPatternEBig gives 15. Any other identifier throws.
        if (this.asn1Codec.matchPrefix(algorithmId, 0, PrefixPatterns.prefixPatternGSmall, 2, algorithmId.length) == 0) {
            this.cipherMode = 13;
            blockLength = skipRecord(data, next);
        } else if (this.asn1Codec.matchPrefix(algorithmId, 0, PrefixPatterns.prefixPatternE, 2, algorithmId.length) == 0) {
            this.cipherMode = 4;
            blockLength = parseNonceBlock(data, next);
        } else {
            if (this.asn1Codec.matchPrefix(algorithmId, 0, PrefixPatterns.prefixPatternEBig, 2, algorithmId.length) != 0) {
                throw new CryptoException(DhAesCipher.decode(""));
            }
            this.cipherMode = 15;
            blockLength = parseNonceBlock(data, next);
        }
        // For example, offset 10, a 2-byte header, an 11-byte identifier and a 20-byte nested
        // block give next 23, so the method returns 43 - 10 = 33.
        return (next + blockLength) - offset;
    }

    public byte[] wrapRequest() throws CryptoException {
        byte[] prefix = PrefixPatterns.prefixPatternEBig;
        byte[] request = buildRequest();
        byte[] body = new byte[prefix.length + request.length];
        System.arraycopy(prefix, 0, body, 0, prefix.length);
        System.arraycopy(request, 0, body, prefix.length, request.length);
        return this.asn1Codec.wrap(body);
    }

    /**
     * Modes 4 and 15 use a default engine whose level is cipherMode; mode 13 uses an engine built
     * from encryptedKey with level securityLevel. Both use the parsed nonce and chunkSize.
     */
    public byte[] decryptBlock(byte[] data, int offset, byte[] key) throws CryptoException {
        DecodeResult octets = this.asn1Codec.readOctets(data, offset);
        int consumed = octets.consumed;
        int mode = this.cipherMode;
        if (mode == 4 || mode == 15) {
            DebugLog.log(CryptoException.decode(""), DhAesCipher.decode(""));
            CipherEngine cipher = new CipherEngine();
            cipher.setSecurityLevel(this.cipherMode);
            return cipher.decryptSegment(octets.bytes, key, this.nonce, this.chunkSize);
        }
        if (mode == 13) {
            DebugLog.log(CryptoException.decode(""), DhAesCipher.decode(""));
            CipherEngine cipher = new CipherEngine(this.encryptedKey);
            cipher.setSecurityLevel(this.securityLevel);
            return cipher.decryptBlock(octets.bytes, key, this.nonce, this.chunkSize);
        }
        throw new CryptoException(CryptoException.decode(""));
    }

    public CipherInfo decryptMessage(byte[] message, byte[] key) throws CryptoException {
        int pos = 0 + this.asn1Codec.readHeader(message, 0).consumed;
        // Java evaluates pos + parseCipherBlock before calling decryptBlock, so cipherMode, nonce
        // and chunkSize are already set when decryption runs.
        byte[] plain = decryptBlock(message, pos + parseCipherBlock(message, pos), key);
        if (plain != null) {
            return new CipherInfo(plain);
        }
        DebugLog.log(DhAesCipher.decode(""), CryptoException.decode(""));
        return null;
    }

    /**
     * Reads an auth block and then a cipher suite inside one header, and returns the total bytes
     * consumed.
     */
    public int skipRecord(byte[] data, int offset) throws CryptoException {
        int pos = offset + this.asn1Codec.readHeader(data, offset).consumed;
        int next = pos + parseAuthBlock(data, pos);
        return (next + parseCipherSuite(data, next)) - offset;
    }

    public int getCipherMode() {
        return this.cipherMode;
    }

    public byte[] encryptMessage(byte[] data, byte[] key, byte[] info) throws CryptoException {
        // wrapRequest must run first because it generates the nonce that finishEncrypt uses;
        // reversing the two would encrypt under the previous nonce.
        byte[] request = wrapRequest();
        byte[] encrypted = finishEncrypt(new CipherInfo().build(data, info), key);
        byte[] body = new byte[request.length + encrypted.length];
        System.arraycopy(request, 0, body, 0, request.length);
        System.arraycopy(encrypted, 0, body, request.length, encrypted.length);
        return this.asn1Codec.wrap(body);
    }

    /**
     * Overwrites nonce and chunkSize with the parsed octets and integer.
     */
    public int parseNonceBlock(byte[] data, int offset) throws CryptoException {
        int pos = offset + this.asn1Codec.readHeader(data, offset).consumed;
        DecodeResult nonceResult = this.asn1Codec.readOctets(data, pos);
        this.nonce = nonceResult.bytes;
        int next = pos + nonceResult.consumed;
        DecodeResult sizeResult = this.asn1Codec.readInt(data, next);
        this.chunkSize = sizeResult.intValue;
        return (next + sizeResult.consumed) - offset;
    }

    public int parseCipherSuite(byte[] data, int offset) throws CryptoException {
        int pos = offset + this.asn1Codec.readHeader(data, offset).consumed;
        DecodeResult algorithmResult = this.asn1Codec.readContent(data, pos);
        byte[] algorithmId = algorithmResult.bytes;
        int next = pos + algorithmResult.consumed;
        // Sets securityLevel to 4 for prefixPatternE and to 15 for prefixPatternEBig; any other
        // identifier throws before encryptedKey is read.
        if (this.asn1Codec.matchPrefix(algorithmId, 0, PrefixPatterns.prefixPatternE, 2, algorithmId.length) == 0) {
            this.securityLevel = 4;
        } else {
            if (this.asn1Codec.matchPrefix(algorithmId, 0, PrefixPatterns.prefixPatternEBig, 2, algorithmId.length) != 0) {
                throw new CryptoException(DhAesCipher.decode(""));
            }
            this.securityLevel = 15;
        }
        DecodeResult keyResult = this.asn1Codec.readOctets(data, next);
        this.encryptedKey = keyResult.bytes;
        return (next + keyResult.consumed) - offset;
    }

    public byte[] finishEncrypt(byte[] data, byte[] key) throws CryptoException {
        // Encrypts with whatever nonce and chunkSize the instance currently holds, then wraps the
        // result as a set.
        byte[] encrypted = new CipherEngine().encrypt(data, key, this.nonce, this.chunkSize);
        return this.asn1Codec.wrapSet(encrypted);
    }

    public void setCipherMode(int mode) {
        // Any value other than 4, 13 or 15 makes decryptBlock throw.
        this.cipherMode = mode;
    }
}
