/*
 * Encodes and decodes DER-style ASN.1 tag-length-value items held in byte arrays. The wrap methods
 * write a tag byte, a length header of one to three bytes, and then the contents. Each decode
 * method takes an array and a start offset, checks the expected tag, and reads the length through
 * checkedLength and decodeLength. It returns a DecodeResult whose consumed field tells the caller
 * how far to advance. Primitive decoders copy the contents into value, while decodeSequence,
 * decodeSet and decodeContextTag report only the header, so the caller can step into the contents
 * itself; no state is kept between calls.
 */
package com.dalleria.mvaccine.crypto;

import com.solrelia.smartmedic.core.AutoConnections;

public final class Asn1Codec {
	/**
	 * Tag bytes are compared against the first byte of each item; sequenceTag and setTag already
	 * carry the constructed bit 0x20, and contextTag0 is the constructed context-specific tag with
	 * number zero.
	 */
	public static final byte bitStringTag = 0x03;
	public static final byte booleanTag = 0x01;
	public static final byte ia5StringTag = 0x16;
	public static final byte integerTag = 0x02;
	public static final byte nullTag = 0x05;
	public static final byte objectIdTag = 0x06;
	public static final byte octetStringTag = 0x04;
	public static final byte printableStringTag = 0x13;
	public static final byte sequenceTag = 0x30;
	public static final byte contextTag0 = (byte) 0xA0;
	public static final byte setTag = 0x31;
	public static final byte utcTimeTag = 0x17;
	public static final byte generalizedTimeTag = 0x18;
	public static final byte utf8StringTag = 0x0C;
	
	public byte[] wrapOctetString( byte[] octets ) {
		return wrapTag(octetStringTag, octets);
	}
	
	public byte[] wrapSequence( byte[] sequence ) {
		return wrapTag(sequenceTag, sequence);
	}
	
	/**
	 * Adds the tag number to 0xA0, so xtag 1 yields tag 0xA1.
	 */
	public byte[] wrapContextTag( byte[] xcontents, byte xtag ) {
		return wrapTag((byte)(xtag + contextTag0), xcontents);
	}
	
	public byte[] wrapSet( byte[] set ) {
		return wrapTag(setTag, set);
	}
	
	public byte[] wrapTag( byte tag, byte[] contents ) {
		return( wrapTag(tag, contents, contents.length) );
	}
	
	/**
	 * Uses the short form for len under 128 and the long form with 0x81 or 0x82 otherwise; len 200
	 * gives header 0x81 0xC8 and len 300 gives 0x82 0x01 0x2C. Only the first len bytes of
	 * contents are copied, so contents must hold at least that many or arraycopy throws.
	 */
	public byte[] wrapTag( byte tag, byte[] contents, int len ) {
		int lenSize = 0;
		int offset = 0;
		byte[] result = null;

		if( len < 128 ) {
			lenSize = 2;
			offset = 0;
			result = new byte[lenSize + len];
			result[0] = tag;
			result[1] = (byte)(len % 256);
		} 
		else if( len < 256 ) {
			lenSize = 3;
			offset = 0;
			result = new byte[lenSize + len];
			result[0] = tag;
			result[1] = (byte)0x81;
			result[2] = (byte)(len % 256);
		} 
		else {
			lenSize = 4;
			offset = 0;
			result = new byte[lenSize + len];
			result[0] = tag;
			result[1] = (byte)0x82;
			result[2] = (byte)(len / 256);
			result[3] = (byte)(len % 256);
		}
		
		// offset is zero in every branch, so copying always starts at the beginning of contents.
		System.arraycopy( contents, offset, result, lenSize, len );

		return result;
	}

