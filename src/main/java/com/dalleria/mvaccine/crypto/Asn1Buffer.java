package com.dalleria.mvaccine.crypto;

import com.solrelia.smartmedic.core.AutoConnections;

public final class Asn1Buffer {

    public Asn1Codec codec;
    byte objectIdFirst[];
    byte objectIdSecond[];
    byte ia5Bytes[];
    int endOffset;

    public int skipElement(byte abyte0[], int i)
        throws CryptoException
    {
        DecodeResult decodeResult = codec.decodeSequence(abyte0, i);
        int length = decodeResult.contentLength;
        int offset = i + decodeResult.headerLength;
        int index = offset  + readFirstOid(abyte0, offset);
        int difference = index - i;
        if(difference >= decodeResult.headerLength + length){
        	return difference;
        } else {

	        DecodeResult decodeResult1 = codec.decodeSequence(abyte0, index);
	        int newOffset = index + decodeResult1.headerLength;
	        do
	        {
	        	// skip the entries of the inner sequence one by one
		        newOffset += skipEntry(abyte0, newOffset);
		        if(newOffset < 0)
		            throw new CryptoException(
		                AutoConnections.decode(""));
		        difference = newOffset - i;
		    } while(difference < decodeResult1.headerLength + length);
    	}
        return difference;
    }

    public int skipEntry(byte abyte0[], int i)
        throws CryptoException
    {
        DecodeResult decodeResult = codec.decodeSequence(abyte0, i);
        int offset = i + decodeResult.headerLength;
        int index = offset  + readSecondOid(abyte0, offset);
        int index2 = index  + parseValue(abyte0, index);
        return index2 - i;
    }

    public int parseElements(byte abyte0[], int i)
        throws CryptoException
    {
        DecodeResult decodeResult = codec.decodeSequence(abyte0, i);
        int length = decodeResult.contentLength;
        int offset = i + decodeResult.headerLength;
        do
        {
            offset += skipElement(abyte0, offset);
            if(offset < 0){
            	throw new CryptoException(ModularBigInteger.decode(""));
            }
            length = offset - i;
        } while(length < decodeResult.headerLength + decodeResult.contentLength);
        return offset - i;
    }

    public int parseValue(byte abyte0[], int i)
        throws CryptoException
    {
        int type = codec.readTag(abyte0[i]);
        int intValue;
        // 22 = IA5String, 48 = SEQUENCE
        if(type == 22)
        {
            DecodeResult decodeResult = codec.decodeIa5String(abyte0, i);
            ia5Bytes = new byte[decodeResult.contentLength];
            System.arraycopy(decodeResult.data, 0, ia5Bytes, 0, decodeResult.contentLength);
            intValue = i  + decodeResult.headerLength;
        } else if(type == 48)
        {
            DecodeResult decodeResult1 = codec.decodeSequence(abyte0, i);
            intValue = i + decodeResult1.headerLength;
            intValue += decodeResult1.contentLength;
        } else
        {
            throw new CryptoException(ModularBigInteger.decode(""));
        }
        return intValue - i;
    }

    public int readFirstOid(byte abyte0[], int i)
        throws CryptoException
    {
        DecodeResult decodeResult = codec.decodeObjectId(abyte0, i);
        objectIdFirst = new byte[decodeResult.contentLength];
        System.arraycopy(decodeResult.data, 0, objectIdFirst, 0, decodeResult.contentLength);
        return decodeResult.headerLength;
    }

    public int readSecondOid(byte abyte0[], int i)
        throws CryptoException
    {
        DecodeResult decodeResult = codec.decodeObjectId(abyte0, i);
        objectIdSecond = new byte[decodeResult.contentLength];
        System.arraycopy(decodeResult.data, 0, objectIdSecond, 0, decodeResult.contentLength);
        return decodeResult.headerLength;
    }

    public Asn1Buffer(byte abyte0[])
        throws CryptoException
    {
        codec = new Asn1Codec();
        objectIdFirst = null;
        objectIdSecond = null;
        ia5Bytes = null;
        endOffset = parseElements(abyte0, 0);
    }
}
