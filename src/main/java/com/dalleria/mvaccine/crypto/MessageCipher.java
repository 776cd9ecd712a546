/*
 * Builds and parses nested DER-style byte structures: each builder joins fixed prefixes from
 * PrefixPatterns with encoded parts and wraps them through Asn1Codec, and each parser moves an
 * offset through the same layout and returns how many bytes it stepped over. sealMessage and
 * startSession are the outer builders, and unpackPayload is the outer parser. The instance fields
 * key and iv pass state between steps. When building, encryptWithSession sets iv and
 * generateHeader sets key before padAndEncrypt uses both. When parsing, readSessionKey sets iv and
 * readKeyId sets key before readPadded decrypts into output. The static keyObject must be loaded
 * by loadKeySchedule before parsing, or readSessionKey throws.
 */
package com.dalleria.mvaccine.crypto;

public class MessageCipher {
	/**
	 * Plaintext written by readPadded and returned by unpackPayload; it stays null until a parse
	 * has reached readPadded.
	 */
	public byte[] output;
	/**
	 * Wall-clock milliseconds spent in deriveKey during the last startSession call.
	 */
	public long elapsedMillis = 0L;
	public Asn1Codec codec = new Asn1Codec();
	/**
	 * Set only by startSession; getCipherState throws while it is null.
	 */
	CipherInfo cipherState;
	
	/**
	 * Static, so one schedule is shared by every instance: loadKeySchedule replaces it and
	 * readSessionKey reads it.
	 */
	private static KeySchedule keyObject;
	
	/**
	 * Set by encryptWithSession when building and by readSessionKey when parsing; padAndEncrypt
	 * and readPadded read it, so one of those setters must run first.
	 */
	private byte[] iv = null;
	/**
	 * 16-byte content key, created by generateHeader when building and read back by readKeyId when
	 * parsing.
	 */
	private byte[] key = null;

	/**
	 * When nonzero, buildPayload inserts the context-tagged peer key; enablePrefix and
	 * disablePrefix set it to 1 or 0.
	 */
	int usePrefix = 1;

	public byte[] unpackPayload(byte[] data) throws CryptoException {
		int offset = 0;
		DecodeResult r;

		// Skips the outer sequence header, then requires the sealed-message prefix to follow it.
		r = codec.decodeSequence(data, offset);
		offset += r.headerLength;
		offset += checkPrefix(data, offset);

		// A nonzero status from the inner header read rejects the input.
		r = codec.readHeader(data, offset);
		if (r.status != 0) {
			throw new CryptoException(Asn1Codec.errorText(""));
		}
		offset += r.headerLength;

		// measureHeader walks the remaining structure and, through parseRecord and readPadded,
		// fills output; its length is only added to offset.
		offset += measureHeader(data, offset);

		return output;
	}

	public byte[] buildMessage(byte[] header, byte[] data) throws CryptoException {
		int offset = 0;
		
		// Version 0 as a DER INTEGER: bytes 02 01 00.
		byte[] b1 = versionBytes(0);
		
		// Must run before encodeRecord: it reaches encryptWithSession, which sets the iv that
		// padAndEncrypt then uses with the newly generated key.
		byte[] b2 = decodeKeyPayload(data);
		
		byte[] b3 = encodeRecord(header);		
		
		byte[] b6 = new byte[b1.length + b2.length + b3.length];
		
		System.arraycopy(b1, 0, b6, offset, b1.length);
		offset += b1.length;
		System.arraycopy(b2, 0, b6, offset, b2.length);
		offset += b2.length;
		System.arraycopy(b3, 0, b6, offset, b3.length);
		offset += b3.length;
	    // Result: SEQUENCE { version 0, SET holding the signed block, encrypted data record }.
	    byte[] b = codec.wrapSequence(b6);
		return b;
	}

	/**
	 * Wraps the certificate's issuer bytes followed by its serial number bytes in one sequence;
	 * for example, a 50-byte issuer and a 12-byte serial give a 62-byte body before wrapping.
	 */
	public byte[] concatParts(byte[] data) throws CryptoException {
		CertInfo r1 = new CertInfo(data);
		byte[] b1 = r1.getIssuer();
		byte[] b2 = r1.getSerialNumber();
		byte[] b6 = new byte[b1.length + b2.length];
		System.arraycopy(b1, 0, b6, 0, b1.length);
		System.arraycopy(b2, 0, b6, b1.length, b2.length);
		return codec.wrapSequence(b6);
	}

