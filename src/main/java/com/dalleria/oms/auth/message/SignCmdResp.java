/*
 * Converts a signing-command response between a byte array and an object holding a status code
 * plus either a list of authentication records or a single parsed trailer record. The static parse
 * method walks the input as nested tag-length-value fields and fills a new instance through its
 * setters. The toBytes method builds the reverse encoding: it calls computeLength, which first
 * runs validate, then sizes the buffer exactly and writes each field in the same order parse reads
 * them. A non-zero status means the message carries the status alone. Any index overrun in either
 * direction is reported as a TlvException.
 */
package com.dalleria.oms.auth.message;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.encoding.HexEncoder;
import com.priretec.fido.encoding.LittleEndianHelper;
import com.priretec.fido.tlv.TlvMessage;
import com.priretec.fido.tlv.TlvParser2;
import com.priretec.fido.util.ValueUtil;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.context.LockStatusContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SignCmdResp{

	private static final String TAG = "SignCmdResp";
	
	/**
	 * Records read from repeated 14338 elements; when the status is zero, validate requires that
	 * exactly one of this and trailer is set.
	 */
	private AuthRecord[] items;
	/**
	 * Kept boxed so that validate can tell an unset status (null) from a value.
	 */
	private Short status;
	private com.priretec.fido.tlv.AuthRecord trailer;
	/**
	 * Value bytes of the 10255 element as they were when parse read them; set only by parse.
	 */
	private byte[] raw;
	
	/**
	 * Reads the outer header, then the status element, then either a run of records or one trailer
	 * element, and requires that the last element ends exactly at the end of the buffer.
	 */
	public static SignCmdResp parse(byte[] p) throws TlvException {
		OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));	
		
		try {
	        SignCmdResp resp = new SignCmdResp();
	        
	        if (p == null) {
	        	OnePassLogger.e(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));
	        	OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));	
	            throw new TlvException();
	        }

	        // Running read position; every field consumed below advances it.
	        int offset = 0;
	        short type = LittleEndianHelper.readShortOffset(p, offset);
	        offset += 2;
	        if (type != 13827) {
	        	OnePassLogger.e(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));
	        	OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));	
	            throw new TlvException(LockStatusContext.e(""));
	        }

	        int len = LittleEndianHelper.readShortFrom(p, offset);
	        offset += 2;
	        // The length field excludes the four header bytes, so a status-only message of 10
	        // bytes must carry 6 here.
	        if (len + 4 != p.length) {
	        	OnePassLogger.e(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));
	        	OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));	
	            throw new TlvException(TlvMessage.decodeString(""));
	        }

	        type = LittleEndianHelper.readShortOffset(p, offset);
	        offset += 2;
	        if (type != 10248) {
	        	OnePassLogger.e(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));
	        	OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));	
	            throw new TlvException(LockStatusContext.e(""));
	        }

	        len = LittleEndianHelper.readShortFrom(p, offset);
	        offset += 2;
	        // The status value must be exactly two bytes wide, because a single short is read from
	        // it.
	        if (len != 2) {
	        	OnePassLogger.e(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));
	        	OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));	
	            throw new TlvException(TlvMessage.decodeString(""));
	        }

	        short status = LittleEndianHelper.readShortAt(p, offset);
	        offset += len;
	        resp.setStatus(status);
	        // A non-zero status ends parsing here, so no records or trailer are read from the rest
	        // of the buffer.
	        if (status != 0) {
	        	OnePassLogger.w(TAG, LockStatusContext.e(""), TlvMessage.decodeString("") + status);
	        	OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));	
	            return resp;
	        }

	        // The tag is only peeked, not consumed, because each record slice below must start at
	        // its own tag.
	        type = LittleEndianHelper.readShortOffset(p, offset);
	        if (type == 14338) {
	            List<AuthRecord> auths = new ArrayList<AuthRecord>();
	            do {
	            	// The record's length sits two bytes past its tag, and the slice of len + 4
	            	// bytes includes that four-byte header, so AuthRecord.parse receives a
	            	// complete element.
	            	len = LittleEndianHelper.readShortFrom(p, offset + 2);
	                byte[] auth = HexEncoder.slice(p, offset, len + 4);
	                auths.add(AuthRecord.parse(auth));
	                offset += auth.length;
	            } while (offset != p.length && LittleEndianHelper.readShortOffset(p, offset) ==
	                    14338);
	            AuthRecord[] items = auths.toArray(new AuthRecord[0]);
	            resp.setItems(items);
	        } else if (type == 10255) {
	            // Unlike the record branch, this one consumes the tag and length itself and passes
	            // only the value bytes to TlvParser2.
	            offset += 2; 
	            len = LittleEndianHelper.readShortFrom(p, offset);
	            offset += 2; 
	            byte[] v = HexEncoder.slice(p, offset, len);
	            com.priretec.fido.tlv.AuthRecord rec = new TlvParser2().parse(v);
	            resp.setTrailer(rec);
	            resp.setRaw(v);
	            offset += v.length;
	        } else {
	        	OnePassLogger.e(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));
	        	OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));
	            throw new TlvException(LockStatusContext.e(""));
	        }
	        // Catches trailing bytes the branches above did not consume.
	        if (offset != p.length) {
	        	OnePassLogger.e(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));
	        	OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));	
	            throw new TlvException(TlvMessage.decodeString(""));
	        }
	        
	        OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));	
	        return resp;
		} catch(IndexOutOfBoundsException e) {
			OnePassLogger.e(TAG, LockStatusContext.e(""), TlvMessage.decodeString("")+e.getMessage());
			OnePassLogger.e(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));	
			OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));	
			throw new TlvException(LockStatusContext.e(""));
		}
		
		
    }

	
    /**
     * Total encoded size used by toBytes to allocate its buffer: 4 bytes of outer header plus 6
     * bytes for the status element, then the body.
     */
    private short computeLength() throws TlvException {
    	OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));		
    	
    	try {
			validate();
		} catch (TlvException e) {
			OnePassLogger.e(TAG, LockStatusContext.e(""), TlvMessage.decodeString("")+e.getMessage());
			OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));
			throw e;
		}
    	
        int length = 2 + 2; 
        length += 2 + 2 + 2; 

        // A non-zero status encodes as the fixed 10 bytes alone.
        if (status != 0) {
        	OnePassLogger.w(TAG, LockStatusContext.e(""), TlvMessage.decodeString("") + status);
        	OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));
            return (short) length;
        }

        if (items != null) {
            for (int i = 0; i < items.length; i += 1)
                length += items[i].encodedLength();
        } else {
            // The extra 4 bytes cover the 10255 tag and length that toBytes writes before the
            // trailer encoding; validate has already ensured trailer is set when items is null.
            length += this.trailer.encodedLength() + 4;
        }
        
        OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));		
        return (short) length;
    }

    /**
     * Checks that a status is set and that, for a zero status, exactly one body form is present;
     * it returns true or throws, never false.
     */
    boolean validate() throws TlvException {
    	OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));		
    	
        if (status == null) {
        	OnePassLogger.e(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));
        	OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));	
            throw new TlvException(TlvMessage.decodeString(""));
        }
        if (status != 0) {
        	OnePassLogger.w(TAG, LockStatusContext.e(""), TlvMessage.decodeString("") + status);
        	OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));	
            return true;
        }
        if (items != null && trailer != null) {
        	OnePassLogger.e(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));
        	OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));	
            throw new TlvException(LockStatusContext.e(""));
        }
        if (items == null && trailer == null) {
        	OnePassLogger.e(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));
        	OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));	
            throw new TlvException(TlvMessage.decodeString(""));
        }
        
        
        OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));		
        return true;
    }
    
	/**
	 * Writes the fields in the order parse expects, then checks that the bytes written match the
	 * size computeLength predicted.
	 */
	public byte[] toBytes() throws TlvException {
		OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));
		
        try { 		
		int length = computeLength();
		byte[] p = new byte[length];
		
		int offset = 0;
		
		LittleEndianHelper.putShortFrom((short) 13827, p, offset);
		offset += 2;
		
		// The outer length excludes its own header; for example, a trailer encoding of 20 bytes
		// gives a total of 10 + 20 + 4 = 34 and writes 30 here.
		LittleEndianHelper.putShortAt((short) (length - 4), p, offset);
		offset += 2;
		
		LittleEndianHelper.putShortFrom((short) 10248, p, offset);
		offset += 2;
		
		LittleEndianHelper.putShortAt((short) 2, p, offset);
		offset += 2;
		
		LittleEndianHelper.putShort((short) status, p, offset);
		offset += 2;
		
		if (status != 0) {
			OnePassLogger.w(TAG, LockStatusContext.e(""), TlvMessage.decodeString("") + status);
			OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));
			return p;
		}

        if (items != null) {
            for (int i = 0; i < items.length; i += 1) {
                byte[] ai = items[i].toBytes();
                LittleEndianHelper.copyInto(ai, p, offset);
                offset += ai.length;
            }
        } else {
            // computeLength sized this part from encodedLength, while the bytes come from encode;
            // a disagreement between the two is caught by the offset check below.
            byte[] signed = trailer.encode();

            LittleEndianHelper.putShortFrom((short) 10255, p, offset);
            offset += 2;

            LittleEndianHelper.putShortAt((short) signed.length, p, offset);
            offset += 2;

            LittleEndianHelper.copyInto(signed, p, offset);
            offset += signed.length;
        }
        // Guards against records or the trailer producing a different byte count than they
        // reported.
        if (offset != length) {
        	OnePassLogger.e(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));
        	OnePassLogger.d(TAG, LockStatusContext.e(""), TlvMessage.decodeString(""));	
            throw new TlvException(LockStatusContext.e(""));
        }

        OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));	
		return p;
        } catch(IndexOutOfBoundsException e) {
        	OnePassLogger.e(TAG, TlvMessage.decodeString(""), LockStatusContext.e("") + e.getMessage());
			OnePassLogger.e(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));	
			OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));	
			throw new TlvException(TlvMessage.decodeString(""));
		}
		
	}    
    
    
    /**
     * Compares status, then only the body form this instance holds: items when set, otherwise the
     * trailer; raw is not compared.
     */
    public boolean isSameAs(SignCmdResp m) {
    	OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));		
        
    	if (m == null) {
    		OnePassLogger.w(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));
    		OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));	
    		return false;
        }
        if (! ValueUtil.isEqualShort(this.status, m.getStatus())) {
        	OnePassLogger.w(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));
        	OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));	
            return false;
        }

        if (this.items != null) {
            if (! ValueUtil.isEqualArray(this.items, m.getItems())) {
            	OnePassLogger.w(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));
            	OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));	
                return false;
            }
        } else {  
            if (! this.trailer.matches(m.getTrailer())) {
            	OnePassLogger.w(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));
            	OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));	
                return false;
            }
        }

        OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));			
        return true;
    }
	
    
    
    
    public com.priretec.fido.tlv.AuthRecord getTrailer() {
        return trailer;
    }

    public byte[] getRaw() {
        return raw;
    }

    /**
     * Unboxes the status field, so calling it before any status is set throws
     * NullPointerException.
     */
    public short getStatus() {
        return status;
    }

    /**
     * Computes its size by a separate rule from computeLength: a base of 2, replaced by 6 when
     * items are set, plus four header bytes and the value length per record and per trailer; it
     * returns 0 if the trailer cannot be encoded.
     */
    public short getSize() {
    	OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));		
    	
        int length = 2;

        if (items != null) {
            length = 6;
            for (int i = 0; i < items.length; i++)
                length += 2 + items[i].getHeader().length + 2 + items[i].getValue().length;
        }
        if (trailer != null) {
            byte[] data;
            try {
                data = trailer.encode();
            } catch (TlvException e) {
                OnePassLogger.e(TAG, TlvMessage.decodeString(""), LockStatusContext.e("") + e.getMessage());
                OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));	
                return 0;
            }
            // Two bytes for the tag and two for the length around the encoded trailer.
            length += 2 + data.length + 2;
        }
        
        OnePassLogger.d(TAG, TlvMessage.decodeString(""), LockStatusContext.e(""));	
        return (short) length;
    }

    public AuthRecord[] getItems() {
        return items;
    }

    public void setTrailer(com.priretec.fido.tlv.AuthRecord trailer) {
    	this.trailer = trailer;
    	
    }

    void setRaw(byte[] raw) {
        this.raw = raw;
    }

    public void setStatus(short status) {
    	this.status = status;
    	
    }

    public void setItems(AuthRecord[] items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // Includes the status, the records, the trailer and the raw bytes.
        return (LockStatusContext.e("")+this.status)+ TlvMessage.decodeString("") + Arrays.toString(items) +
            	
            	LockStatusContext.e("") + trailer + TlvMessage.decodeString("") + Arrays.toString(raw) +
            	LockStatusContext.e("");
    }
    
    // Applies an alternating 0x67/0x6c XOR mask, starting from the last character.
    public static String decode(String str) {
		char[] chs = str.toCharArray();
      
        // Walks from the end, applying 0x67 to the last character, 0x6c to the one before it, and
        // so on; for three characters, indices 2, 1 and 0 get 0x67, 0x6c and 0x67.
        for (int i = chs.length -1; i >= 0; ) {
        	chs[i] ^= 0x67;
        	// Stops after the first character when the length is odd, so the second XOR never runs
        	// with a negative index.
        	if(--i < 0)
        		break;
        	chs[i] ^= 0x6c;
        	i--;
        }
        return new String(chs);
   }

    /**
     * Returns its argument unchanged.
     */
    public static String decodeString(String s) {
        return s;
    }
}
