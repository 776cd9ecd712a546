/*
 * Encrypts outgoing messages and decrypts replies for one session, identified by a 20-character
 * session id. A process-wide instance is created only after the native library reports a
 * non-negative state. setSid creates random per-session parameters that the session manager
 * stores, and setServerCert must supply a certificate before encrypt can run. encrypt puts the
 * stored parameters in front of the plaintext and envelops the result for the server certificate.
 * decrypt parses a length-prefixed frame, checks its trailing HMAC with one stored parameter,
 * decrypts with two others and strips block padding; Base64 is optional on both paths.
 */
package com.dalleria.ksw;

import com.selvetra.ks.KSBase64;
import android.content.Context;
import android.util.Base64;

import com.dalleria.crypto.KSEnv;
import com.dalleria.crypto.KSHex;
import com.dalleria.crypto.KSHmacSha;
import com.dalleria.crypto.KSNative;
import com.dalleria.crypto.KSRand;
import com.dalleria.crypto.KSSeed;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

public final class RSKSWChannelEncrypt {
	private static RSKSWChannelEncrypt instance = null;
	public final static int RSKSW_CHE_ENCODING_BASE64 = 1;
	/**
	 * Static, yet assigned in the private constructor, so it is only usable once getInstance has
	 * built the first instance.
	 */
	private static RSKSWSidManager sidManager;
	/**
	 * Width of both 20-byte fields in a decrypt frame: the leading field and the trailing HMAC.
	 */
	private final int digestLength = 20;
	/**
	 * The body length in a decrypt frame is a 4-byte big-endian int read by bytesToInt.
	 */
	private final int lengthFieldSize = 4;
	private final int ivLength = 16;
	private final int nonceLength = 16;
	private final int macLength = 20;
	private final int saltLength = 8;
	/**
	 * Stays null until setServerCert is called; encrypt fails with -8801 while it is null.
	 */
	private byte[] serverCert = null;
	/**
	 * The initial empty id fails the 20-character check in encrypt until setSid supplies a real
	 * one.
	 */
	private String sid = ""; //20Byte

	private Context context = null;

	public static synchronized RSKSWChannelEncrypt getInstance(Context context) {
		if (instance == null) {
			try {
				// The library is initialised before its state is read. A negative state is raised,
				// logged and leaves instance null, so callers must handle a null return, and a
				// later call tries again.
				RSKSWLibrary.getInstance(context);
				int code = RSKSWLibrary.getLibraryState(RSKSWLibrary.stateKey);
				if(code < 0) {
					throw new RSKSWException(code);
				}
				instance = new RSKSWChannelEncrypt(context);

			} catch (RSKSWException e) {
				instance = null;
				RSKSWLog.printStackTrace(e);
			}
		}
		return instance;
	}

	public String getSid() {
		return sid;
	}
	
	public void setSid(String sid)  {
		// A null or unchanged id keeps the existing parameters, so repeated calls with the same id
		// do not replace them.
		if(sid == null || sid.equals(this.sid)) {
			return;
		}
		// The new id is kept even if storing the parameters fails below, because that failure is
		// only logged.
		this.sid = sid;
		KSRand rand = new KSRand();
		try {
			// Stores fresh random blocks of 16, 16 and 20 bytes and an 8-byte buffer under this
			// id, replacing the session's parameters.
			sidManager.setEncParams(sid, rand.getRand(ivLength), rand.getRand(nonceLength), rand.getRand(macLength), new byte[saltLength]);
		} catch (RSKSWException e) {
			RSKSWLog.printStackTrace(e);
		};
	}

	public void setIsOaep(boolean isOaep) {
		RSKSWCertManager.getInstance(context).setIsOaep(isOaep);
	}
	
	private RSKSWChannelEncrypt(Context context) throws RSKSWException {
		sidManager = RSKSWSidManager.getInstance(context);
		this.context = context;
	}

	public static int getLibraryState(Context context) {
		RSKSWLibrary.getInstance(context);
		return RSKSWLibrary.getLibraryState(RSKSWLibrary.stateKey);
	}

	/**
	 * Returns 20 uppercase hex characters, which passes the length check in encrypt.
	 */
	public String generateSid(String phoneNumber) throws RSKSWException {
		return randomSid(10);
	}
	public boolean isOaep() {
		return RSKSWCertManager.getInstance(context).isOaep();
	}