	public byte[] sealMessage(byte[] header, byte[] data) throws CryptoException {
		// header is checked first, so a call with both arguments null reports the header error.
		if (header == null) {
			throw new CryptoException(Asn1Codec.errorText(""));
		}
		if (data == null) {
			throw new CryptoException(ModularBigInteger.errorText(""));
		}

		byte[] b1 = PrefixPatterns.sealedMessagePrefix;
		byte[] b2 = buildMessage(header, data);
		// The message goes under context tag 0, and the sealed-message prefix is placed before it
		// inside one outer sequence.
		byte[] b3 = codec.wrapContextTag(b2, (byte) 0);
		int len = b1.length + b3.length;
		byte[] b6 = new byte[len];
		System.arraycopy(b1, 0, b6, 0, b1.length);
		System.arraycopy(b3, 0, b6, b1.length, b3.length);
		return codec.wrapSequence(b6);
	}

	/**
	 * Passes data to CbcCipher.decrypt with a schedule built from key and returns the result as an
	 * octet string; assembleBlock places it as its last field.
	 */
	public byte[] decryptWithKey(byte[] data, byte[] key) throws CryptoException {
		KeySchedule k = new KeySchedule(key);
		CbcCipher f = new CbcCipher();
		byte[] b = f.decrypt(k, data);
		return codec.wrapOctetString(b);
	}

	public byte[] startSession(byte[] baseKey, byte[] publicKey, byte[] deviceInfo, String deviceId) throws CryptoException {
		// Runs before the null checks, so a null deviceId throws NullPointerException rather than
		// CryptoException; getBytes uses the platform default charset.
		byte[] saltValue = deviceId.getBytes();
		if (baseKey == null) {
			throw new CryptoException(ModularBigInteger.errorText(""));
		}
		if (publicKey == null) {
			throw new CryptoException(Asn1Codec.errorText(""));
		}
		if (deviceInfo == null) {
			throw new CryptoException(ModularBigInteger.errorText(""));
		}
		SessionKeyGen g = new SessionKeyGen();

		// Only deriveKey is timed.
		long startTime = System.currentTimeMillis();
		byte[] b = g.deriveKey(deviceInfo, saltValue);
		long finishTime = System.currentTimeMillis();
		elapsedMillis = finishTime - startTime;
		cipherState = g.getCipherInfo();
		// baseKey becomes the content and publicKey the peer key in buildPayload, and the derived
		// bytes become macKey.
		return buildEnvelope(baseKey, publicKey, b);
	}

	public byte[] buildEnvelope(byte[] baseHeader, byte[] data, byte[] key) throws CryptoException {
		byte[] b1 = PrefixPatterns.envelopePrefix;
		byte[] b2 = buildPayload(baseHeader, data, key);
		byte[] b3 = codec.wrapContextTag(b2, (byte) 0);
		int len = b1.length + b3.length;
		byte[] b6 = new byte[len];
		System.arraycopy(b1, 0, b6, 0, b1.length);
		System.arraycopy(b3, 0, b6, b1.length, b3.length);
		return codec.wrapSequence(b6);
	}

	/**
	 * Layout: version 0, issuer-and-serial sequence, key-cipher prefix, then the octet string from
	 * encryptWithSession, which sets iv as a side effect.
	 */
	public byte[] buildSignedBlock(byte[] data) throws CryptoException {
		int offset = 0;
		byte[] b1 = versionBytes(0);
		byte[] b2 = concatParts(data);
		byte[] b3 = PrefixPatterns.keyCipherPrefix;
		byte[] b4 = encryptWithSession(data);
		byte[] b6 = new byte[b1.length + b2.length + b3.length + b4.length];
		System.arraycopy(b1, 0, b6, 0, b1.length);
		offset += b1.length;
		System.arraycopy(b2, 0, b6, offset, b2.length);
		offset += b2.length;
		System.arraycopy(b3, 0, b6, offset, b3.length);
		offset += b3.length;
		System.arraycopy(b4, 0, b6, offset, b4.length);
		offset += b4.length;
		return codec.wrapSequence(b6);
	}

	/**
	 * Layout: version 1, issuer-and-serial from data, digest prefix, key-cipher prefix, then
	 * baseHeader decrypted with key. When called from encryptBody, data is the peer key and
	 * baseHeader is the content.
	 */
	public byte[] assembleBlock(byte[] baseHeader, byte[] data, byte[] key) throws CryptoException {
		int offset = 0;
		byte[] b1 = buildDefaultHeader();
		byte[] b2 = concatParts(data);
		byte[] b3 = PrefixPatterns.digestPrefix;
		byte[] b4 = PrefixPatterns.keyCipherPrefix;
		byte[] b5 = decryptWithKey(baseHeader, key);
		byte[] b6 = new byte[b1.length + b2.length + b3.length + b4.length + b5.length];
		System.arraycopy(b1, 0, b6, 0, b1.length);
		offset += b1.length;
		System.arraycopy(b2, 0, b6, offset, b2.length);
		offset += b2.length;
		System.arraycopy(b3, 0, b6, offset, b3.length);
		offset += b3.length;
		System.arraycopy(b4, 0, b6, offset, b4.length);
		offset += b4.length;
		System.arraycopy(b5, 0, b6, offset, b5.length);
		offset += b5.length;
		return codec.wrapSequence(b6);
	}