	/**
	 * Reads a length header at ptr without bounds checks, which is why decoders reach it through
	 * checkedLength; consumed counts only the header bytes. Any first byte of 128 or more other
	 * than 0x81 is read as a two-byte length, so 0x82 0x01 0x2C gives length 300 with consumed 3.
	 */
	public DecodeResult decodeLength( byte[] data, int ptr ) {
		int start = ptr;
		int len = 0;
		DecodeResult result = new DecodeResult();
		
		if( unsigned(data[ptr]) < 128 ) {
			len = unsigned(data[ptr]);
			ptr++;
		}
		else if( unsigned(data[ptr]) == 129 ) {
			len = unsigned(data[++ptr]);
			ptr++;
		}
		else {
			len = unsigned(data[++ptr]);
			len = len * 256 + unsigned(data[++ptr]);
			ptr++;
		}

		result.length = len;
		result.consumed = ptr - start;

		return result;
	}
	
	public int unsigned( byte value ) {
		return (int)value & 0xFF;
	}

	/**
	 * Comparing length with data.length - ptr keeps the test free of the int overflow that ptr +
	 * length could hit; ptr equal to data.length passes only for a zero length.
	 */
	private void checkBounds( byte[] data, int ptr, int length ) throws CryptoException {
		if( length < 0 || ptr < 0 || ptr > data.length || length > data.length - ptr ) {
			throw new CryptoException( CryptoException.decode("") );
		}
	}

	private DecodeResult checkedLength( byte[] data, int ptr ) throws CryptoException {
		checkBounds( data, ptr, 1 );
		int first = unsigned(data[ptr]);
		// The header size follows the same three cases as decodeLength, so the whole header is
		// known to be in range before it is read.
		int size = first < 128 ? 1 : (first == 129 ? 2 : 3);
		checkBounds( data, ptr, size );
		return decodeLength( data, ptr );
	}

	public DecodeResult decodeOctetString( byte[] octets, int ptr ) throws CryptoException {
		int start = ptr;
		checkBounds( octets, ptr, 1 );
		if( octets[ptr++] != octetStringTag ) {
			throw new CryptoException( CryptoException.decode("") );
		}
		
		// consumed is rewritten below to cover tag, header and contents, so the caller can add it
		// to its pointer to reach the next item.
		DecodeResult result = checkedLength( octets, ptr ); 
		ptr += result.consumed;
		// The contents must fit inside the array before the copy buffer is allocated.
		checkBounds( octets, ptr, result.length );
		
		result.value = new byte[result.length];
		
		System.arraycopy(octets, ptr, result.value, 0, result.length);
		ptr += result.length;
		
		result.consumed = ptr - start;
		return result;
	}
	
	public DecodeResult decodeInteger( byte[] integer, int ptr ) 
		throws CryptoException {
		int start = ptr;
		checkBounds( integer, ptr, 1 );
		if( integer[ptr++] != integerTag ) {
			throw new CryptoException( CryptoException.decode("") );
		}
		DecodeResult result = checkedLength(integer, ptr);
		ptr = ptr + result.consumed;
		checkBounds( integer, ptr, result.length );
		result.value = new byte[result.length];
		System.arraycopy(integer, ptr, result.value, 0, result.length);
		int temp = 0;
		// Accumulates the contents big-endian into intValue; for example, the bytes 0x01 0x00 add
		// 1<<8 and then 0<<0, giving 256.
		for (int i = 1; i <= result.length; i++) {
			temp = (int)integer[ptr++] << ((result.length - i) * 8);
			result.intValue += temp;
		}
		result.consumed = ptr - start;

		return result;
	}
		
	/**
	 * Returns an empty array for zero. Otherwise it drops the leading zero bytes of the four bytes
	 * from ByteConverter and prefixes the tag and the count of remaining bytes.
	 */
	public byte[] encodeInteger( int value ) {
		byte[] bytes = ByteConverter.toBytes(value);

		if (value == 0) {
			return new byte[]{};
		}

		int numzeros = 0;
		for (int i = 0 ; i < 4 ; i++) {
			if (bytes[i] == 0)
				numzeros++;
			else
				break;
		}
		
		byte[] dest = new byte[2 + (4 - numzeros)];
		dest[0] = integerTag;
		dest[1] = (byte)(4 - numzeros);
		System.arraycopy(bytes, numzeros, dest, 2, 4 - numzeros);
		
		return dest;
	}
	
