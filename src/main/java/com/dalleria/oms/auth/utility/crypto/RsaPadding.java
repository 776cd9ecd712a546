/*
 * Provides RSA block padding and modular exponentiation over int-word numbers. Byte strings become
 * little-endian words through bytesToInts, are raised through BigIntMath with either an MpInt or
 * an RsaKeyData, and are turned back into bytes with intsToBytes. Two padding layouts are built: a
 * type 2 block of non-zero random bytes, and a type 1 block of 0xFF filler ahead of a 35-byte
 * digest info; unpadPkcs1 strips the type 2 form. In the four block methods, the size from
 * bitLength is used as a byte count and the padded block is one byte shorter than that size.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.dalleria.oms.asm.storage2.RegistrationRecord;

public class RsaPadding {

    public static final int maxWords = 64;

    /**
     * Pads the input as a type 2 block of size - 1 bytes, applies privateOperation, and returns
     * size bytes, so the output length is always exactly size.
     */
    public byte[] privateDecrypt(MpInt privateKey, byte[] ciphertext) throws CryptoException {
        int size = BigIntMath.bitLength(privateKey.partA, privateKey.firstSize);

        int[] ints = bytesToInts(padPkcs1Type2(ciphertext, size - 1));
        int[] result = privateOperation(privateKey, ints);
        byte[] unaligned = intsToBytes(result, size);

        return unaligned;
    }

    public byte[] publicDecrypt(RsaKeyData key, byte[] ciphertext) throws CryptoException {
        int size = BigIntMath.bitLength(key.modulus, key.modulusWords);

        // The input must be exactly size bytes; the recovered block is read back as size - 1 bytes
        // before unpadding.
        if (size != ciphertext.length)
            throw new CryptoException(MpInt.unscramble(""));

        int[] ints = bytesToInts(ciphertext);
        int[] result = publicOperation(key, ints);
        byte[] unpadded = unpadPkcs1(intsToBytes(result, size - 1));

        return unpadded;
    }

    public byte[] publicEncryptPadded(RsaKeyData key, byte[] plaintext) throws CryptoException {
        int size = BigIntMath.bitLength(key.modulus, key.modulusWords);
        byte[] padded = padWithDigest(plaintext, size - 1);

        int[] ints = bytesToInts(padded);
        int[] result = checkedPublicOp(key, ints);
        byte[] unaligned = intsToBytes(result, size);

        return unaligned;
    }

    /**
     * Returns whatever compareBytes gives for the recovered block versus a freshly built digest
     * padding of data, so the caller interprets that int.
     */
    public int verifyWithPrivate(MpInt key, byte[] data, byte[] signature) throws CryptoException {
        int size = BigIntMath.bitLength(key.partA, key.firstSize);

        if (signature.length != size)
            throw new CryptoException(RegistrationRecord.decodeString(""));

        int[] sigInts = bytesToInts(signature);
        int[] decryptedInts = checkedPrivateOp(key, sigInts);
        byte[] decrypted = intsToBytes(decryptedInts, size - 1);
        byte[] expectedPadded = padWithDigest(data, size - 1);
        DerCodec comp = new DerCodec();

        return comp.compareBytes(decrypted, expectedPadded);
    }

    public byte[] padPkcs1Type2(byte[] plaintext, int totalSize) throws CryptoException {
        int msgLen = plaintext.length;

        // Ten bytes of room are required: the type byte, the zero separator and at least eight
        // padding bytes.
        if (msgLen > totalSize - 10)
            throw new CryptoException(RegistrationRecord.decodeString("")
                    + msgLen + MpInt.unscramble("") + totalSize);

        // Example: a totalSize of 127 and a 20-byte message give 105 padding bytes at 1..105, the
        // zero at 106 and the message at 107..126.
        int paddingLen = totalSize - msgLen - 2;
        RandomBytes rng = new RandomBytes((short) 1);
        byte[] random = rng.generateBytes(paddingLen);

        // padding bytes must be non-zero
        for (int i = 0; i < paddingLen; i++) {
            if (random[i] == 0) {
                // A zero byte is redrawn one byte at a time until it is non-zero, because
                // unpadPkcs1 takes the first zero after the type byte as the end of the padding.
                do {
                    random[i] = rng.generateBytes(1)[0];
                } while (random[i] == 0);
            }
        }

        byte[] result = new byte[totalSize];

        result[0] = 2;
        System.arraycopy(random, 0, result, 1, paddingLen);

        int offset = 1 + paddingLen;

        result[offset] = 0;
        System.arraycopy(plaintext, 0, result, offset + 1, msgLen);

        return result;
    }

    public byte[] unpadPkcs1(byte[] paddedData) throws CryptoException {
        if (paddedData.length < 10)
            throw new CryptoException(RegistrationRecord.decodeString(""));

        int index = 1;

        // When the first byte is not 2, the second byte must be zero and the scan starts at index
        // 2 instead of 1.
        if (paddedData[0] != 2) {
            if (paddedData[1] != 0) {
                throw new CryptoException(MpInt.unscramble("") + paddedData[0]);
            }
            index = 2;
        }

        // Advances past each byte until one zero has been consumed, reading at most length - 2
        // bytes, so index ends at the first message byte. For the 127-byte block above, the zero
        // at 106 leaves index 107 and a 20-byte result.
        for (int i = 0; i < paddedData.length - 2; i++) {
            if (paddedData[index++] == 0)
                break;
        }

        if (index == paddedData.length - 2)
            throw new CryptoException(RegistrationRecord.decodeString(""));

        // An index below 8 means the zero came within the first seven bytes, and the block is
        // rejected.
        if (index < 8)
            throw new CryptoException(MpInt.unscramble(""));

        byte[] result = new byte[paddedData.length - index];
        System.arraycopy(paddedData, index, result, 0, paddedData.length - index);

        return result;
    }

    public byte[] padWithDigest(byte[] data, int size) throws CryptoException {
        byte[] digestInfoPrefix = {};

        Sha1Digest digest = new Sha1Digest();
        byte[] hash = new byte[20];

        digest.update(data, 0, data.length);
        digest.digestInto(hash, 0);

        byte[] digestInfo = new byte[35];

        System.arraycopy(digestInfoPrefix, 0, digestInfo, 0, 15);
        // The 20-byte SHA-1 hash fills bytes 15..34 of the 35-byte digest info.
        System.arraycopy(hash, 0, digestInfo, 15, 20);

        // 45 bytes is the minimum: 35 of digest info, the type and zero bytes, and eight bytes of
        // filler.
        if (size < 45)
            throw new CryptoException(MpInt.unscramble("") + size);

        // Example: a size of 127 gives 90 filler bytes at 1..90, the zero at 91 and the digest
        // info at 92..126.
        int fillerLen = size - 35 - 2;
        byte[] filler = new byte[fillerLen];

        for (int i = 0; i < fillerLen; i++) {
            filler[i] = (byte) 0xFF;
        }

        byte[] result = new byte[size];

        result[0] = 1;
        System.arraycopy(filler, 0, result, 1, fillerLen);

        int offset = 1 + fillerLen;

        result[offset] = 0;
        System.arraycopy(digestInfo, 0, result, offset + 1, 35);

        return result;
    }

    public int[] privateOperation(MpInt privateKey, int[] input) throws CryptoException {
        BigIntMath math = new BigIntMath();

        // The input may not have more words than firstSize. modPow then takes partB as exponent
        // and partA as modulus, following the base, exponent, modulus order used in
        // publicOperation.
        if (input.length > privateKey.firstSize) {
            throw new CryptoException(RegistrationRecord.decodeString("")
                    + input.length + MpInt.unscramble("") + privateKey.firstSize);
        }

        return math.modPow(input, input.length, privateKey.partB, privateKey.partB.length,
                privateKey.partA, privateKey.partA.length);
    }

    public int[] publicOperation(RsaKeyData key, int[] input) throws CryptoException {
        BigIntMath math = new BigIntMath();

        if (input.length > key.modulusWords)
            throw new CryptoException(RegistrationRecord.decodeString(""
            ) + input.length);

        // without CRT parameters fall back to a plain modular exponentiation
        if (key.exponent1Words == 0 || key.exponent2Words == 0 || key.coefficientWords == 0)
            return math.simpleModPow(input, key.privateExponent, key.modulus);

        // CRT path: the input is reduced and raised separately with prime1 and exponent1 and with
        // prime2 and exponent2, then the two results are recombined with coefficient.
        int n = input.length;
        int[] inputCopy = new int[n];

        System.arraycopy(input, 0, inputCopy, 0, input.length);

        int[] m1 = math.toMontgomery(inputCopy, n, key.prime1, key.prime1Words);
        m1 = math.modPow(m1, m1.length, key.exponent1, key.exponent1Words, key.prime1, key.prime1Words);

        // The input is copied afresh so the prime2 step starts from the original words, not from
        // what the prime1 step left.
        System.arraycopy(input, 0, inputCopy, 0, input.length);

        int[] m2 = math.toMontgomery(inputCopy, n, key.prime2, key.prime2Words);

        m2 = math.modPow(m2, m2.length, key.exponent2, key.exponent2Words, key.prime2, key.prime2Words);

        // reduce leaves its output in math.result and subtract leaves its output in math.scratch,
        // so the following steps read those fields straight away. If the difference exceeds
        // prime1, prime1 is subtracted once.
        int m1len = math.reduce(m1, m1.length, key.prime1, key.prime1Words);
        int hLen = math.subtract(math.result, m1len, m2, m2.length);

        if (math.compare(math.scratch, hLen, key.prime1, key.prime1Words) > 0)
            hLen = math.subtract(math.scratch, hLen, key.prime1, key.prime1Words);

        // h is the difference times coefficient, passed through toMontgomery with prime1.
        // Multiplying h by prime2 and combining the product with m2 leaves the final words in
        // math.result, which are copied out using resultLen.
        int[] h = math.multiply(math.scratch, hLen, key.coefficient, key.coefficientWords);
        h = math.toMontgomery(h, h.length, key.prime1, key.prime1Words);

        int[] temp = math.multiply(h, h.length, key.prime2, key.prime2Words);

        int resultLen = math.reduce(m2, m2.length, temp, temp.length);
        int[] result = new int[resultLen];

        System.arraycopy(math.result, 0, result, 0, resultLen);

        return result;
    }

    public int[] checkedPublicOp(RsaKeyData key, int[] input) throws CryptoException {
        if (input.length > key.modulusWords)
            throw new CryptoException(MpInt.unscramble("") + input.length);

        return publicOperation(key, input);
    }

    public int[] checkedPrivateOp(MpInt key, int[] input) throws CryptoException {
        if (input.length > key.firstSize)
            throw new CryptoException(RegistrationRecord.decodeString(""));

        return privateOperation(key, input);
    }

    /**
     * Reads big-endian bytes into little-endian words: {01 02 03 04 05} becomes words[0] =
     * 0x02030405 and words[1] = 0x01.
     */
    public static int[] bytesToInts(byte[] bytes) {
        int[] words = new int[(bytes.length + 3) / 4];

        for (int i = 0; i < bytes.length; i++) {
            int idx = i >>> 2;
            words[idx] |= (bytes[bytes.length - i - 1] & 0xFF) << ((i & 0x03) * 8);
        }
        return words;
    }

    /**
     * Same conversion with the first offset bytes ignored, so the array has (length - offset + 3)
     * / 4 words.
     */
    public static int[] bytesToIntsOffset(byte[] bytes, int offset) {
        int[] words = new int[(bytes.length - offset + 3) / 4];

        for (int i = 0; i < bytes.length - offset; i++) {
            int idx = i >>> 2;
            words[idx] |= (bytes[bytes.length - i - 1] & 0xFF) << ((i & 0x03) * 8);
        }
        return words;
    }

    /**
     * Inverse of bytesToInts: writes the low length bytes in big-endian order, so words must have
     * at least (length + 3) / 4 entries.
     */
    public static byte[] intsToBytes(int[] words, int length) {
        byte[] bytes = new byte[length];

        for (int i = 0; i < length; i++) {
            bytes[length - i - 1] = (byte) ((words[i >>> 2] >>> ((i & 0x03) << 3)) & 0xFF);
        }
        return bytes;
    }

    public static int verifyPkcs1(byte[] signature, byte[] signedData, byte[] algorithmId)
            throws Exception {
        CertificateInfo2 algInfo = new CertificateInfo2(algorithmId);
        byte[] modulus = algInfo.getRawBytes();
        int algOid = algInfo.hashAlgorithm.equals("")
                ? 2
                : algInfo.hashAlgorithm.equals("")
                ? 20
                : 0;

        // A negative status from the native call is thrown as an exception; any other status is
        // returned unchanged.
        int status = KSNative.nativePkcs1Verify(signature, signature.length,
                modulus, modulus.length,
                signedData, signedData.length, algOid);

        if (status < 0)
            throw new Exception(RegistrationRecord.decodeString("") + status);

        return status;
    }
}