	public synchronized byte[] encrypt( byte[] plainText, int encoding) throws RSKSWException {

		if(serverCert == null) {
			throw new RSKSWException(-8801);
		}
		//SID validation
		if(sid == null || sid.equals("") || sid.length() != 20) {
			throw new RSKSWException(-8811);
		}

		// Parameters are looked up by the current sid, so setSid must have stored them for this
		// same id.
		ArrayList<byte[]> params = sidManager.getEncParams(sid);
		if(params == null) {
			throw new RSKSWException(-8811);
		}

		// The sent payload is the five stored parameters in list order followed by the plaintext,
		// so the receiver must split it using the same block lengths.
		byte[] concData = concat( params.get(0), params.get(1), params.get(2), params.get(3), params.get(4), plainText);
		byte[] cipher = null;
		try {
			cipher = KSEnv.cmsEnv(concData, serverCert);
		} catch (RSKSWException e) {
			throw e;
		}
		// Any positive encoding value selects Base64; zero or a negative value returns the raw
		// envelope bytes.
		if (encoding > 0) {
			try {
				cipher = KSBase64.encode(cipher);
			} catch (Exception e) {
				throw new RSKSWException(-8902);
			}
		}
		return cipher;
	}

	/**
	 * Returns the native chain-verification result for root against rootCert. When rootCert is
	 * null, the embedded byte array below is used instead. root must not be null, because its
	 * length is read on both paths.
	 */
	public static int chainVerify(byte[]root, byte[] rootCert)
	{
		if (rootCert != null) {
			return KSNative.getInstance().KSVerifyChain(root, root.length, rootCert, rootCert.length);
		}

		rootCert = new byte[]{
				48, -126, 4, 30, 48, -126, 3, 6, -96, 3, 2, 1, 2, 2, 9, 0,
				-73, 12, 52, 74, 117, -76, -10, 32, 48, 13, 6, 9, 42, -122,
				72, -122, -9, 13, 1, 1, 11, 5, 0, 48, 103, 49, 11, 48, 9, 6,
				3, 85, 4, 6, 19, 2, 75, 82, 49, 29, 48, 27, 6, 3, 85, 4, 10,
				19, 20, 82, 97, 111, 110, 83, 101, 99, 117, 114, 101, 32, 67,
				111, 46, 44, 32, 76, 116, 100, 46, 49, 26, 48, 24, 6, 3, 85,
				4, 11, 19, 17, 81, 117, 97, 108, 105, 116, 121, 32, 65, 115,
				115, 117, 114, 97, 110, 99, 101, 49, 29, 48, 27, 6, 3, 85, 4,
				3, 19, 20, 82, 97, 111, 110, 83, 101, 99, 117, 114, 101, 32,
				67, 111, 46, 44, 32, 76, 116, 100, 46, 48, 30, 23, 13, 49, 51,
				48, 50, 48, 55, 48, 57, 48, 54, 50, 53, 90, 23, 13, 52, 51,
				48, 49, 51, 49, 48, 57, 48, 54, 50, 53, 90, 48, 103, 49, 11,
				48, 9, 6, 3, 85, 4, 6, 19, 2, 75, 82, 49, 29, 48, 27, 6, 3,
				85, 4, 10, 19, 20, 82, 97, 111, 110, 83, 101, 99, 117, 114,
				101, 32, 67, 111, 46, 44, 32, 76, 116, 100, 46, 49, 26, 48,
				24, 6, 3, 85, 4, 11, 19, 17, 81, 117, 97, 108, 105, 116, 121,
				32, 65, 115, 115, 117, 114, 97, 110, 99, 101, 49, 29, 48, 27,
				6, 3, 85, 4, 3, 19, 20, 82, 97, 111, 110, 83, 101, 99, 117,
				114, 101, 32, 67, 111, 46, 44, 32, 76, 116, 100, 46, 48, -126,
				1, 34, 48, 13, 6, 9, 42, -122, 72, -122, -9, 13, 1, 1, 1, 5,
				0, 3, -126, 1, 15, 0, 48, -126, 1, 10, 2, -126, 1, 1, 0, -86,
				7, 67, 44, 82, -32, 34, -18, -107, -107, -103, 21, -102, 9, 46,
				-28, 1, -89, 45, -55, -61, 32, -122, 99, -116, -19, 24, -116,
				110, 101, -14, 30, 102, -83, 92, -106, -21, -76, -23, 77, -84,
				97, -4, 94, 94, 31, 118, 64, -119, -113, 37, 4, -37, -51, -67,
				-51, 12, -66, -107, 50, 118, 59, 117, 40, -36, -39, -5, -52, -83,
				-2, -35, 73, -67, -100, 52, 23, 55, 107, 90, -91, -87, -101, -74, 19,
				-105, -77, 70, -121, -114, 116, 66, -74, -30, -52, 57, 35, -27, 3,
				29, 58, -93, 76, -121, 63, 89, -50, 25, -91, 123, -123, -10, 61,
				63, 34, 99, 33, 88, 125, 46, 79, -24, 22, -98, 64, -5, 11,
				34, -45, 8, -112, -8, -125, 76, 14, -71, -65, -21, 22, 107, -94,
				-127, 24, -17, -12, -53, 50, 113, 56, -65, -23, -21, -7, -54, 72,
				127, 120, 82, -82, -14, 53, -128, 100, -14, -112, 91, 70, 11, 45,
				-117, 123, 88, 110, -87, -92, -54, -112, 79, 74, -48, 33, 127, 73,
				-33, 10, -67, -26, -29, -23, 31, -116, -122, 88, -98, 13, 120, -116,
				101, 118, 67, -5, -22, 81, -103, -34, 28, 2, 97, -128, -102, 113,
				-89, -31, -121, 73, 51, 40, 117, -23, 48, -100, 112, -8, -45, -21,
				66, -92, 50, -1, 56, -72, -43, 99, 92, 27, -25, 106, -65, 25,
				-105, 52, 80, 74, 2, 33, -62, -99, 74, -111, 24, -116, 18, -77,
				27, 85, 96, -89, 2, 3, 1, 0, 1, -93, -127, -52, 48, -127,
				-55, 48, 29, 6, 3, 85, 29, 14, 4, 22, 4, 20, -4, -56,
				12, -84, 42, 43, -125, -62, -110, 86, -113, -24, -54, -72, 97, 119,
				106, -16, -57, 50, 48, -127, -103, 6, 3, 85, 29, 35, 4, -127,
				-111, 48, -127, -114, -128, 20, -4, -56, 12, -84, 42, 43, -125, -62,
				-110, 86, -113, -24, -54, -72, 97, 119, 106, -16, -57, 50, -95, 107,
				-92, 105, 48, 103, 49, 11, 48, 9, 6, 3, 85, 4, 6, 19,
				2, 75, 82, 49, 29, 48, 27, 6, 3, 85, 4, 10, 19, 20,
				82, 97, 111, 110, 83, 101, 99, 117, 114, 101, 32, 67, 111, 46,
				44, 32, 76, 116, 100, 46, 49, 26, 48, 24, 6, 3, 85, 4,
				11, 19, 17, 81, 117, 97, 108, 105, 116, 121, 32, 65, 115, 115,
				117, 114, 97, 110, 99, 101, 49, 29, 48, 27, 6, 3, 85, 4,
				3, 19, 20, 82, 97, 111, 110, 83, 101, 99, 117, 114, 101, 32,
				67, 111, 46, 44, 32, 76, 116, 100, 46, -126, 9, 0, -73, 12,
				52, 74, 117, -76, -10, 32, 48, 12, 6, 3, 85, 29, 19, 4, 5, 48,
				3, 1, 1, -1, 48, 13, 6, 9, 42, -122, 72, -122, -9, 13, 1, 1,
				11, 5, 0, 3, -126, 1, 1, 0, 112, 81, -108, 64, 120, -98, -17, -32,
				31, 5, 69, 71, 58, -101, 20, -23, 104, 71, -74, -127, -45, 18, 26, 48,
				60, -92, 49, 107, 104, -67, 113, -44, 65, -60, -26, -104, 108, -104, 66,
				125, 27, 49, 102, -122, 84, 32, -5, 74, 4, 97, -44, 88, -84, 125, -56,
				-119, -52, -77, -5, 127, -61, -120, -27, -2, -21, 3, 107, 98, 5, -112, -11,
				60, 27, 75, 49, 78, -52, -54, -47, -120, 98, 85, 127, -127, -57, -42, 61,
				-71, -22, 5, 91, 10, 14, 109, 121, 0, 69, 42, 31, -74, 90, -124, -23,
				-69, -98, -98, 29, -28, 90, -4, -18, -67, 91, -113, 102, -38, 93, 3, -54,
				72, -41, 125, -54, 56, 124, -11, -7, 122, 46, -40, 86, 44, 68, 17, 96,
				-94, -80, -124, -10, 0, 3, -12, 36, 120, 29, -111, 19, -45, 31, -74, 107,
				-114, 92, -98, -116, -99, -116, -78, -57, -100, 68, 100, -83, -88, 126, -84,
				43, 68, 27, -61, -103, 95, -49, -113, 7, 66, 75, 24, 101, -94, 34, 85,
				20, 122, -23, -14, 82, -113, 10, -58, 114, -64, -99, -17, -12, -125, -23,
				-71, -40, -32, 5, 14, -46, 90, -88, 67, 112, -13, 104, -39, -40, -122,
				7, 103, 80, -37, -99, -96, -33, -94, -75, 31, -69, -73, 105, 63, 87,
				-123, -83, -9, 48, 84, 23, 77, 49, 3, -51, 80, -31, 105, 124, -38,
				26, 78, -41, -23, 63, 111, -37, -105, 108, 59, 35, -102, 44, 10};

		return KSNative.getInstance().KSVerifyChain(root, root.length, rootCert, rootCert.length);
	}
	
	
	/**
	 * Static and passed straight to KSEnv, so it affects enveloping for every caller, not just one
	 * instance.
	 */
	public static void setBufSize(int bufSize) {
		KSEnv.setBufSize(bufSize);
	}
	