	public int measureSegment(byte[] data, int offset) throws CryptoException {
		DecodeResult r = codec.decodeSequence(data, offset);
		// Full encoded length of the sequence at offset: a 4-byte header with a 300-byte value
		// returns 304.
		int total = r.headerLength + (int) r.valueLength; // add r.headerLength
															// to full length
		total += offset;
		return total - offset;
	}

	public byte[] buildPayload(byte[] data, byte[] peerKey, byte[] macKey) throws CryptoException {
		int offset = 0;
		// Layout: version 1, digest algorithm set, tagged content, optional context-tagged peer
		// key, then the encrypted-body set.
		byte[] b1 = buildDefaultHeader();
		byte[] b2 = headerPrefix();
		byte[] b3 = encodeTagged(data);
		byte[] b4 = null;
		int b4Len = 0;
		// When usePrefix is 0, b4 stays null and b4Len stays 0, so both the array size and the
		// copy below leave the peer-key field out.
		if (this.usePrefix != 0) {
			b4 = codec.wrapContextTag(peerKey, (byte) 0);
			b4Len = b4.length;
		}
		byte[] b5 = encryptBody(data, peerKey, macKey);
		byte[] b6 = new byte[b1.length + b2.length + b3.length + b4Len + b5.length];
		System.arraycopy(b1, 0, b6, 0, b1.length);
		offset += b1.length;
		System.arraycopy(b2, 0, b6, offset, b2.length);
		offset += b2.length;
		System.arraycopy(b3, 0, b6, offset, b3.length);
		offset += b3.length;
		if (b4Len != 0) {
			System.arraycopy(b4, 0, b6, offset, b4.length);
			offset += b4Len;
		}
		System.arraycopy(b5, 0, b6, offset, b5.length);
		offset += b5.length;
		return codec.wrapSequence(b6);
	}

	public int skipTrailer(byte[] data, int offset) throws CryptoException {
		int start = offset;

		DecodeResult r;

		// Returns the bytes covered from the starting offset; the last step needs keyObject to be
		// loaded already.
		r = codec.decodeSequence(data, offset);
		offset += r.headerLength;
//		version
		offset += this.readExpectedTag(data, offset, 0);
//		size
		offset += this.measureSegment(data, offset);
//		skipSessionKey
		if (codec.matchBytes(data, offset, PrefixPatterns.keyCipherPrefix, 0, PrefixPatterns.keyCipherPrefix.length) != 0) {
			throw new CryptoException(ModularBigInteger.errorText(""));
		}
		offset += PrefixPatterns.keyCipherPrefix.length;
//		skipSessionKeyData
		offset += this.readSessionKey(data, offset);
		return offset - start;
	}

	public byte[] encodeTagged(byte[] data) {
		// Result: SEQUENCE { data prefix, [0] { OCTET STRING data } }.
		byte[] b1 = PrefixPatterns.dataPrefix;
		byte[] b2 = codec.wrapOctetString(data);
		byte[] b3 = codec.wrapContextTag(b2, (byte) 0);
		int len = b1.length + b3.length;
		byte[] b6 = new byte[len];
		System.arraycopy(b1, 0, b6, 0, b1.length);
		System.arraycopy(b3, 0, b6, b1.length, b3.length);
		return codec.wrapSequence(b6);
	}

	public int skipSegment(byte[] data, int offset) throws CryptoException {
		// Steps over a SET header, then over the trailer structure inside it, and returns the
		// total distance from offset.
		DecodeResult r = codec.decodeSet(data, offset);
		int total = r.headerLength + offset;
		total += skipTrailer(data, total);
		return total - offset;
	}

	public int readExpectedTag(byte[] data, int offset, int needed) throws CryptoException {
		// Throws unless the decoded tag field equals needed; returns the headerLength that the
		// codec reports for the integer.
		DecodeResult r = codec.decodeInteger(data, offset);
		if (r.tag != needed) {
			throw new CryptoException(Asn1Codec.errorText(""));
		}
		int total = r.headerLength + offset;
		return total - offset;
	}

