/*
 * Encodes and decodes a small subset of DER. The wrap methods build tag, length and value arrays,
 * and the read methods check a tag at an offset and fill a DecodeResult. Readers for SEQUENCE, SET
 * and context tags set headerLen to the tag plus length bytes, so the caller steps into the
 * content. Readers for BOOLEAN, INTEGER, BIT STRING, OCTET STRING, OID and IA5String set headerLen
 * to the whole element, so the caller steps past it. Every checked reader goes through
 * readLengthChecked and checkBounds and throws CryptoException when the bytes run out.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.dalleria.oms.asm.storage2.AuthMessage;
import com.dalleria.oms.auth.message.SignCmdResp;

public class DerCodec
{
    public static final byte   TAG_OCTET_STRING = 0x04;
    public static final byte   TAG_BIT_STRING   = 0x03;
    public static final byte   TAG_INTEGER      = 0x02;
    public static final byte   TAG_IA5_STRING   = 0x16;
    public static final byte   TAG_PRINTABLE_STRING   = 0x13;
    public static final byte   TAG_BOOLEAN      = 0x01;
    public static final byte   TAG_NULL         = 0x05;
    public static final byte   TAG_OID          = 0x06;
    public static final byte   TAG_SEQUENCE     = 0x30;
    public static final byte   TAG_SET          = 0x31;
    public static final byte   TAG_UTC_TIME     = 0x17;
    public static final byte   TAG_GENERALIZED_TIME = 0x18;
    public static final byte   TAG_CONTEXT_0     = (byte)0xa0;
    public static final byte   TAG_UTF8_STRING  = 0x0C;

    /**
     * Returns 0 when the len bytes match; otherwise it returns the 1-based index of the first
     * difference. For a = 01 02 03 and b = 01 09 03 it returns 2.
     */
    public int compareRange(byte[] a, int offA, byte[] b, int offB, int len)
    {
        int diff = 0;
        for (int i = 0; i < len; ++i)
        {
            if (a[offA + i] != b[offB + i])
                return i + 1;
        }
        return diff;
    }

    public int compareBytes(byte[] a, byte[] b)
    {
        // Arrays of different lengths compare by length difference first, so a 3-byte and a 5-byte
        // array give -2 before any content is examined.
        if (a.length != b.length)
            return a.length - b.length;

        int diff = 0;
        for (int i = 0; i < a.length; ++i)
        {
            if (a[i] != b[i])
                return i + 1;
        }
        return diff;
    }

    /**
     * Here dataLen holds the number of length bytes produced, not a content length. Values below
     * 128 use the short form, 128 to 255 use 0x81 and one byte, and 256 or more use 0x82 and two
     * bytes, high byte first.
     */
    public DecodeResult encodeLength(int len)
    {
        DecodeResult block = new DecodeResult();
        if (len >= 128 && len < 256)
        {
            block.dataLen = 2;
            block.bytes = new byte[block.dataLen];
            block.bytes[0] = (byte)0x81;
            block.bytes[1] = (byte)(len % 256);
        }
        else if (len >= 256)
        {
            block.dataLen = 3;
            block.bytes = new byte[block.dataLen];
            block.bytes[0] = (byte)0x82;
            // For len 300 this gives 0x82 0x01 0x2C, since 300 / 256 is 1 and 300 % 256 is 44.
            block.bytes[1] = (byte)(len / 256);
            block.bytes[2] = (byte)(len % 256);
        }
        else
        {
            block.dataLen = 1;
            block.bytes = new byte[block.dataLen];
            block.bytes[0] = (byte)(len % 256);
        }

        return block;
    }

    /**
     * Performs no bounds check itself; readLengthChecked makes sure the needed bytes exist first.
     */
    public DecodeResult readLength(byte[] data, int offset)
    {
        int   start = offset;
        DecodeResult block = new DecodeResult();
        if (toUnsigned(data[offset]) < 0x80)
        {
            block.dataLen = toUnsigned(data[offset]);
            ++offset;
        }
        else if (toUnsigned(data[offset]) == 0x81)
        {
            ++offset;
            block.dataLen = toUnsigned(data[offset]);
            ++offset;
        }
        else
        {
            // Any first byte of 0x80 or above other than 0x81 is read as a two-byte length, so
            // 0x82 0x01 0x2C gives dataLen 300 and headerLen 3.
            ++offset;
            block.dataLen = toUnsigned(data[offset]) * 256;
            ++offset;
            block.dataLen += toUnsigned(data[offset]);
            ++offset;
        }
        block.headerLen = offset - start;

        return block;
    }

    public byte[] wrapTlv(byte tag, byte[] payload)
    {
        int fullLen = payload.length;
        return wrapTlvWithLength(tag, payload, fullLen);
    }

    /**
     * Copies exactly length bytes of payload after the header, so payload must hold at least that
     * many.
     */
    public byte[] wrapTlvWithLength(byte tag, byte[] payload, int length)
    {
        int     headerLen = 3;
        byte[]  result    = null;

        // headerLen starts at 3 and ends at 2 for short-form lengths, 3 for 0x81 lengths and 4 for
        // 0x82 lengths. For length 200 the result is tag, 0x81, 0xC8, then 200 payload bytes, 203
        // in all.
        if (length < 128 || length >= 256)
        {
            if (length >= 256)
            {
                ++headerLen;
                result = new byte[length + headerLen];
                result[0] = tag;
                result[1] = (byte)0x82;
                result[2] = (byte)(length / 256);
                result[3] = (byte)(length % 256);
            }
            else
            {
                result = new byte[length + --headerLen];
                result[0] = tag;
                result[1] = (byte)(length % 256);
            }
        }
        else
        {
            result = new byte[length + headerLen];
            result[0] = tag;
            result[1] = (byte)0x81;
            result[2] = (byte)(length % 256);
        }
        System.arraycopy(payload, 0, result, headerLen, length);

        return result;
    }

    public byte[] wrapOctetString(byte[] payload)
    {
        return wrapTlv(TAG_OCTET_STRING, payload);
    }

    public byte[] encodeInteger(int value)
    {
        byte[] word  = FileUtils.newByteArray(value);
        byte[] block = null;

        // Zero yields an empty array rather than an INTEGER element.
        if (value == 0)
            return new byte[0];

        // Leading zero bytes of the four-byte word are dropped; if word holds 00 00 01 2C, skip
        // becomes 2 and the result is 02 02 01 2C.
        int skip = 0;
        while (skip < 4)
        {
            if (word[skip] != 0)
            {
                break;
            }
            ++skip;
        }
        block = new byte[6 - skip];
        block[0] = TAG_INTEGER;
        block[1] = (byte)(4 - skip);
        System.arraycopy(word, skip, block, 2, 4 - skip);

        return block;
    }
    
    public byte[] wrapSequence(byte[] payload)
    {
        return wrapTlv(TAG_SEQUENCE, payload);
    }

    public byte[] wrapSet(byte[] payload)
    {
        return wrapTlv(TAG_SET, payload);
    }

    public byte[] wrapContextTag(byte[] payload, byte tag)
    {
        // Subtracting 96 and narrowing to a byte maps tag 0 to 0xA0 and tag 1 to 0xA1, the
        // constructed context-specific tags.
        int code = tag - 96;

        byte[] result = wrapTlv((byte)code, payload);
        return result;
    }

    public byte[] wrapContextPrimitive(byte[] payload, byte tag)
    {
        // Adding 128 maps tag 0 to 0x80 and tag 1 to 0x81, the primitive context-specific tags.
        int code = tag + 128;
        byte[] bytes = wrapTlv((byte)code, payload);
        return bytes;
    }

    public DecodeResult readBoolean(byte[] data, int offset)
        throws CryptoException
    {
        int   start = offset;
        DecodeResult block = new DecodeResult();
        // Needs all three bytes of the element, and the length byte must be exactly 1.
        checkBounds(data, offset, 3);
        if (data[offset] != TAG_BOOLEAN)
            throw new CryptoException(AuthMessage.decodeString(""));

        ++offset;
        if (data[offset] != 1)
            throw new CryptoException(SignCmdResp.decode(""));
        ++offset;
        // The boolean result is carried in isNegative: any nonzero value byte means true.
        if (data[offset] == 0)
            block.isNegative = false;
        else
            block.isNegative = true;
        ++offset;
        block.headerLen = offset - start;

        return block;
    }

    public DecodeResult readInteger(byte[] data, int offset)
        throws CryptoException
    {
        int start = offset;
        checkBounds(data, offset, 1);
        if (data[offset] != TAG_INTEGER)
            throw new CryptoException(SignCmdResp.decode(""));

        ++offset;

        DecodeResult block = readLengthChecked(data, offset);
        offset += block.headerLen;
        checkBounds(data, offset, block.dataLen);
        block.bytes = new byte[block.dataLen];
        System.arraycopy(data, offset, block.bytes, 0, block.dataLen);
        int bitOffset = 8;
        int v = 1;
        int k;

        // Folds the content bytes into bitCount one at a time, shifting each left by 8 times the
        // number of bytes that follow it; the raw bytes are also kept in block.bytes.
        while (v <= block.dataLen)
        {
            k = data[offset];
            ++offset;
            block.bitCount = block.bitCount + (k << ((block.dataLen - v) * bitOffset));
            ++v;
        }
        // headerLen now spans tag, length bytes and content, so the caller moves past the whole
        // INTEGER.
        block.headerLen = offset - start;

        return block;
    }

    public DecodeResult readBitString(byte[] data, int offset)
        throws CryptoException
    {
        int start = offset;
        checkBounds(data, offset, 1);
        if (data[offset] != TAG_BIT_STRING)
            throw new CryptoException(AuthMessage.decodeString(""));
        ++offset;

        DecodeResult block = readLengthChecked(data, offset);
        offset += block.headerLen;
        checkBounds(data, offset, block.dataLen);
        // A BIT STRING must contain at least the unused-bits byte.
        if (block.dataLen < 1)
            throw new CryptoException(AuthMessage.decodeString(""));
        // The first content byte, the count of unused bits, goes into signum and is removed from
        // dataLen and from the copied bytes.
        block.signum = data[offset];
        ++offset;
        --block.dataLen;
        block.bytes = new byte[block.dataLen];
        System.arraycopy(data, offset, block.bytes, 0, block.dataLen);
        offset += block.dataLen;
        block.headerLen = offset - start;
        
        return block;
    }

    public DecodeResult readOctetString(byte[] data, int offset)
        throws CryptoException
    {
        int start = offset;
        checkBounds(data, offset, 1);
        if (data[offset] != TAG_OCTET_STRING)
            throw new CryptoException(SignCmdResp.decode(""));

        ++offset;
        DecodeResult block = readLengthChecked(data, offset);
        offset += block.headerLen;
        checkBounds(data, offset, block.dataLen);
        block.bytes = new byte[block.dataLen];
        System.arraycopy(data, offset, block.bytes, 0, block.dataLen);
        offset += block.dataLen;
        // As with the other primitive readers, headerLen covers the whole element, not just its
        // header.
        block.headerLen = offset - start;

        return block;
    }

    public DecodeResult readObjectId(byte[] data, int offset)
        throws CryptoException
    {
        int start = offset;
        checkBounds(data, offset, 1);
        if (data[offset] != TAG_OID)
            throw new CryptoException(SignCmdResp.decode(""));

        ++offset;
        DecodeResult block = readLengthChecked(data, offset);
        offset += block.headerLen;
        checkBounds(data, offset, block.dataLen);
        block.bytes = new byte[block.dataLen];
        System.arraycopy(data, offset, block.bytes, 0, block.dataLen);
        offset += block.dataLen;
        block.headerLen = offset - start;

        return block;
    }

    public DecodeResult readIa5String(byte[] data, int offset)
        throws CryptoException
    {
        int start = offset;
        checkBounds(data, offset, 1);
        if (data[offset] != TAG_IA5_STRING)
            throw new CryptoException(SignCmdResp.decode(""));

        ++offset;
        DecodeResult block = readLengthChecked(data, offset);
        offset += block.headerLen;
        checkBounds(data, offset, block.dataLen);

        block.bytes = new byte[block.dataLen];
        System.arraycopy(data, offset, block.bytes, 0, block.dataLen);
        offset += block.dataLen;
        block.headerLen = offset - start;

        return block;
    }

    public DecodeResult readSequence(byte[] data, int offset)
        throws CryptoException
    {
        checkBounds(data, offset, 1);
        if (data[offset] != TAG_SEQUENCE)
            throw new CryptoException(AuthMessage.decodeString(""));

        ++offset;
        DecodeResult block = readLengthChecked(data, offset);
        checkBounds(data, offset + block.headerLen, block.dataLen);
        // The extra 1 counts the tag byte, so offset plus headerLen is the first content byte and
        // offset plus headerLen plus dataLen is the end of the element.
        block.headerLen += 1;

        return block;
    }

    public DecodeResult readSet(byte[] data, int offset)
        throws CryptoException
    {
        checkBounds(data, offset, 1);
        if (data[offset] != TAG_SET)
            throw new CryptoException(AuthMessage.decodeString(""));

        ++offset;
        DecodeResult block = readLengthChecked(data, offset);
        checkBounds(data, offset + block.headerLen, block.dataLen);
        block.headerLen += 1;

        return block;
    }

    public DecodeResult readContextTag(byte[] data, int offset)
        throws CryptoException
    {
        checkBounds(data, offset, 1);
        int v = data[offset];
        v &= 0xff;

        // The top two bits must be 10, the context-specific class, so only bytes 0x80 to 0xBF
        // pass.
        int clazz = v >>> 6;
        if (clazz != 2) // CLASS_CONTEXT
            throw new CryptoException(AuthMessage.decodeString(""));

        // Bytes 0x80 to 0x9F are primitive and have 0x80 removed; 0xA0 to 0xBF are constructed and
        // have 0xA0 removed. So 0xA1 and 0x81 both give tag number 1, which is stored in
        // block.offset.
        if ((v >>> 5) == 4)
            v -= 0x80;
        else
            v -= 0xa0;

        ++offset;
        DecodeResult block = readLengthChecked(data, offset);
        checkBounds(data, offset + block.headerLen, block.dataLen);
        block.headerLen += 1;
        block.offset = v;

        return block;
    }

    public int toUnsigned(byte b)
    {
        int converted = b & 0xff;
        return converted;
    }

    private DecodeResult readLengthChecked(byte[] data, int offset)
        throws CryptoException
    {
        checkBounds(data, offset, 1);
        int first = toUnsigned(data[offset]);
        // Requires one, two or three bytes to match the length form that readLength will read.
        checkBounds(data, offset, first < 0x80 ? 1 : (first == 0x81 ? 2 : 3));
        return readLength(data, offset);
    }

    private void checkBounds(byte[] data, int offset, int length)
        throws CryptoException
    {
        // Comparing length with data.length - offset avoids the int overflow that offset + length
        // could hit.
        if (data == null || offset < 0 || length < 0 || offset > data.length || length > data.length - offset)
            throw new CryptoException(SignCmdResp.decode(""));
    }
}