	public void setServerCert(byte[] cert) {
		this.serverCert = cert;
	}

	public byte[] getServerCert() {
		return serverCert;
	}

	/**
	 * Builds one buffer in argument order; each block starts at the sum of the lengths of the
	 * blocks before it, e.g. the MAC-key block starts at iv + nonce + salt lengths.
	 */
	private byte[] concat(byte[] ivParam, byte[] nonceParam, byte[] soltParam, byte[] macKeyParam, byte[] deviceID, byte[] message){
		
		byte[] newParam = new byte[ivParam.length+nonceParam.length
		                         +soltParam.length+macKeyParam.length+deviceID.length+message.length];
		
		System.arraycopy(ivParam, 0, newParam, 0, ivParam.length);
		System.arraycopy(nonceParam, 0, newParam, ivParam.length, nonceParam.length);
		System.arraycopy(soltParam, 0, newParam, ivParam.length+nonceParam.length, 16);
		System.arraycopy(macKeyParam, 0, newParam, ivParam.length+nonceParam.length+soltParam.length, macKeyParam.length);
		System.arraycopy(deviceID, 0, newParam, ivParam.length+nonceParam.length
		                 +soltParam.length+macKeyParam.length, deviceID.length);
		System.arraycopy(message, 0, newParam, ivParam.length+nonceParam.length
		                 +soltParam.length+macKeyParam.length+deviceID.length, message.length);
		
		return newParam;
	}
	
