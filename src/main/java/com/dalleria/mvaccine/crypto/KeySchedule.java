package com.dalleria.mvaccine.crypto;

import com.solrelia.smartmedic.core.AutoConnections;

public final class KeySchedule {

	public int words1[];
	public int words2[];
	public int words3[];
	public int words4[];
	public int words5[];
	public int words6[];
	public int words7[];
	public int words8[];
	public int len1;
	public int len2;
	public int len3;
	public int len4;
	public int len5;
	public int len6;
	public int len7;
	public int len8;
	public static final int MAX_WORDS = 64;
	int wordCount;
	int consumed;

	public int[] parseWords(byte abyte0[], int i)
			throws CryptoException {
		Asn1Codec asn1codec = new Asn1Codec();
		DecodeResult decodeResult = asn1codec.decodeInteger(abyte0, i);
		int contentLength = decodeResult.headerLength;
		int index = i + contentLength;
		byte abyte1[] = decodeResult.data;
		int offset = 0;
		for(; abyte1[offset] == 0; offset ++) ;
		wordCount = ((decodeResult.contentLength  - offset) + 3) / 4;
		if (wordCount > 64)
			throw new CryptoException((new StringBuilder(
					AutoConnections.decode("")))
					.append(wordCount).toString());
		consumed = index  - i;
		return CbcCipher.bytesToWords(decodeResult.data, offset);
	}

	public void parse(byte abyte0[])
			throws CryptoException {
		Asn1Codec asn1codec = new Asn1Codec();
		if (abyte0 == null)
			throw new CryptoException(
					AutoConnections.decode(""));
		DecodeResult decodeResult = asn1codec.decodeSequence(
				abyte0, 0);
		int index = 0  + decodeResult.headerLength;
		if (index  + decodeResult.contentLength != abyte0.length)
			throw new CryptoException(StringResolver.resolve( ""));
		DecodeResult decodeResult1 = asn1codec.decodeInteger(abyte0,  index);
		index  += decodeResult1.headerLength;
		words1 = parseWords(abyte0, index);
		len1 = wordCount;
		index += consumed;
		words2 = parseWords(abyte0, index);
		len2 = wordCount;
		index += consumed;
		words3 = parseWords(abyte0, index);
		len3 = wordCount;
		index += consumed;
		words4 = parseWords(abyte0, index);
		len4 = wordCount;
		index += consumed;
		words5 = parseWords(abyte0, index);
		len5 = wordCount;
		index += consumed;
		words6 = parseWords(abyte0, index);
		len6 = wordCount;
		index += consumed;
		words7 = parseWords(abyte0, index);
		len7 = wordCount;
		index += consumed;
		words8 = parseWords(abyte0, index);
		len8 = wordCount;
	}

	public KeySchedule() {
		words1 = new int[65];
		words2 = new int[33];
		words3 = new int[65];
		words4 = new int[33];
		words5 = new int[33];
		words6 = new int[33];
		words7 = new int[33];
		words8 = new int[33];
	}

	public KeySchedule(byte abyte0[]) throws CryptoException {
		parse(abyte0);
	}
}
