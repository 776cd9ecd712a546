/*
 * Static Base64 entry points that size an output buffer, run a Base64Decoder or Base64Encoder over
 * a byte range in one finishing pass, and return that buffer. The bit flags select the behaviour
 * and can be OR'ed together. Base64Plain and Base64Flagged fix common flag combinations on top of
 * these methods.
 */
package com.priretec.fido.util;

import com.dalleria.oms.asm.storage2.TableColumns;

class Base64Codec
{
    public static final int flagDefault = 0;
    public static final int flagNoPadding = 1;
    public static final int flagNoWrap = 2;
    public static final int flagCrlf = 4;
    public static final int flagUrlSafe = 8;
    public static final int flagNoClose = 16;

    public static byte[] decode(byte[] input, int flag) {
        return decodeRange(input, 0, input.length, flag);
    }
    
    public static byte[] decodeRange(byte[] input, int start, int len, int flag) {
        // Decoding never yields more than three bytes per four input characters, so len*3/4 is an
        // upper bound; for example, 8 characters reserve 6 bytes.
        Base64Decoder decoder = new Base64Decoder(flag, new byte[len*3/4]);

        // A false result from the decoder rejects the whole input with IllegalArgumentException.
        if (!decoder.process(input, start, len, true)) {
            throw new IllegalArgumentException(TableColumns.decodeString(""));
        }
        
        // When the output came out shorter, for example 5 of 6 reserved bytes, the used prefix is
        // copied out so the array length equals the decoded size.
        if (decoder.position == decoder.buffer.length) {
            return decoder.buffer;
        } else {
            byte[] temp = new byte[decoder.position];
            System.arraycopy(decoder.buffer, 0, temp, 0, decoder.position);
            return temp;
        }
    }

    public static byte[] encodeString(String input, int flag) {
        return decode(input.getBytes(), flag);
    }

    public static byte[] encode(byte[] input, int flag) {
        return encodeRange(input, 0, input.length, flag);
    }
    
    public static byte[] encodeRange(byte[] input, int start, int len, int flag) {
        Base64Encoder encoder = new Base64Encoder(flag, null);

        // The exact output size is 4 characters per full 3-byte group, plus the tail. For len 10
        // that is 12, plus 4 with padding (16) or plus 2 without (14).
        int output_len = len / 3 * 4;

        if (encoder.padding) {
            if (len % 3 > 0) output_len += 4;    // output padding
        } else {
            switch (len % 3) {       // output padding
                case 1: output_len += 2; break;
                case 2: output_len += 3; break;
            }
        }

        // One line break is added per started 57-byte input chunk, 1 or 2 bytes each depending on
        // crlf; len 10 adds one break and len 114 adds two.
        if (encoder.lineBreaks && len > 0)   // output line break
            output_len += ((len-1) / 57 + 1) * (encoder.crlf ? 2 : 1);

        encoder.buffer = new byte[output_len];
        encoder.process(input, start, len, true);

        // When assertions are enabled, this checks that the precomputed size equals what the
        // encoder wrote.
        assert encoder.position == output_len;

        return encoder.buffer;
    }
    
    public static String encodeToString(byte[] input, int flag) {
        try {
            return new String(encode(input, flag), TableColumns.decodeString(""));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
    
    public static String encodeToStringRange(byte[] input, int start, int len, int flag) {
        try {
            return new String(encodeRange(input, start, len, flag), Base64Plain.xorChars(""));
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    private Base64Codec() { }
}