	public synchronized byte[] decrypt(byte[] cipherText, int encoding) throws RSKSWException {

		//check input
		if(cipherText == null || cipherText.length == 0) {
			throw new RSKSWException(-8002);
		}

		byte[] decodedText = null;
		// Decoding uses the platform Base64 with default flags, while encrypt encodes with
		// KSBase64.
		if (encoding > 0) {
			try {
				decodedText = Base64.decode(cipherText, Base64.DEFAULT);
			} catch (Exception e) {
				throw new RSKSWException(-8903);
			}
		} else {
			decodedText = cipherText;
		}

		//parse decodedText
		byte[] macVal = new byte[digestLength];
		byte[] macLenArray = new byte[lengthFieldSize];
		int length = 0;

		// The smallest valid frame is 44 bytes: a 20-byte field, a 4-byte length, an empty body
		// and a 20-byte HMAC.
		if(decodedText == null || decodedText.length < digestLength + lengthFieldSize + digestLength) {
			throw new RSKSWException(-8820);
		}

		System.arraycopy(decodedText, 0, macVal, 0, digestLength);
		System.arraycopy(decodedText, digestLength, macLenArray, 0, lengthFieldSize);
		// The length field sits at offsets 20 to 23. For example, bytes 00 00 00 20 give a 32-byte
		// body, which needs a frame of at least 76 bytes.
		length = bytesToInt(macLenArray);

		// A length with the top bit set is read as negative and rejected here. A length too large
		// to leave room for the trailing HMAC is rejected too, which keeps the copies below in
		// bounds.
		if(length < 0 || length > decodedText.length - digestLength - lengthFieldSize - digestLength) {
			throw new RSKSWException(-8820);
		}
		// When the body is larger than the current free heap, a collection is requested before the
		// body is allocated.
		if(length > Runtime.getRuntime().freeMemory()) {
			System.gc();
		}
		byte[] seedUnpaddingText = new byte[length];
		System.arraycopy(decodedText, digestLength+lengthFieldSize, seedUnpaddingText, 0, seedUnpaddingText.length);
		// Uses whatever sid is current, so it must match the id in use when the peer built this
		// frame.
		ArrayList<byte[]> params = sidManager.getEncParams(sid);

		if(params == null) {
			throw new RSKSWException(-8811);
		}

		//verify MAC
		if(!verifyMac(decodedText, params.get(3), length)) {
			throw new RSKSWException(-8805);
		}

		byte[] recoveryText = new KSSeed().CBCDecrypt(seedUnpaddingText, params.get(1), params.get(2));

		//check for padding
		if(recoveryText == null || recoveryText.length == 0) {
			throw new RSKSWException(-8302);
		}
		// Strips block padding whose last byte gives the pad count. For example, a block ending in
		// 03 03 03 loses 3 bytes, while a final 00 or any mismatched pad byte gives -8302.
		int val = recoveryText[recoveryText.length - 1] & 0xff;
		if(val == 0 || val > recoveryText.length) {
			throw new RSKSWException(-8302);
		}
		for (int i = 0; i < val; i++) {
			if ((recoveryText[recoveryText.length - 1 - i] & 0xff) != val) {
				throw new RSKSWException(-8302);
			}
		}
		byte[] plainText = new byte[recoveryText.length - val];
		System.arraycopy(recoveryText, 0, plainText, 0, recoveryText.length - val);
		// The recovered buffer, padding included, is zeroed once the plaintext has been copied
		// out.
		Arrays.fill(recoveryText, (byte)0);

		return plainText;
	}

