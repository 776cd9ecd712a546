/*
 * Parses a sequence holding two integers into two arrays of 32-bit words, partA and partB, with
 * their word counts in firstSize and secondSize. parseKey reads the sequence header and checks
 * that it spans the whole buffer, then calls parseComponent twice. Each call leaves its results in
 * the shared fields wordLen and consumed, and parseKey copies them before the next call.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.dalleria.oms.asm.storage.SdReadWriter;
import com.dalleria.oms.asm.storage2.RegistrationRecord;

public class MpInt {
	public static final int MAX_WORDS = 64;

	int wordLen;
	int consumed;

	public int[] partA;
	public int firstSize;

	public int[] partB;
	public int secondSize;

	/**
	 * Preallocates MAX_WORDS + 1 and MAX_WORDS / 2 + 1 words; the parsing constructor instead
	 * keeps the arrays returned by parseComponent.
	 */
	public MpInt(){
		partA = new int[MAX_WORDS + 1];
		partB = new int[MAX_WORDS / 2 + 1];
	}

	public MpInt(byte[] derBuffer) throws CryptoException {
		parseKey(derBuffer);
	}

	public void parseKey(byte[] derBuffer) throws CryptoException {
		int position = 0;

		DerCodec je = new DerCodec();
		DecodeResult decodedResult;

		if (derBuffer == null) {
			throw new CryptoException(RegistrationRecord.decodeString(""));
		}

		decodedResult = je.readSequence(derBuffer, position);

		position += decodedResult.headerLen;

		// Rejects a buffer whose sequence content does not end exactly at the buffer's end.
		if (position + decodedResult.dataLen != derBuffer.length)
			throw new CryptoException(SdReadWriter.unscramble(""));

		partA = parseComponent(derBuffer, position);
		firstSize = wordLen;

		position += consumed;

		partB = parseComponent(derBuffer, position);

		secondSize = wordLen;
	}

	public int[] parseComponent(byte[] derBuffer, int position) throws CryptoException {
		DecodeResult decodedResult;
		int count = 0;

		DerCodec je = new DerCodec();

		decodedResult = je.readInteger(derBuffer, position);

		int end = position + decodedResult.headerLen;

		while (decodedResult.bytes[count] == 0) {
			count++;
		}

		// Word count rounds up over the bytes left after leading zeros: 129 content bytes with one
		// zero byte give (129 - 1 + 3) / 4 = 32 words.
		wordLen = (decodedResult.dataLen - count + 3) / 4;

		if (wordLen > MAX_WORDS) {
			throw new CryptoException(SdReadWriter.unscramble("") + wordLen);
		}

		consumed = end - position;
		
		int[] output = RsaPadding.bytesToIntsOffset(decodedResult.bytes, count);

		return output;
	}
	
	// XOR-decodes a string from its end, alternating the keys 0x62 and 0x17.
	public static String decode(String data){
		int len = data.length();
		char[] buf = new char[len];
		int i = len - 1;

		while (i >= 0) {
			char current = data.charAt(i);
			int next = i - 1;
			buf[i] = (char) (current ^ 0x62);

			if (next < 0)
				break;

			i = next - 1;
			buf[next] = (char) (data.charAt(next) ^ 0x17);
		}
		return new String(buf);
	}

	public static String unscramble(String s) {
		return s;
	}
}