	/**
	 * Returns 0 when the arrays are equal, the length difference when the lengths differ, and
	 * otherwise the 1-based index of the first differing byte; {1,2,3} against {1,5,3} gives 2, so
	 * a nonzero result can mean either case.
	 */
	public int firstMismatch( byte[] s1, byte[] s2 ) {
		int result = 0;
		
		if( s1.length != s2.length ) {
			result = s1.length - s2.length; 
		} 
		else {
			for( int i=0; i<s1.length; i++ ) {
				if( s1[i] != s2[i] ) {
					result = i + 1;
					break;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Returns 0 when all length bytes match from the two offsets, or the 1-based position of the
	 * first difference; TlvParser treats 0 as the pattern being present.
	 */
	public int firstMismatch( byte[] s1, int offset1, byte[] s2, int offset2, int length ) {
		int result = 0;
		
		for( int i=0; i<length; i++ ) {
			if( s1[offset1+i] != s2[offset2+i] ) {
				result = i + 1;
				break;
			}
		}
		
		return result;
	}
	
	public DecodeResult decodeBitString(byte[] bitstring, int ptr ) 
		throws CryptoException {
		int start = ptr;
		checkBounds( bitstring, ptr, 1 );
		if( bitstring[ptr++] != bitStringTag ) {
			throw new CryptoException( AutoConnections.decode("") );
		}
		DecodeResult result = checkedLength(bitstring, ptr);
		ptr = ptr + result.consumed; 
		// A BIT STRING needs at least the unused-bits byte, so a zero length is rejected before it
		// is read.
		if( result.length < 1 ) {
			throw new CryptoException( CryptoException.decode("") );
		}
		checkBounds( bitstring, ptr, result.length );
		// The first content byte counts the unused bits in the last byte and is kept out of value.
		result.unusedBits = bitstring[ptr++];
		result.length--; // since one byte left out for unused bits count
		result.value = new byte[result.length];
		System.arraycopy(bitstring, ptr, result.value, 0, result.length);
		ptr = ptr + result.length;
		result.consumed = ptr - start;
		return result;
	}			
	
	public DecodeResult decodeContextTag( byte[] tag, int ptr ) 
		throws CryptoException {
		checkBounds( tag, ptr, 1 );
		int firsttwo = unsigned(tag[ptr++]);
		// The top two bits must be 10, the context-specific class; for 0xA1 the tag number comes
		// out as 161 - 160 = 1.
		if (firsttwo >>> 6 != 2) {
			throw new CryptoException( AutoConnections.decode("") );
		}
		int tagno = (firsttwo >>> 5 == 8) ? firsttwo - 128 : firsttwo - 160;
		DecodeResult result = checkedLength(tag, ptr);
		// consumed adds the tag byte to the length header but does not skip the contents, so the
		// caller lands on the tagged contents.
		result.consumed++;
		result.tagNumber = tagno;
		return result;
	}
	
	public DecodeResult decodeBoolean( byte[] booltag, int ptr ) 
		throws CryptoException {
		int start = ptr;
		DecodeResult result = new DecodeResult();
		// A BOOLEAN is always three bytes here (tag, length 1, value), and any nonzero value byte
		// reads as true.
		checkBounds( booltag, ptr, 3 );
		if( booltag[ptr++] != booleanTag ) {
			throw new CryptoException( CryptoException.decode("") );
		}
		if( booltag[ptr++] != 1 ) {
			throw new CryptoException( AutoConnections.decode(""));
		}
		result.booleanValue = (booltag[ptr++] == 0x0 ? false : true);
		result.consumed = ptr - start;
		return result;
	}
	
	public DecodeResult decodeObjectId( byte[] objectid, int ptr ) 
		throws CryptoException {
		int start = ptr;
		checkBounds( objectid, ptr, 1 );
		if( objectid[ptr++] != objectIdTag ) {
			throw new CryptoException( AutoConnections.decode("") );
		}		
		DecodeResult result = checkedLength(objectid, ptr);
		ptr = ptr + result.consumed;
		checkBounds( objectid, ptr, result.length );
		result.value = new byte[result.length];
		System.arraycopy(objectid, ptr, result.value, 0, result.length);
		ptr = ptr + result.length;
		result.consumed = ptr - start;
		return result;
	}
	
	public DecodeResult decodeIa5String( byte[] string, int ptr ) 
		throws CryptoException {
		int start = ptr;
		checkBounds( string, ptr, 1 );
		if( string[ptr++] != ia5StringTag ) {
			throw new CryptoException( CryptoException.decode("") );
		}
		DecodeResult result = checkedLength(string, ptr);
		ptr = ptr + result.consumed;
		checkBounds( string, ptr, result.length );
		result.value = new byte[result.length];
		System.arraycopy(string, ptr, result.value, 0, result.length);
		ptr = ptr + result.length;
		result.consumed = ptr - start;
		return result;
	}
	
	public DecodeResult decodeSequence( byte[] sequence, int ptr ) 
		throws CryptoException {
		checkBounds( sequence, ptr, 1 );
		if( sequence[ptr++] != sequenceTag ) {
			throw new CryptoException( AutoConnections.decode("") );
		}
		DecodeResult result = checkedLength(sequence, ptr);
		// Counts the tag byte but not the contents, so adding consumed to the pointer steps into
		// the sequence's first element.
		result.consumed++;
		return result;
	}
	
	public DecodeResult decodeSet( byte[] set, int ptr ) 
		throws CryptoException {
		checkBounds( set, ptr, 1 );
		if( set[ptr++] != setTag ) {
			throw new CryptoException( CryptoException.decode("") );
		}
		DecodeResult result = checkedLength(set, ptr);
		// As with decodeSequence, consumed covers only the tag and length header.
		result.consumed++;
		return result;
	}
	
	/**
	 * Builds the same length header that wrapTag writes and returns it in value, with its size in
	 * length; 300 gives 0x82 0x01 0x2C with length 3.
	 */
	public DecodeResult encodeUnsigned( int val ) {
		DecodeResult result = new DecodeResult();		
		if (val < 128) {
			result.length = 1;
			result.value = new byte[1];
			result.value[0] = (byte)(val % 256);
		}
		else if (val < 256) {
			result.length = 2;
			result.value = new byte[2];
			result.value[0] = (byte)129;
			result.value[1] = (byte)(val % 256);
		}
		else {
			result.length = 3;
			result.value = new byte[3];
			result.value[0] = (byte)130;
			result.value[1] = (byte)(val/ 256);
			result.value[2] = (byte)(val % 256);
		}	
		return result;
	}
	
	// context-specific primitive tag: 0x80 plus the tag number
	public byte[] wrapPrimitiveContextTag( byte[] tagged, byte tagno ) {
		return wrapTag( (byte)(tagno+128), tagged);
	}
	
	// walks from the last char, alternating XOR keys 0x1a and 0x0e
	public static String decode( Object encoded ) {
		// The cast throws ClassCastException for a non-String argument, and because keys alternate
		// from the end, which key a given character gets depends on whether the length is odd or
		// even.
		String s = (String) encoded;
		int length = s.length();
		char[] chars = new char[length];
		int i = length - 1;
		while( i >= 0 ) {
			chars[i] = (char)(s.charAt(i) ^ 0x1a);
			if( --i < 0 ) break;
			chars[i] = (char)(s.charAt(i) ^ 0x0e);
			i--;
		}
		return new String(chars);
	}

    public static String decodeString(Object value) {
        return (String) value;
    }
}