	/**
	 * Computes the HMAC over the first 24 + length bytes of the frame (header, length field and
	 * body) and compares it with the 20 bytes that follow; a null HMAC counts as a mismatch.
	 */
	private boolean verifyMac(byte[] cipherText, byte[] macKey, int length) throws RSKSWException {

		byte[] tempMacVal = new byte[digestLength+lengthFieldSize+length];
		System.arraycopy(cipherText, 0, tempMacVal, 0, digestLength+lengthFieldSize+length);
		byte[] computedHmac = computeHmac(macKey, tempMacVal);
		byte[] tempHmac = new byte[digestLength];
		System.arraycopy(cipherText, digestLength+lengthFieldSize+length, tempHmac, 0, digestLength);
		// MessageDigest.isEqual compares the whole arrays rather than stopping at the first
		// differing byte.
		if (computedHmac != null && MessageDigest.isEqual(computedHmac, tempHmac)) {
			return true;
		}
		return false;
	}

	/**
	 * KSHmacSha takes the data first and the key second; any error it raises is passed to the
	 * caller unchanged.
	 */
	private byte[] computeHmac(byte[] macKey, byte[] data) throws RSKSWException {
		KSHmacSha hmacSha = new KSHmacSha();

		byte[] hmacData = null;
		try {
			hmacData = hmacSha.hmacSha(data, macKey);
		} catch (RSKSWException e) {
			throw e;
		}
		return hmacData;
	}
	 
	 
	/**
	 * Ten random bytes become 20 uppercase hex characters, two per byte.
	 */
	private String randomSid(int length) throws RSKSWException {
		String randSID = null;
		KSRand rand = new KSRand();
			randSID = KSHex.encodeUpper(rand.getRand(10));
		return randSID;
	}

	/**
	 * Only the session manager is reset. The sid field keeps its value, so a later setSid with
	 * that same id returns early and stores no new parameters.
	 */
	public void reset() {
		sidManager.reset();
	}

	/**
	 * Reads four bytes big-endian. For example, 00 00 01 2C gives 300. The first byte is not
	 * masked, so a top bit of 1 gives a negative result.
	 */
	private final int bytesToInt(byte[] bytes) {

		int val = 0;
		val = (bytes[0] << 24)
		+ ((bytes[1] & 0xFF) << 16)
		+ ((bytes[2] & 0xFF) << 8)
		+ (bytes[3] & 0xFF);
		return val;
	}

}
