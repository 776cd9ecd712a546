/*
 * Parses a DER SEQUENCE of SETs and picks out a hash, a signature, a public key and a list of
 * items, then joins them into the byte form returned by getEncoded. The constructor drives the
 * whole parse: readSequence finds the outer header, parseAll walks the SETs, parseItem matches
 * each against four tag patterns from Asn1Constants, and readBytes copies out the short string
 * value. Parsed values go into instance fields, and itemCount only grows, so parseItem calls on
 * one instance accumulate items. The constructor records the bytes consumed before buildEncoded
 * reads the fields.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.dalleria.oms.asm.storage.SdReadWriter;
import com.dalleria.oms.bioserver.context.BioServerStrings;

public class AttributeParser
{
    /**
     * Capacity of items; parseItem stores an item and then throws once itemCount reaches this, so
     * the tenth item raises an exception and a successful parse holds at most nine.
     */
    public static final int MAX_ITEMS = 10;

    /**
     * Bytes consumed by the constructor: the outer SEQUENCE tag and length plus everything
     * parseAll consumed.
     */
    int      length  = 0;
    DerCodec codec   = new DerCodec();
    byte[]   encoded = null;
    byte[]      hash      = null;
    /**
     * Slots at itemCount and beyond stay null, and getItems returns the whole array, so callers
     * see null entries after the filled ones.
     */
    byte[][]    items     = new byte[MAX_ITEMS][];
    byte[]      signature = null;
    byte[]      publicKey = null;
    int         itemCount = 0;

    public AttributeParser(byte[] encoded, int offset)
        throws CryptoException
    {
        DecodeResult seqBlock = codec.readSequence(encoded, offset);
        int   totalLen = seqBlock.dataLen;
        // readSequence's headerLen counts the tag byte as well as the length bytes, so position
        // lands on the first inner SET.
        int   position = offset + seqBlock.headerLen;

        int parsed = parseAll(encoded, position, totalLen);
        position += parsed;

        setLength(position - offset);

        // buildEncoded reads hash, items, signature and publicKey, so it has to run after parseAll
        // has filled them.
        buildEncoded();
    }

    public int parseAll(byte[] data, int offset, int limit)
        throws CryptoException
    {
        int consumed  = 0;
        int fieldSize = 0;
        do
        {
            // Each pass consumes one SET; the do-while runs at least once, even when limit is
            // zero, and stops as soon as consumed reaches limit.
            fieldSize = parseItem(data, offset + consumed);
            consumed += fieldSize;
        }
        while (consumed < limit && consumed >= 0);

        return consumed;
    }

    public int parseItem(byte[] data, int offset)
        throws CryptoException
    {
        DecodeResult fieldBlock = codec.readSet(data, offset);
        int   fieldStart = offset + fieldBlock.headerLen;

        DecodeResult valueBlock  = codec.readSequence(data, fieldStart);
        int   contentOff  = fieldStart + valueBlock.headerLen;

        // Each branch checks whether the inner SEQUENCE content starts with one tag pattern, then
        // reads the string right after it; the 2 added afterwards steps over that string's own tag
        // and length bytes.
        if (codec.compareRange(Asn1Constants.PUBLIC_KEY_TAG, 0, data, contentOff,
                               Asn1Constants.PUBLIC_KEY_TAG.length) == 0)
        {
            contentOff += Asn1Constants.PUBLIC_KEY_TAG.length;
            publicKey = readBytes(data, contentOff);
            contentOff += 2 + publicKey.length;
        }
        else if (codec.compareRange(Asn1Constants.SIGNATURE_TAG, 0, data, contentOff,
                                    Asn1Constants.SIGNATURE_TAG.length) == 0)
        {
            contentOff += Asn1Constants.SIGNATURE_TAG.length;
            signature = readBytes(data, contentOff);
            contentOff += 2 + signature.length;
        }
        else if (codec.compareRange(Asn1Constants.ITEM_TAG, 0, data, contentOff,
                                    Asn1Constants.ITEM_TAG.length) == 0)
        {
            contentOff += Asn1Constants.ITEM_TAG.length;
            items[itemCount] = readBytes(data, contentOff);
            contentOff += 2 + items[itemCount].length;
            ++itemCount;
            if (itemCount >= MAX_ITEMS)
                throw new CryptoException(BioServerStrings.decode(""));
        }
        else if (codec.compareRange(Asn1Constants.HASH_TAG, 0, data, contentOff,
                                    Asn1Constants.HASH_TAG.length) == 0)
        {
            contentOff += Asn1Constants.HASH_TAG.length;
            hash = readBytes(data, contentOff);
            contentOff += 2 + hash.length;
        }
        else
        {
            // An unmatched pattern skips the entire SET, using the SET's own header and data
            // lengths.
            return fieldBlock.headerLen + fieldBlock.dataLen;
        }

        // For a matched field the count runs only to the end of the string value: SET header,
        // SEQUENCE header, tag pattern, 2, then the value length.
        return contentOff - offset;
    }

    public byte[] readBytes(byte[] data, int offset)
        throws CryptoException
    {
        if (offset < 0 || offset + 2 > data.length)
            throw new CryptoException(SdReadWriter.unscramble(""));
        // Only tag bytes 19 and 12 are accepted here.
        if ((data[offset] != 19) && (data[offset] != 12))
            throw new CryptoException(SdReadWriter.unscramble(""));

        ++offset;
        // The length is a single unsigned byte, so sizes run from 0 to 255; the check below throws
        // when that many bytes do not remain after the length byte.
        int size = codec.toUnsigned(data[offset]);
        ++offset;
        if (size > data.length - offset)
            throw new CryptoException(SdReadWriter.unscramble(""));
        byte[] result = new byte[size];
        System.arraycopy(data, offset, result, 0, result.length);

        return result;
    }

    public void setLength(int length)
    {
        this.length = length;
    }

    public int getLength()
    {
        return length;
    }

    public byte[] getEncoded()
    {
        return encoded;
    }

    public byte[] getHash()
    {
        return hash;
    }

    public byte[][] getItems()
    {
        return items;
    }

    public byte[] getSignature()
    {
        return signature;
    }

    public byte[] getPublicKey()
    {
        return publicKey;
    }

    public void buildEncoded()
        throws CryptoException
    {
        // Fields are appended in the order hash, each item, signature, publicKey, separated by
        // commas, with a string from the decode helpers before each; String.getBytes() then
        // encodes the result in the platform default charset.
        StringBuffer sb = new StringBuffer();

        sb.append(SdReadWriter.unscramble(""));
        sb.append(this.hash);
        sb.append(',');

        int i = 0;
        while (i < itemCount)
        {
            sb.append(BioServerStrings.decode(""));
            sb.append(this.items[i]);
            ++i;
            sb.append(',');
        }

        sb.append(SdReadWriter.unscramble(""));
        sb.append(this.signature);
        sb.append(',');
        sb.append(BioServerStrings.decode(""));
        sb.append(this.publicKey);

        this.encoded = sb.toString().getBytes();
    }

    // XOR-decodes the characters from the end, alternating between two keys
    public static String decodeText(String input)
    {
        char[] buf = new char[input.length()];
        int idx = buf.length - 1;
        while (idx >= 0)
        {
            buf[idx] = (char)(input.charAt(idx) ^ 8);
            // The break stops at index 0 when the length is odd; for a three-character input,
            // indexes 2 and 0 use key 8 and index 1 uses 0x5e.
            if (--idx < 0)
                break;
            buf[idx] = (char)(input.charAt(idx) ^ 0x5e);
            --idx;
        }

        return new String(buf);
    }
}
