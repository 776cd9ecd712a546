/*
 * Runs the client side of a handshake whose packets pass through Codec. buildClientHello sends a
 * header block and a DH public value. handleResponse reads the server's token and signature and
 * checks the decrypted signature against the padded device id. verifyHandshake decrypts the server
 * key, seal and MAC, then compares the received MAC with one computed over the two key fields.
 * deviceContext is created in buildClientHello and used by both later steps, so the hello must be
 * built first on the same instance. Lengths read from packets are checked with checkRange before
 * use.
 */
package com.dalleria.mvaccine.crypto;

import android.content.Context;

import com.solrelia.smartmedic.core.AutoConnections;

import java.io.IOException;

public class VaccineSessionClient implements ErrorCodes {

	protected Codec packetCodec = new Codec();

	private DhAesCipher deviceContext;

	private byte[] sessionSeed; // DH Pub key
	private byte[] sessionToken;
	private byte[] signature;
	/**
	 * MAC received in verifyHandshake and compared there with the computed one.
	 */
	private byte[] expectedMac;
	/**
	 * serverSeal and serverKey are filled by verifyHandshake and stay null until it runs.
	 */
	protected byte[] serverSeal;
	protected byte[] serverKey;
	private String deviceId;

	public VaccineSessionClient() {
	}

	/**
	 * Both constructors that take a Context initialise CarrierInfo, which padDeviceId and
	 * buildHeaderBlock read; the no-arg constructor does not.
	 */
	public VaccineSessionClient(String deviceId, Context context) {
		CarrierInfo.init(deviceId, context);
	}

	public VaccineSessionClient(Context context) {
		CarrierInfo.init(context);
	}

	public byte[] buildClientHello() throws IOException, CryptoException {
		byte[] baseHeader = buildHeaderBlock();
		// Each hello creates a new DH context and replaces the previous one.
		deviceContext = new DhAesCipher();
		sessionSeed = deviceContext.generateDhPublic();

		byte[] packed = new byte[baseHeader.length + sessionSeed.length + 1];
		System.arraycopy(baseHeader, 0, packed, 0, baseHeader.length);

		// A single byte holds the length of the DH public value.
		packed[baseHeader.length] = (byte) sessionSeed.length;
		System.arraycopy(sessionSeed, 0, packed, baseHeader.length + 1, sessionSeed.length);

		return packetCodec.encode(packed);
	}

	public void handleResponse(byte[] envelope) throws IOException, CryptoException, Exception {
		byte[] body = packetCodec.decode(envelope);
		checkRange(body, 12, 1);
		int tokenLen = (body[12] & 0xff);
		checkRange(body, 13, tokenLen + 1);
		sessionToken = new byte[tokenLen];
		System.arraycopy(body, 13, sessionToken, 0, tokenLen);

		// internalHeader runs from the start of the body through the token and a second
		// length-prefixed field; for example, tokenLen 32 and header3 16 give 13+32+1+16 = 62
		// bytes.
		int header3 = body[(13 + tokenLen)] & 0xff;
		checkRange(body, 0, 13 + tokenLen + 1 + header3 + 2);
		byte[] internalHeader = new byte[(13 + tokenLen + 1 + header3)];
		System.arraycopy(body, 0, internalHeader, 0, internalHeader.length);

		int index = 13 + tokenLen + 1 + header3;

		// two-byte big-endian lengths
		int hn1 = 256 * (body[index++] & 0xff);
		int hnLow = (body[index++] & 0xff);
		hn1 += hnLow;
		checkRange(body, index, hn1 + 2);
		byte[] hn = new byte[hn1];
		System.arraycopy(body, index, hn, 0, hn1);

		index += hn1;
		int ln = 256 * (body[index++] & 0xff);
		int lnLow = (body[index++] & 0xff);
		ln += lnLow;
		checkRange(body, index, ln + 1);
		byte[] lnData = new byte[ln];
		System.arraycopy(body, index, lnData, 0, ln);
		index += ln;

		KSNative.transform(hn, internalHeader, lnData);
		int sigLen = body[index] & 0xff;
		checkRange(body, index + 1, sigLen);
		this.signature = new byte[sigLen];
		System.arraycopy(body, index + 1, signature, 0, signature.length);

		// The peer is set from the token before the signature is decrypted, and the plaintext must
		// equal the 12-byte padded device id.
		deviceContext.setPeer(sessionToken);
		byte[] ExpectedVerify = padDeviceId();
		byte[] Decryptverify = deviceContext.decrypt(signature);

		if (!ByteConverter.sameBytes(Decryptverify, ExpectedVerify)) {
			throw new Exception(AutoConnections.errorText(""));
		}
	}

	public byte[] newNonce() throws IOException, CryptoException {
		return packetCodec.createNonce();
	}

	public byte[] buildInitRequest() throws IOException, CryptoException {
		byte[] baseHeader = buildHeaderBlock();
		return packetCodec.encode(baseHeader);
	}

	public byte[] buildFollowUp() throws IOException, CryptoException {
		byte[] followup = buildHeaderBlock();
		return packetCodec.encode(followup);
	}

