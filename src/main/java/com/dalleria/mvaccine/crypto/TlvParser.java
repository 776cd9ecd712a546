/*
 * Walks a SEQUENCE of SEQUENCE fields, matching the opening bytes of each field's contents against
 * the patterns in PrefixPatterns and keeping the OCTET STRING that follows a matched pattern. The
 * constructor runs parseBody, which decodes the outer header and calls parseField once per field
 * until the outer contents are used up. parseField fills one of the block fields, a flag or
 * wrappedBlock, and returns how many bytes it advanced. Results live only in instance fields, so a
 * later field with the same pattern replaces an earlier one, and outputs whose pattern never
 * appears keep their initial null or false.
 */
package com.dalleria.mvaccine.crypto;

public final class TlvParser {
	/**
	 * Holds copies of the OCTET STRING contents, one per prefix pattern, in the order the patterns
	 * are tried in parseField.
	 */
	public byte[] firstBlock = null;
	public byte[] secondBlock = null;
	public byte[] thirdBlock = null;
	public byte[] fourthBlock = null;
	public byte[] fifthBlock = null;
	public byte[] sixthBlock = null;
	public byte[] seventhBlock = null;
	
	/**
	 * Set from the optional BOOLEAN after prefixPatternSmall and prefixPatternBSmall respectively;
	 * the BOOLEANs after the later patterns are read and dropped.
	 */
	boolean firstFlag = false;
	boolean secondFlag = false;
	/**
	 * Built from the OCTET STRING after prefixPatternBSmall rather than kept as a byte copy.
	 */
	Asn1Buffer wrappedBlock = null;
	
	/**
	 * Counts the bytes consumed from parseStart by the constructor's parse, outer header included.
	 */
	int parsedLength;
	public Asn1Codec codec = new Asn1Codec();
	
	public TlvParser(byte[] encoded, int parseStart)
		throws CryptoException {
		this.parsedLength = parseBody(encoded, parseStart);			
	}
	
	public int parseBody(byte[] encoded, int parseStart)
		throws CryptoException  {

		int ptr = parseStart;
		
		DecodeResult initSeq = codec.decodeSequence(encoded, ptr);
		// initSeq.consumed is only the outer tag and length, so ptr now points at the first field.
		int body = initSeq.length; ptr = ptr + initSeq.consumed;
				
		// The do-while runs parseField at least once, even for an empty outer sequence, and stops
		// once ptr has moved past the outer header plus its length.
		do {
			int advance = parseField(encoded, ptr);
			ptr = ptr + advance;
			// A negative pointer after adding the advance stops the walk with a CryptoException.
			if (ptr < 0) 
				throw new CryptoException (ModularBigInteger.decode(""));
		} while (ptr - parseStart < initSeq.consumed + body);
		
		return( ptr - parseStart );

	}
	
