/*
 * Runs a small handshake and record protocol over byte messages. Key material is held in static
 * fields that init loads once and every instance shares: the public key bytes, their digest and an
 * RSA key unwrapped with a password. processHandshake calls parseServerHello to store the session
 * id, suite and decrypted shared secret. It then calls buildErrorAlert when the key hash differs,
 * or buildHandshakeReply, which derives the MAC keys, IVs and AES keys. encryptRecord and
 * decryptRecord need those keys, and the String variants wrap them in Base64.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.priretec.fido.tlv.AuthRecord;
import com.dalleria.oms.bioserver.context.BioServerStrings;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Arrays;

public class SecureSession {
	static final String suffix = "";
	static final String prefix = "";
	/**
	 * Read once at class load; the keyDir constructor appends it to keyDir when building both key
	 * paths.
	 */
	static final String propertyValue = System.getProperty(BioServerStrings.decode(""));

	/**
	 * Static, so once any instance has loaded keys, later init calls skip loading and ignore their
	 * paths and password.
	 */
	public static boolean initialized = false;
	
	/**
	 * Length of the client random; it is sent as one byte and shares the 200-byte reply buffer
	 * with the session id, suite, random block and HMAC.
	 */
	public static int blockSize = 20;   // Default block size 20 bytes

	/**
	 * The public key file bytes, their 20-byte digest matched against the server hello, and the
	 * RSA key that decrypts the shared secret.
	 */
	private static byte[] publicKeyData = null;
	private static byte[] keyHash = null;
	private static RsaKeyData key = null;

	byte[] suiteId;
	byte[] sessionId;
	byte[] clientRandom;

	byte[] sharedSecret = null;
	/**
	 * Sliced from the pHash output; encryptRecord uses sendKey, sendIv and hmacKey, and
	 * decryptRecord uses recvKey, recvIv and macKey.
	 */
	byte[] sessionMacKey = null;
	byte[] macKey = null;
	byte[] hmacKey = null;
	byte[] recvIv = null;
	byte[] sendIv = null;
	byte[] recvKey = null;
	byte[] sendKey = null;

	/**
	 * Both are reset to 0 by each handshake reply.
	 */
	int lastRecvSeq = 0;
	int sendSeq = 0;

	public DerCodec macComparer = new DerCodec();

	public SecureSession(String publicKeyPath, String encryptedKeyPath, String Password) throws IOException, CryptoException  {
		init(publicKeyPath, encryptedKeyPath, Password);
	}
	
	/**
	 * initialized is set only after the unwrap, key parse and hash all succeed, so a failed call
	 * leaves the next call to retry.
	 */
	public void init(String publicKeyPath, String encryptedKeyPath, String Password) throws IOException, CryptoException {
		if (!initialized) {
			publicKeyData = FileUtils.readFileBytes(publicKeyPath);
			byte[] encryptedData = FileUtils.readFileBytes(encryptedKeyPath);
			PinPolicyStore unwrapper = new PinPolicyStore();
			byte[] decrypted = unwrapper.unwrapWithPassword(encryptedData, Password);
			if (decrypted == null)
				throw new CryptoException(BioServerStrings.decode(""));
			
			loadKey(decrypted);
			
			keyHash = this.digest(publicKeyData);
			
			initialized = true;
		}
	}

	public SecureSession(String keyDir, String Password) throws IOException, CryptoException  {
		init(keyDir + propertyValue + "", keyDir + propertyValue + "", Password);
	}

	public void loadKey(byte[] der) throws CryptoException {
		key = new RsaKeyData(der);
	}

	/**
	 * Keeps a fresh 48-byte secret in sharedSecret and returns it run through
	 * RsaPadding.privateDecrypt with the key from the certificate in publicKeyData.
	 */
	public byte[] createSharedSecret() throws CryptoException {
		CertificateInfo2 cert = new CertificateInfo2(publicKeyData);
		MpInt pubKey = cert.getCertObject();

		RsaPadding padProcessor = new RsaPadding();

		sharedSecret = new RandomBytes().generateBytes(48);
		
		return padProcessor.privateDecrypt(pubKey, sharedSecret);
	}

	public byte[] digest(byte[] input) {
		Sha1Digest so = new Sha1Digest();

		byte[] out = new byte[20]; 

		so.update(input, 0, input.length);
		so.digestInto(out, 0);

		return out;
	}

	public byte[] hmac(byte[] key, byte[] data) {
		HmacSha1 mac = new HmacSha1(key);

		mac.update(data);
		return mac.digest();
	}

	/**
	 * TLS P_hash style expansion: A(1) = HMAC(seed), each block is HMAC(A(i) + seed), and A(i+1) =
	 * HMAC(A(i)). Output is rounded up to whole 20-byte blocks, so the 104 bytes wanted by
	 * buildHandshakeReply give p = 16 and a 120-byte result from 6 blocks.
	 */
	public byte[] pHash(int wantLength, byte[] secretKey, byte[] seed) {
		byte[] a = hmac(secretKey, seed);

		int p = 20 - wantLength % 20;

		if (p == 20)
			p = 0;

		byte[] out = new byte[wantLength + p];
		byte[] temp = new byte[20 + seed.length];

		int offset = 0;

		byte[] tempOut = null;
		do {
			System.arraycopy(a, 0, temp, 0, 20);
			System.arraycopy(seed, 0, temp, 20, seed.length);

			tempOut = this.hmac(secretKey, temp);

			int lastOffset = offset;
			offset += 20;
			System.arraycopy(tempOut, 0, out, lastOffset, 20);

			if (out.length <= offset)
				break;
			a = hmac(secretKey, a);
		} while (true);

		return out;
	}

	/**
	 * -100 means the hello's key hash differs from keyHash; the reply then carries the public key
	 * and no session keys are derived.
	 */
	public byte[] processHandshake(byte[] encrypted) throws IOException, CryptoException {
		int errorCode = parseServerHello(encrypted);

		if (errorCode == -100) {
			return buildErrorAlert();
		}
		
		return buildHandshakeReply(encrypted);
	}

	public String processToString(String base64encodedEncrypted) throws IOException, CryptoException {
		byte[] input = Base64Codec2.decode(base64encodedEncrypted);
		byte[] output = processHandshake(input);
		return new String(Base64Codec2.encode(output));
	}

	/**
	 * Reads the fields in this order: fixed header bytes, a session id of at most 32 bytes, a
	 * version byte of 1, a suite of 1, 33, 0, a 20-byte key hash and a length-prefixed RSA block.
	 * sessionId is stored before the hash check, so buildErrorAlert can use it.
	 */
	public int parseServerHello(byte[] data) throws IOException, CryptoException {
		if (data == null) {
			throw new CryptoException(AuthRecord.decode(""));
		}

		requireBytes(data, 0, 8);

		if (data[0] != 1) {
			throw new CryptoException(BioServerStrings.decode("") + data[0]);
			
		}

		if(data[1] != 2){
			throw new CryptoException(AuthRecord.decode("") + data[1]);
		}

		// Big-endian length from bytes 3 and 4, e.g. 0x01, 0x00 gives 256; it is only
		// range-checked, not compared with data.length.
		int messageSize = 0;
		messageSize <<= 8;
		messageSize |= (data[3] & 0xFF);
		messageSize <<= 8;
		messageSize |= (data[4] & 0xFF);

		if (messageSize <= 0 || messageSize > 1024) {
			throw new CryptoException(BioServerStrings.decode("") + messageSize);
		}

		if (data[5] != 2) {
			throw new CryptoException(AuthRecord.decode("") + data[5]);
		}

		int pos = 7;

		int sessionIdLength = data[pos++] & 0xFF;

		if (sessionIdLength > 32)
			throw new CryptoException(BioServerStrings.decode("") + sessionIdLength);

		// Covers the session id plus the version byte after it.
		requireBytes(data, pos, sessionIdLength + 1);
		sessionId = new byte[sessionIdLength];

		System.arraycopy(data, pos, sessionId, 0, sessionIdLength);
		pos += sessionIdLength;

		int version = data[pos++] & 0xFF;

		if (version != 1)
			throw new CryptoException(AuthRecord.decode("") + version);

		// Covers the suite, the key hash and the RSA length byte.
		requireBytes(data, pos, 3 + 20 + 1);

		// The first suite byte is consumed here, so suiteId[0] reads it back from pos - 1.
		if (data[pos++] != 1 || data[pos] != 33 || data[pos + 1] != 0)
			throw new CryptoException(BioServerStrings.decode(""));   

			suiteId = new byte[3];
			suiteId[0] = data[pos - 1];
			suiteId[1] = data[pos++];
			suiteId[2] = data[pos++];

			if (macComparer.compareRange(keyHash, 0, data, pos, 20) != 0) {
				return -100;
			}

			pos += 20;

			int rsaBlockSize = (data[pos++] & 0xFF);
			requireBytes(data, pos, rsaBlockSize);
			byte[] encryptedSharedSecret = new byte[rsaBlockSize];
			System.arraycopy(data, pos, encryptedSharedSecret, 0, rsaBlockSize);

			RsaPadding rsa = new RsaPadding();
			sharedSecret = rsa.publicDecrypt(this.key, encryptedSharedSecret);

			return 1;

	}

	/**
	 * Needs sessionId, suiteId and sharedSecret from a successful parseServerHello. The body is 2,
	 * 0, the session id, the client random, the suite, 20 random bytes and a 20-byte HMAC. With a
	 * 32-byte id and blockSize 20 that is 3 + 32 + 1 + 20 + 3 + 20 + 20 = 99 bytes.
	 */
	public byte[] buildHandshakeReply(byte[] serverHello) throws IOException, CryptoException {
		int totalSize = 0;
		byte[] out = new byte[5 + 195];
		int offset = 5;

		out[totalSize++] = 2;
		out[totalSize++] = 0;

		out[totalSize++] = (byte) sessionId.length;
		System.arraycopy(sessionId, 0, out, totalSize, sessionId.length);
		totalSize += sessionId.length;

		RandomBytes randomProvider = new RandomBytes();
		clientRandom = randomProvider.generateBytes(SecureSession.blockSize);
		
		out[totalSize++] = (byte) SecureSession.blockSize;
		System.arraycopy(clientRandom, 0, out, totalSize, SecureSession.blockSize);
		totalSize += SecureSession.blockSize;

		System.arraycopy(suiteId, 0, out, totalSize, 3);
		totalSize += 3;

		byte[] hashBlock = randomProvider.generateBytes(20);

		System.arraycopy(hashBlock, 0, out, totalSize, 20);
		totalSize += 20;

		// Seed is the length-prefixed session id, the length-prefixed client random and the 20
		// random bytes, all three also sent in the reply.
		int seedSize = 1 + sessionId.length + 1 + clientRandom.length + 20;
		byte[] seed = new byte[seedSize];

		int lastOffset = 0;

		seed[lastOffset++] = (byte) sessionId.length;

		System.arraycopy(sessionId, 0, seed, lastOffset, sessionId.length);
		lastOffset += sessionId.length;

		seed[lastOffset++] = (byte) clientRandom.length;
		System.arraycopy(clientRandom, 0, seed, lastOffset, clientRandom.length);
		lastOffset += clientRandom.length;

		System.arraycopy(hashBlock, 0, seed, lastOffset, 20);

		// This local shadows the field: it is the pHash secret, while this.hmacKey is taken from
		// the expansion below.
		byte[] hmacKey = hmac(sharedSecret, seed);

		// Bytes 0 to 103 of the 120 returned are sliced in order into macKey, hmacKey, recvIv,
		// sendIv, recvKey and sendKey.
		byte[] pHashResult = pHash(20 + 20 + 16 + 16 + 16 + 16, hmacKey, seed);

		macKey = new byte[20];
		this.hmacKey = new byte[20];
		recvIv = new byte[16];
		sendIv = new byte[16];
		recvKey = new byte[16];
		sendKey = new byte[16];

		System.arraycopy(pHashResult, 0, macKey, 0, 20);
		System.arraycopy(pHashResult, 20, this.hmacKey, 0, 20);
		System.arraycopy(pHashResult, 40, recvIv, 0, 16);
		System.arraycopy(pHashResult, 56, sendIv, 0, 16);
		System.arraycopy(pHashResult, 72, recvKey, 0, 16);
		System.arraycopy(pHashResult, 88, sendKey, 0, 16);

		lastRecvSeq = 0;
		sendSeq = 0;

		// Transcript is the server hello minus its 5-byte header, followed by the reply body so
		// far; its digest is HMACed with the new this.hmacKey and appended.
		byte[] finishedData = new byte[(serverHello.length - offset) + totalSize];
		System.arraycopy(serverHello, offset, finishedData, 0, serverHello.length - offset);
		System.arraycopy(out, 0, finishedData, serverHello.length - offset, totalSize);

		byte[] hmacSrc = this.digest(finishedData);
		byte[] hmacResult = this.hmac(this.hmacKey, hmacSrc);

		System.arraycopy(hmacResult, 0, out, totalSize, 20);
		totalSize += 20;

		byte[] finalOut = new byte[totalSize + 5];

		finalOut[0] = 2;
		finalOut[1] = 2;
		finalOut[2] = 0;
		finalOut[3] = (byte) ((totalSize >> 8) & 0xFF);
		finalOut[4] = (byte) (totalSize & 0xFF);

		System.arraycopy(out, 0, finalOut, 5, totalSize);

		return finalOut;
	}

	/**
	 * Body is the length-prefixed session id, a 1 byte, a two-byte key length and the public key.
	 * A 16-byte id and a 300-byte key give a payload of 1 + 16 + 1 + 2 + 300 = 320, written as
	 * 0x01, 0x40.
	 */
	private byte[] buildErrorAlert() {
		byte[] headerBlock = new byte[5 + 1 + sessionId.length + 1 + 2 + publicKeyData.length];
		int pos = 5;

		headerBlock[pos++] = (byte) sessionId.length;
		System.arraycopy(sessionId, 0, headerBlock, pos, sessionId.length);
		pos += sessionId.length;
		
		headerBlock[pos++] = 1;

		headerBlock[pos++] = (byte) ((publicKeyData.length >> 8) & 0xFF);
		headerBlock[pos++] = (byte) (publicKeyData.length & 0xFF);
		System.arraycopy(publicKeyData, 0, headerBlock, pos, publicKeyData.length);
		pos += publicKeyData.length;

		headerBlock[0] = 10;
		headerBlock[1] = 2;
		headerBlock[2] = 0;

		int payloadLength = pos - 5;
		headerBlock[3] = (byte) ((payloadLength >>> 8) & 0xFF);
		headerBlock[4] = (byte) (payloadLength & 0xFF);

		return headerBlock;
	}


	/**
	 * The plaintext is a 4-byte sequence, a 2-byte length, the data, and 1 to 16 pad bytes each
	 * equal to the pad count. For example, 20 data bytes give n = 26, padding 6 and a 32-byte
	 * block, while 10 bytes give n = 16 and a full 16-byte pad.
	 */
	public byte[] encryptRecord(byte[] input) throws IOException, CryptoException {
		if (input == null || input.length == 0)
			throw new CryptoException(BioServerStrings.decode(""));

		if (input.length >= 32768) {
			throw new CryptoException(AuthRecord.decode(""));
		}

		int n = 2 + input.length + 4;

		int padding = (16 - (n % 16));

		byte[] temp = new byte[2 + 4 + input.length + padding];
		// Incremented before use, so the first record after a handshake carries 1.
		sendSeq++;

		temp[0] = (byte) ((sendSeq >> 24) & 0xFF);
		temp[1] = (byte) ((sendSeq >> 16) & 0xFF);
		temp[2] = (byte) ((sendSeq >> 8) & 0xFF);
		temp[3] = (byte) (sendSeq & 0xFF);

		temp[4] = (byte) ((input.length >> 8) & 0xFF);
		temp[5] = (byte) (input.length & 0xFF);
		System.arraycopy(input, 0, temp, 6, input.length);

		for (int i = 0; i < padding; i++) {
			temp[6 + input.length + i] = (byte) padding;
		}
		
		AesCipher aes = new AesCipher();

		byte[] encryptedBlock = aes.encrypt(temp, sendKey, sendIv);

		// Layout is the 5-byte header, a length byte plus the client random, a 2-byte ciphertext
		// length, the ciphertext, and an HMAC keyed with hmacKey over everything between the
		// header and the MAC.
		byte[] buffer = new byte[5 + 3 + clientRandom.length + encryptedBlock.length + 20];

		int pos = 5;

		buffer[pos++] = (byte) (clientRandom.length);
		System.arraycopy(clientRandom, 0, buffer, pos, clientRandom.length);
		pos += clientRandom.length;

		buffer[pos++] = (byte) ((encryptedBlock.length >> 8) & 0xFF);
		buffer[pos++] = (byte) (encryptedBlock.length & 0xFF);
		System.arraycopy(encryptedBlock, 0, buffer, pos, encryptedBlock.length);
		pos += encryptedBlock.length;

		byte[] hmacSrc = new byte[pos - 5];
		System.arraycopy(buffer, 5, hmacSrc, 0, pos - 5);

		byte[] storage = hmac(hmacKey, hmacSrc);

		System.arraycopy(storage, 0, buffer, pos, 20);

		pos += 20;

		buffer[0] = 3;
		buffer[1] = 2;
		buffer[2] = 0;

		int sizeValue = pos - 5;

		buffer[3] = (byte) ((sizeValue >> 8) & 0xFF);
		buffer[4] = (byte) (sizeValue & 0xFF);

		return buffer;
	}
	
	public String encryptToHex(byte[] data) throws IOException, CryptoException {
		byte[] temp = encryptRecord(data);
		return new String(Base64Codec2.encode(temp));
	}

	/**
	 * The HMAC is checked with macKey over bytes 5 to length - 20 before any decryption; after
	 * that come the pad bound, the sequence order and payload extraction.
	 */
	public byte[] decryptRecord(byte[] encrypted) throws IOException, CryptoException {
		if (encrypted == null || encrypted.length == 0)
			throw new CryptoException(AuthRecord.decode(""));

		if (encrypted[0] != 3)
			throw new CryptoException(BioServerStrings.decode(""));

		if (encrypted[1] != 2)
			throw new CryptoException(AuthRecord.decode(""));

		int markedSize = 0;
		markedSize <<= 8;
		markedSize |= (encrypted[3] & 0xFF);
		markedSize <<= 8;
		markedSize |= (encrypted[4] & 0xFF);

		// The length field excludes the 5-byte header, so the record must be exactly field + 5
		// bytes.
		markedSize += 5; 

		if (markedSize != encrypted.length) {
			throw new CryptoException(BioServerStrings.decode(""));
		}

		int pos = 5;
		requireBytes(encrypted, pos, 1);
		// Read as a signed byte; it must equal clientRandom.length, and the bytes must match.
		int eLen = encrypted[pos++];

		if (clientRandom.length != eLen) {
			throw new CryptoException(AuthRecord.decode(""));
		}

		requireBytes(encrypted, pos, eLen + 2 + 20);

		for (int i = 0; i < eLen; i++) {
			if (encrypted[pos + i] != clientRandom[i]) {
				throw new CryptoException(BioServerStrings.decode(""));
			}
		}

		pos += eLen;

		int remain = encrypted.length - 20;

		byte[] tmp = new byte[remain - 5];

		System.arraycopy(encrypted, 5, tmp, 0, tmp.length);

		byte[] check = hmac(macKey, tmp);

		if (!MessageDigest.isEqual(check, Arrays.copyOfRange(encrypted, remain, encrypted.length))) {
			throw new CryptoException(AuthRecord.decode(""));
		}

		int secondSize = encrypted[pos++] & 0xff;
		secondSize <<= 8;
		secondSize |= encrypted[pos++] & 0xFF;

		requireBytes(encrypted, pos, secondSize + 20);

		byte[] encData = new byte[secondSize];

		System.arraycopy(encrypted, pos, encData, 0, encData.length);

		AesCipher aes = new AesCipher();
		
		byte[] dec = aes.decrypt(encData, recvKey, recvIv);

		if (dec == null)
			throw new CryptoException(BioServerStrings.decode(""));
		requireBytes(dec, 0, 6);

		// The last byte is the pad count; padding is not stripped, and the length in bytes 4 and 5
		// bounds the payload instead.
		byte lastPad = dec[dec.length - 1];

		if(lastPad > 16){
			throw new CryptoException(BioServerStrings.decode("") + dec[dec.length - 1]);
		}

		int seqNumber = 0;
		for (int i = 0; i < 4; i++) {
			seqNumber <<= 8;
			seqNumber |= dec[i] & 0xFF;
		}
		// Rejects any record whose sequence is not above the last accepted one.
		if (seqNumber <= lastRecvSeq)
			throw new CryptoException(AuthRecord.decode(""));

		lastRecvSeq = seqNumber;

		remain = 0;
		remain <<= 8;
		remain |= dec[4] & 0xFF;
		remain <<= 8;
		remain |= dec[5] & 0xFF;

		requireBytes(dec, 6, remain);

		byte[] out = new byte[remain];
		System.arraycopy(dec, 6, out, 0, out.length);

		return out;
	}
	
	/**
	 * Written as pos > buf.length - len so that pos + len cannot overflow; e.g. length 10, pos 8,
	 * len 3 throws because 8 > 7.
	 */
	private static void requireBytes(byte[] buf, int pos, int len) throws CryptoException {
		if (pos < 0 || len < 0 || pos > buf.length - len)
			throw new CryptoException(BioServerStrings.decode(""));
	}

	public byte[] decryptRecordHex(String base64encodedEncrypted) throws IOException, CryptoException {
		byte[] input = Base64Codec2.decode(base64encodedEncrypted);
		return decryptRecord(input);
	}
	
	/**
	 * Static, so it changes the client random length for later handshakes of every instance.
	 */
	public void setBlockSize(int size) {
		SecureSession.blockSize = size;
	}

	public int getBlockSize() {
		return SecureSession.blockSize;
	}
}
