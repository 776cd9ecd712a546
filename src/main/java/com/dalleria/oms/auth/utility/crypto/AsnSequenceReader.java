/*
 * Walks a DER-encoded nested sequence and records object ids and strings as it goes, without
 * building a tree. The constructor starts skipSequence at offset 0, which calls skipElement for
 * each element. skipElement reads an object id into firstValue and, if bytes remain, passes each
 * inner entry to skipEntry, which fills secondValue and thirdValue. Each method returns how many
 * bytes it consumed so its caller can move its cursor. The value fields are overwritten on every
 * read, so after construction they hold the values from the last element and entry parsed.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.dalleria.oms.asm.context.FailAuthContext;
import com.dalleria.oms.asm.context.LocalFailCountContext;

public class AsnSequenceReader {
    public DerCodec reader = new DerCodec();

    byte[] firstValue = null;
    byte[] secondValue = null;
    byte[] thirdValue = null;

    /**
     * Bytes consumed by the outermost sequence, header included.
     */
    int totalLength;

    public AsnSequenceReader(byte[] encoded) throws CryptoException {
        int index = 0;

        totalLength = skipSequence(encoded, index);
    }

    public int skipSequence(byte[] encoded, int index) throws CryptoException {
        DecodeResult res = reader.readSequence(encoded, index);
        int expectedLen = res.dataLen;
        int actualLen = 0;
        int initialIndex = index;

        index += res.headerLen;

        // Loops until the bytes consumed since initialIndex cover header plus content; for
        // example, a 2-byte header with dataLen 10 stops once 12 bytes are used.
        do {
            index += skipElement(encoded, index);

            if (index < 0)
                throw new CryptoException(LocalFailCountContext.e(""));

            actualLen = index - initialIndex;

        } while (actualLen < expectedLen + res.headerLen);

        return actualLen;
    }

    public int skipElement(byte[] encoded, int index) throws CryptoException {
        DecodeResult res = reader.readSequence(encoded, index);
        int len = res.dataLen;
        int length = 0;
        int start = index;

        index += res.headerLen;

        index += readFirstValue(encoded, index);

        length = index - start;

        // An element that ends right after its object id has no inner entries, so the inner
        // sequence is read only when bytes remain.
        if (length >= len + res.headerLen)
            return length;

        DecodeResult innerRes = reader.readSequence(encoded, index);

        index += innerRes.headerLen;

        do {
            index += skipEntry(encoded, index);

            if (index < 0)
                throw new CryptoException(FailAuthContext.e(""));

            length = index - start;
        } while (length < len + innerRes.headerLen);

        return length;
    }

    public int readFirstValue(byte[] encoded, int index) throws CryptoException {
        DecodeResult fResult = reader.readObjectId(encoded, index);

        firstValue = new byte[fResult.dataLen];
        System.arraycopy(fResult.bytes, 0, firstValue, 0, fResult.dataLen);

        // The caller advances by headerLen alone, so this value has to span the whole id for the
        // next read to land on the following field.
        return fResult.headerLen;
    }

    public int skipEntry(byte[] encoded, int index) throws CryptoException {
        int start = index;
        DecodeResult sResult = reader.readSequence(encoded, index);
        index += sResult.headerLen;


        index += readSecondValue(encoded, index);
        index += readThirdValue(encoded, index);

        return index - start;
    }

    public int readSecondValue(byte[] encoded, int index) throws CryptoException {

        DecodeResult secondVal = reader.readObjectId(encoded, index);
        secondValue = new byte[secondVal.dataLen];

        System.arraycopy(secondVal.bytes, 0, secondValue, 0, secondVal.dataLen);

        return secondVal.headerLen;
    }

    public int readThirdValue(byte[] encoded, int index) throws CryptoException {

        int start = index;
        int tag = reader.toUnsigned(encoded[index]);


        // 22: IA5String tag, 48: SEQUENCE tag
        if (tag == 22) {
            DecodeResult thirdVal = reader.readIa5String(encoded, index);

            thirdValue = new byte[thirdVal.dataLen];
            System.arraycopy(thirdVal.bytes, 0, thirdValue, 0, thirdVal.dataLen);

            index += thirdVal.headerLen;
        } else if (tag == 48) {
            DecodeResult tResult = reader.readSequence(encoded, index);

            // A nested sequence is not parsed: its header and content are both skipped, and
            // thirdValue keeps whatever it held before.
            index += tResult.headerLen;
            index += tResult.dataLen;
        } else {
            throw new CryptoException(FailAuthContext.e(""));
        }

        return index - start;
    }
}
