/*
 * Holds an RSA key as little-endian int word arrays, with a word count for each array, filled by
 * parsing a DER sequence. parseKey reads the outer sequence and skips the first integer. It then
 * calls readBigInt eight times in a fixed order: modulus, public exponent, private exponent, two
 * primes, two exponents and the coefficient. readBigInt reports its word count and consumed length
 * through lastWordCount and lastLength, and parseKey copies these right after each call, so the
 * calls must stay in sequence.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.dalleria.oms.asm.command.DeregisterIn;
import com.dalleria.oms.bioserver.context.BioServerStrings;

public class RsaKeyData {

    /**
     * Caps every integer at 64 words, which is 256 bytes once leading zeros are stripped.
     */
    public static final int maxWords = 64;

    public int modulusWords;

    int lastWordCount;

    public int exponentWords;

    public int privateWords;

    public int prime1Words;

    public int prime2Words;

    public int exponent1Words;

    public int exponent2Words;

    public int coefficientWords;

    int lastLength;

    public int[] modulus;

    public int[] publicExponent;

    public int[] privateExponent;

    public int[] prime1;

    public int[] prime2;

    public int[] exponent1;

    public int[] exponent2;

    public int[] coefficient;

    /**
     * Arrays sized for an empty key: maxWords + 1 words for the modulus and private exponent and
     * 33 for the half-size values; all word counts stay zero.
     */
    public RsaKeyData() {
        modulus = new int[maxWords + 1];
        publicExponent = new int[33];
        privateExponent = new int[maxWords + 1];
        prime1 = new int[33];
        prime2 = new int[33];
        exponent1 = new int[33];
        exponent2 = new int[33];
        coefficient = new int[33];
    }

    public RsaKeyData(byte[] keyBlob) throws CryptoException {
        parseKey(keyBlob);
    }

    public void parseKey(byte[] keyBlob) throws CryptoException {
        DerCodec codec = new DerCodec();
        DecodeResult result;
        int index = 0;

        if (keyBlob == null)
            throw new CryptoException(BioServerStrings.e(""));

        result = codec.readSequence(keyBlob, index);
        index += result.headerLen;

        int totalLen = result.dataLen;

        // The sequence must end exactly at the end of the blob, so trailing or missing bytes are
        // rejected.
        if (index + totalLen != keyBlob.length)
            throw new CryptoException(DeregisterIn.e_5(""));

        // skip the version field
        result = codec.readInteger(keyBlob, index);
        // The index advances by headerLen alone, the same way each readBigInt step advances.
        index += result.headerLen;
        modulus = readBigInt(keyBlob, index);
        modulusWords = lastWordCount;
        index += lastLength;
        publicExponent = readBigInt(keyBlob, index);
        exponentWords = lastWordCount;
        index += lastLength;
        privateExponent = readBigInt(keyBlob, index);
        privateWords = lastWordCount;
        index += lastLength;
        prime1 = readBigInt(keyBlob, index);
        prime1Words = lastWordCount;
        index += lastLength;
        prime2 = readBigInt(keyBlob, index);
        prime2Words = lastWordCount;
        index += lastLength;
        exponent1 = readBigInt(keyBlob, index);
        exponent1Words = lastWordCount;
        index += lastLength;
        exponent2 = readBigInt(keyBlob, index);
        exponent2Words = lastWordCount;
        index += lastLength;
        coefficient = readBigInt(keyBlob, index);
        coefficientWords = lastWordCount;
    }

    public int[] readBigInt(byte[] buffer, int position) throws CryptoException {
        DerCodec codec = new DerCodec();
        int start = position;
        DecodeResult result = codec.readInteger(buffer, position);
        position += result.headerLen;

        // Leading zero bytes are dropped before the words are counted.
        int leadingZeros = 0;

        while (result.bytes[leadingZeros] == 0x00)
            leadingZeros++;

        // Rounds up to whole words: a 129-byte integer with one leading zero gives (129 - 1 + 3) /
        // 4 = 32 words.
        lastWordCount = (result.dataLen - leadingZeros + 3) / 4;

        if (lastWordCount > maxWords)
            throw new CryptoException(BioServerStrings.e("") + lastWordCount);

        // The consumed length is the headerLen that readInteger reported.
        lastLength = position - start;

        // The returned array has exactly lastWordCount words, so parseKey replaces the
        // constructor-sized arrays instead of filling them.
        return RsaPadding.bytesToIntsOffset(result.bytes, leadingZeros);
    }
}