	public byte[] encryptWithSession(byte[] data) throws CryptoException {
		// Draws a fresh 16-byte iv, stores it on the instance, then passes that same iv to
		// CbcCipher.encrypt together with the big number parsed from data.
		RandomSource r = new RandomSource();
		iv = r.nextBytes(16);
		CertInfo k = new CertInfo(data);
		BigNumber n = k.parseBigNumber();
		CbcCipher f = new CbcCipher();
		byte[] b = f.encrypt(n, iv);
		return codec.wrapOctetString(b);
	}

	public byte[] headerPrefix() {
		byte[] b1 = PrefixPatterns.digestPrefix;
		// Prepends 0x31 0x0b, a DER SET tag with length 11, to the digest prefix; the length byte
		// is constant and does not follow digestPrefix.length.
		byte[] b2 = new byte[b1.length + 2];
		b2[0] = 0x31;
		b2[1] = 0x0b;
		System.arraycopy(b1, 0, b2, 2, b1.length);
		return b2;
	}

	public byte[] buildDefaultHeader() {
		// Version 1 as a DER INTEGER: bytes 02 01 01.
		return versionBytes(1);
	}

	public int checkPrefix(byte[] data, int offset) throws CryptoException {
		// Throws unless the sealed-message prefix appears at offset; returns the prefix length as
		// the distance to skip.
		if (codec.matchBytes(data, offset, PrefixPatterns.sealedMessagePrefix, 0, PrefixPatterns.sealedMessagePrefix.length) != 0) {
			throw new CryptoException(ModularBigInteger.errorText(""));
		}
		return PrefixPatterns.sealedMessagePrefix.length + offset - offset;
	}

	public int readTagLength(byte[] data, int offset) throws CryptoException {
		// Returns the integer's header length without checking its tag.
		DecodeResult r = codec.decodeInteger(data, offset);
		int total = r.headerLength + offset;
		return total - offset;
	}

	public int measureHeader(byte[] data, int offset) throws CryptoException {
		int start = offset;
		DecodeResult r;

		// Walks version 0, the set segment and the data record in order; parseRecord at the end is
		// the step that decrypts into output.
		r = codec.decodeSequence(data, offset);
		offset += r.headerLength;

		offset += this.readExpectedTag(data, offset, 0);

		offset += this.skipSegment(data, offset);

		offset += this.parseRecord(data, offset);

		return offset - start;
	}

	public void loadKeySchedule(byte[] keyBytes) throws CryptoException {
		// Replaces the schedule for every instance, because keyObject is static.
		keyObject = new KeySchedule(keyBytes);
	}

	public int readTagValue(byte[] data, int offset) throws CryptoException {
		DecodeResult r = codec.decodeInteger(data, offset);
		return r.tag;
	}

	public byte[] decodeKeyPayload(byte[] data) throws CryptoException {
		byte[] b1 = buildSignedBlock(data);
		return codec.wrapSet(b1);
	}

	public int readPadded(byte[] data, int offset) throws CryptoException {
		int total = 0;
		Asn1Codec c = this.codec;
		// Copies valueLength bytes from after the header and decrypts them with the key and iv
		// stored by readKeyId and readSessionKey.
		DecodeResult r = c.readHeader(data, offset);
		offset += r.headerLength;
		total += r.headerLength;
		AesCipher k = new AesCipher();
		byte[] b1 = new byte[(int) r.valueLength];
		System.arraycopy(data, offset, b1, 0, (int) r.valueLength);
		byte[] b2 = k.decrypt(b1, key, iv);
		// The last byte gives the pad count to strip; for example, 32 decrypted bytes ending in
		// 0x05 leave 27 bytes in output.
		int pad = b2[b2.length - 1] & 0xFF;// single padding
		// Pad counts above 16 are rejected.
		if (pad > 16) {
			throw new CryptoException(ModularBigInteger.errorText(""));
		}
		output = new byte[b2.length - pad];
		System.arraycopy(b2, 0, output, 0, b2.length - pad);
		// Only the header length is returned, not the length of the encrypted value.
		return total;
	}

	public byte[] encodeRecord(byte[] header) throws CryptoException {
		byte[] b1 = PrefixPatterns.dataPrefix;
		// generateHeader must run before padAndEncrypt, because it creates the key that
		// padAndEncrypt reads.
		byte[] b2 = generateHeader();
		byte[] b3 = padAndEncrypt(header);
		byte[] b6 = new byte[b1.length + b2.length + b3.length];
		System.arraycopy(b1, 0, b6, 0, b1.length);
		int offset = b1.length + 0;
		System.arraycopy(b2, 0, b6, offset, b2.length);
		offset += b2.length;
		System.arraycopy(b3, 0, b6, offset, b3.length);
		offset += b3.length;
		return codec.wrapSequence(b6);
	}