	public byte[] encodeIdentity(String server) throws IOException, CryptoException {
		byte[] dataSet = ByteConverter.toBytes(server + DhAesCipher.suffix(""));
		byte[] b3;

		byte[] dataSet2 = new byte[2 + dataSet.length];

		// Two-byte big-endian length prefix; for example, 300 bytes are written as 0x01 0x2C.
		dataSet2[0] = (byte) ((dataSet.length >> 8) & 0xff);
		dataSet2[1] = (byte) (dataSet.length & 0xff);

		System.arraycopy(dataSet, 0, dataSet2, 2, dataSet.length);
		b3 = dataSet2;

		return packetCodec.encode(b3);
	}

	private byte[] padDeviceId() {
		// Also stores the id in deviceId. Ids of 10 or 11 bytes are right-padded with spaces to
		// 12, 12 bytes are kept, 13 bytes are cut to 12, and any other length gives 12 zero bytes.
		deviceId = CarrierInfo.getPhoneNumber();
		byte[] deviceIdByte = deviceId.getBytes();
		byte[] padString = new byte[12];

		if (deviceIdByte.length == 10) {
			System.arraycopy(deviceIdByte, 0, padString, 0, 10);
			padString[10] = 0x20;
			padString[11] = 0x20;
		}
		else if (deviceIdByte.length == 11) {
			System.arraycopy(deviceIdByte, 0, padString, 0, 11);
			padString[11] = 0x20;
		}
		else if (deviceIdByte.length == 12) {
			System.arraycopy(deviceIdByte, 0, padString, 0, 12);
		} else if (deviceIdByte.length == 13) {
			System.arraycopy(deviceIdByte, 0, padString, 0, 12);
		}
		return padString;
	}

	private byte[] buildHeaderBlock() {
		byte[] result;
		byte[] paddedId = padDeviceId();

		// One carrier-state byte followed by the 12-byte padded id, 13 bytes in total.
		result = new byte[1 + paddedId.length];
		result[0] = CarrierInfo.getCarrierState();
		System.arraycopy(paddedId, 0, result, 1, 12);

		return result;
	}

	public byte[] decodeFirstField(byte[] envelope) throws IOException, CryptoException {
		byte[] body = packetCodec.decode(envelope);
		checkRange(body, 0, 1);
		// The first body byte gives the length of the field that follows it.
		int size = body[0] & 0xff;
		checkRange(body, 1, size);
		byte[] cookie = new byte[(int) size];
		System.arraycopy(body, 1, cookie, 0, cookie.length);
		return cookie;
	}

	public int parseStatus(byte[] envelope) throws IOException, CryptoException {
		return packetCodec.readStatus(envelope);
	}

	public int verifyHandshake(byte[] envelope) throws IOException, CryptoException {

		byte[] body = packetCodec.decode(envelope);
		checkRange(body, 0, 2);
		// The first two body bytes are skipped, and the rest is decrypted with the DH context.
		byte[] packed = new byte[body.length - 2];
		System.arraycopy(body, 2, packed, 0, body.length - 2);
		packed = deviceContext.decrypt(packed);

		checkRange(packed, 0, 2);
		// Two-byte big-endian length: 0x01 0x00 gives 256.
		int ksLen = 256 * (packed[0] & 0xff) + (packed[1] & 0xff);
		checkRange(packed, 2, ksLen + 2);
		serverKey = new byte[ksLen];
		System.arraycopy(packed, 2, serverKey, 0, ksLen);
		int index = 2 + ksLen;

		int ssLen = 256 * (packed[index++] & 0xff) + (packed[index++] & 0xff);
		checkRange(packed, index, ssLen + 1);
		serverSeal = new byte[ssLen];
		System.arraycopy(packed, index, serverSeal, 0, ssLen);
		index += ssLen;

		int mkLen = (packed[index++] & 0xff);
		checkRange(packed, index, mkLen);
		expectedMac = new byte[mkLen];
		System.arraycopy(packed, index, expectedMac, 0, mkLen);

		// The MAC covers both length-prefixed fields but neither the MAC length byte nor the MAC
		// itself.
		int prefixLen = 2 + ksLen + 2 + ssLen;

		byte[] signBuffer = new byte[prefixLen];
		System.arraycopy(packed, 0, signBuffer, 0, signBuffer.length);

		byte[] computedMac = packetCodec.sign(deviceContext.macKey, signBuffer);

		if (!ByteConverter.sameBytes(expectedMac, computedMac)) {
			// A MAC mismatch returns -206 rather than throwing; 0 means the MACs matched.
			return -206;
		}
		return 0;
	}

	public byte[] getServerSeal() {
		return serverSeal;
	}

	public byte[] getServerKey() {
		return serverKey;
	}

	private static void checkRange(byte[] buf, int off, int len) throws IOException {
		// Comparing off with buf.length - len avoids computing off + len; for example, a 10-byte
		// buffer with off 8 and len 3 fails because 8 > 7.
		if (buf == null || off < 0 || len < 0 || off > buf.length - len) {
			throw new IOException("Malformed packet");
		}
	}
}