	public int parseField(byte[] encoded, int ptr )
		throws CryptoException {		
		
		int start = ptr;
		DecodeResult partialSeq = null;
	
		partialSeq = codec.decodeSequence(encoded, start);
		int bodyLength = partialSeq.length;
		ptr  = ptr + partialSeq.consumed;
		
		// Patterns are tried in a fixed order and only the first match is handled; a firstMismatch
		// result of 0 means every pattern byte matched at ptr.
		if (codec.firstMismatch(PrefixPatterns.prefixPatternD, 0, encoded, ptr, PrefixPatterns.prefixPatternD.length) == 0) 
		{
			ptr = ptr + PrefixPatterns.prefixPatternD.length;
			DecodeResult firstOct = codec.decodeOctetString(encoded, ptr);
			ptr = ptr + firstOct.consumed;
			firstBlock = new byte[firstOct.value.length];
			System.arraycopy(firstOct.value, 0, firstBlock, 0, firstOct.value.length);
		}
		else if (codec.firstMismatch(PrefixPatterns.prefixPatternF, 0, encoded, ptr, PrefixPatterns.prefixPatternF.length) == 0) 
		{
			ptr = ptr + PrefixPatterns.prefixPatternF.length;
			DecodeResult secondOct = codec.decodeOctetString(encoded, ptr);
			ptr = ptr + secondOct.consumed;
			secondBlock = new byte[secondOct.value.length];
			System.arraycopy(secondOct.value, 0, secondBlock, 0, secondOct.value.length);
		}
		else if( codec.firstMismatch(PrefixPatterns.prefixPatternSmall, 0, encoded, ptr, PrefixPatterns.prefixPatternSmall.length) == 0) 
		{
			ptr = ptr + PrefixPatterns.prefixPatternSmall.length;
			// if pattern is followed by Boolean decode it
			if (encoded[ptr] == codec.booleanTag) {
				DecodeResult booRes = codec.decodeBoolean(encoded, ptr);
				firstFlag = booRes.booleanValue;
				ptr = ptr + booRes.consumed; 
			}
			DecodeResult thirdOct = codec.decodeOctetString(encoded, ptr);
			ptr = ptr + thirdOct.consumed;
			thirdBlock = new byte[thirdOct.value.length];
			System.arraycopy(thirdOct.value, 0, thirdBlock, 0, thirdOct.value.length);
		}
		else if( codec.firstMismatch(PrefixPatterns.prefixPatternBSmall, 0, encoded, ptr, PrefixPatterns.prefixPatternBSmall.length) == 0) 
		{
			ptr = ptr + PrefixPatterns.prefixPatternBSmall.length;
			if (encoded[ptr] == codec.booleanTag) {
				DecodeResult booRes = codec.decodeBoolean(encoded, ptr);
				secondFlag = booRes.booleanValue;
				ptr = ptr + booRes.consumed; 
			}
			DecodeResult wrapAsn1 = codec.decodeOctetString(encoded, ptr);
			ptr = ptr + wrapAsn1.consumed;
			wrappedBlock = new Asn1Buffer(wrapAsn1.value);
		}
		else if( codec.firstMismatch(PrefixPatterns.prefixPatternMSmall, 0, encoded, ptr, PrefixPatterns.prefixPatternMSmall.length) == 0) 
		{
			ptr = ptr + PrefixPatterns.prefixPatternMSmall.length;
			if (encoded[ptr] == codec.booleanTag) {
				// The BOOLEAN is consumed to reach the OCTET STRING, but its value is not stored.
				DecodeResult booRes = codec.decodeBoolean(encoded, ptr);
				ptr = ptr + booRes.consumed; 
			}
			DecodeResult fourthOct = codec.decodeOctetString(encoded, ptr);
			ptr = ptr + fourthOct.consumed;
			fourthBlock = new byte[fourthOct.value.length];
			System.arraycopy(fourthOct.value, 0, fourthBlock, 0, fourthOct.value.length);
		}
		else if( codec.firstMismatch(PrefixPatterns.prefixPatternCSmall, 0, encoded, ptr, PrefixPatterns.prefixPatternCSmall.length) == 0) 
		{	
			ptr = ptr + PrefixPatterns.prefixPatternCSmall.length;
			if (encoded[ptr] == codec.booleanTag) {
				DecodeResult booRes = codec.decodeBoolean(encoded, ptr);
				ptr = ptr + booRes.consumed; 
			}
			DecodeResult fifthOct = codec.decodeOctetString(encoded, ptr);
			ptr = ptr + fifthOct.consumed;
			fifthBlock = new byte[fifthOct.value.length];
			System.arraycopy(fifthOct.value, 0, fifthBlock, 0, fifthOct.value.length);
		}
		else if( codec.firstMismatch(PrefixPatterns.prefixPatternMBig, 0, encoded, ptr, PrefixPatterns.prefixPatternMBig.length) == 0) 
		{
			ptr = ptr + PrefixPatterns.prefixPatternMBig.length;
			if (encoded[ptr] == codec.booleanTag) {
				DecodeResult booRes = codec.decodeBoolean(encoded, ptr);
				ptr = ptr + booRes.consumed; 
			}
			DecodeResult sixthOct = codec.decodeOctetString(encoded, ptr);
			ptr = ptr + sixthOct.consumed;
			sixthBlock = new byte[sixthOct.value.length];
			System.arraycopy(sixthOct.value, 0, sixthBlock, 0, sixthOct.value.length);
		}
		else if( codec.firstMismatch(PrefixPatterns.prefixPatternR, 0, encoded, ptr, PrefixPatterns.prefixPatternR.length) == 0) 
		{
			ptr = ptr + PrefixPatterns.prefixPatternR.length;
			if (encoded[ptr] == codec.booleanTag) {
				DecodeResult booRes = codec.decodeBoolean(encoded, ptr);
				ptr = ptr + booRes.consumed; 
			}
			DecodeResult seventhOct = codec.decodeOctetString(encoded, ptr);
			ptr = ptr + seventhOct.consumed;
			seventhBlock = new byte[seventhOct.value.length];
			System.arraycopy(seventhOct.value, 0, seventhBlock, 0, seventhOct.value.length);						
		}
		else {
			// Unknown fields are skipped whole: ptr already sits past the field header, so adding
			// the body length lands on the next field.
			ptr += bodyLength;
		}
		
		// The returned advance covers the field header plus whatever this call read.
		return( ptr - start );
	}
}