	public int readKeyId(byte[] data, int offset) throws CryptoException {
		int total = 0;
		DecodeResult r = codec.decodeSequence(data, offset);
//		skip header
		total += r.headerLength;
		offset += r.headerLength;
//		match algorithm prefix
		if (codec.matchBytes(data, offset, PrefixPatterns.contentCipherPrefix, 0, PrefixPatterns.contentCipherPrefix.length) != 0) {
			throw new CryptoException(Asn1Codec.errorText(""));
		}
		offset += PrefixPatterns.contentCipherPrefix.length;
		total += PrefixPatterns.contentCipherPrefix.length;

		// Reads the key octet string; only its header length is added to total.
		r = codec.decodeOctetString(data, offset);
		total += r.headerLength;
		
		key = new byte[(int) r.valueLength];
		System.arraycopy(r.value, 0, key, 0, (int) r.valueLength);
		return total;
	}

	public byte[] generateHeader() {
		byte[] b1 = PrefixPatterns.contentCipherPrefix;
		RandomSource r = new RandomSource();
		// Each call creates a fresh random key and overwrites any earlier one.
		key = r.nextBytes(16);
		byte[] b2 = codec.wrapOctetString(key);
		byte[] b6 = new byte[b1.length + b2.length];
		System.arraycopy(b1, 0, b6, 0, b1.length);
		System.arraycopy(b2, 0, b6, b1.length + 0, b2.length);
		return codec.wrapSequence(b6);
	}

	public byte[] padAndEncrypt(byte[] data) throws CryptoException {
		// Always adds 1 to 16 bytes, each holding the pad count: 20 bytes get twelve 0x0c bytes
		// for 32 in total, and 32 bytes get a full block of sixteen 0x10 bytes for 48.
		int padding = 16 - (data.length % 16); // single padding
		int totalPadded = data.length + padding;
		byte[] b2 = new byte[totalPadded];
		System.arraycopy(data, 0, b2, 0, data.length);
		for (int i = data.length; i < totalPadded; i++) {
			b2[i] = (byte) padding;
		}
		AesCipher k = new AesCipher();
		// Encrypts with the instance key and iv, which encodeRecord and buildMessage set
		// beforehand.
		byte[] b1 = k.encrypt(b2, key, iv);
		return codec.wrapImplicitTag(b1, (byte) 0);
	}

	public int readSessionKey(byte[] data, int offset) throws CryptoException {
		int start = offset;
		Asn1Codec c = this.codec;
		// Returns only the octet string's header length; its value is consumed through r.value.
		DecodeResult r = c.decodeOctetString(data, offset);
		offset += r.headerLength;
		if (keyObject == null) {
			throw new CryptoException(Asn1Codec.errorText(""));
		}

		// The result of encrypting the octet string's value under keyObject is kept as iv for
		// readPadded.
		CbcCipher f = new CbcCipher();
		iv = f.encrypt(keyObject, r.value);
		return offset - start;
	}

	public int parseRecord(byte[] data, int offset) throws CryptoException {
		int start = offset;
		DecodeResult r;

		r = codec.decodeSequence(data, offset);
		offset += r.headerLength;
		// After the sequence header, the data prefix is required; then readKeyId sets key and
		// readPadded decrypts, an order that matters because readPadded reads key.
		if (codec.matchBytes(data, offset, PrefixPatterns.dataPrefix, 0, PrefixPatterns.dataPrefix.length) != 0) {
			throw new CryptoException(ModularBigInteger.errorText(""));
		}
		offset += PrefixPatterns.dataPrefix.length;
		offset += readKeyId(data, offset);
		offset += readPadded(data, offset);
		return offset - start;
	}

	public CipherInfo getCipherState() throws CryptoException {
		if (cipherState == null) {
			throw new CryptoException(Asn1Codec.errorText(""));
		}
		return cipherState;
	}

	public void disablePrefix() {
		usePrefix = 0;
	}

	public void enablePrefix() {
		usePrefix = 1;
	}

	public byte[] encryptBody(byte[] data, byte[] peerKey, byte[] macKey) throws CryptoException {
		byte[] b1 = assembleBlock(data, peerKey, macKey);
		return codec.wrapSet(b1);
	}

	public byte[] versionBytes(int value) {
		// One-byte DER INTEGER (02 01 value); the cast keeps only the low 8 bits of value.
		return new byte[] { 0x02, 0x01, (byte) value };
	}
}
