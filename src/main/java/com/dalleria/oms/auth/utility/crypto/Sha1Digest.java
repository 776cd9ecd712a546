/*
 * Computes SHA-1 incrementally. Bytes gather into 4-byte big-endian words, and each time 16 words
 * are loaded processBlock expands them to 80, runs the four 20-round stages and adds the result
 * into h0..h4. padMessage appends 0x80, zero bytes and the 64-bit bit length. digestInto then
 * writes the five state words as 20 bytes and resets, so one instance can hash message after
 * message.
 */
package com.dalleria.oms.auth.utility.crypto;

/**
 * SHA-1 message digest.
 */
public class Sha1Digest {
    private static final int DIGEST_LENGTH = 20;
    /**
     * Round constants for rounds 0-19, 20-39, 40-59 and 60-79, in that order.
     */
    private static final int K0 = 0x5a827999;
    private static final int K1 = 0x6ed9eba1;
    private static final int K2 = 0x8f1bbcdc;
    private static final int K3 = 0xca62c1d6;
    private int h0, h1, h2, h3, h4; // a, b, c, d, e;
    /**
     * Words 0-15 hold the current block; processBlock fills 16-79.
     */
    private int[] schedule = new int[80];
    private int wordIndex;
    private long byteCount;
    /**
     * Holds up to three bytes of a partly filled word; bufferLength counts them.
     */
    private byte[] buffer = new byte[4];
    private int bufferLength = 0;

    public Sha1Digest() {
        reset();
    }

    /**
     * rotate int a left by n bits
     */
    private int rotateLeft(
            int number,
            int nbits) {
        // Used here only with shifts of 1, 5 and 30.
        return (number << nbits) | (number >>> (32 - nbits));
    }

    /**
     * f(u,v,w) = ((v XOR w) AND u) XOR w
     */
    private int ch(
            int u,
            int v,
            int w) {
        return (w ^ (u & (v ^ w)));
    }

    /**
     * g(u,v,w) = (u AND v) OR (u AND w) OR (v AND w)
     */
    private int maj(
            int u,
            int v,
            int w) {
        return (u & v) | (u & w) | (v & w);
    }

    /**
     * h(u,v,w) = u XOR v XOR w
     */
    private int parity(
            int u,
            int v,
            int w) {
        return (u ^ v ^ w);
    }

    protected void loadWord(
            byte[] in,
            int inOff) {
        schedule[wordIndex] =
                ((in[inOff] & 0xff) << 24)
                        | ((in[inOff + 1] & 0xff) << 16)
                        | ((in[inOff + 2] & 0xff) << 8)
                        | ((in[inOff + 3] & 0xff));

        wordIndex++;
        // Reaching 16 words finishes the block; processBlock also sets wordIndex back to 0.
        if (wordIndex == 16) {
            processBlock();
        }
    }

    private void writeIntBE(int val, byte[] out, int idx) {
        out[idx] = (byte) (val >>> 24);
        out[idx + 1] = (byte) (val >>> 16);
        out[idx + 2] = (byte) (val >>> 8);
        out[idx + 3] = (byte) val;
    }

    protected void setLengthBits(long lengthBitsBE) {
        // Words 14 and 15 must be free for the length, so if padding reached word 15 the block is
        // finished first and the length goes into a fresh zeroed block. Example: 56 bytes fill 14
        // words and padding makes a 15th, so two blocks are processed; 55 bytes fit padding and
        // length in one.
        if (wordIndex > 14) {
            processBlock();
        }
        schedule[14] = (int) (lengthBitsBE >>> 32);
        schedule[15] = (int) (lengthBitsBE & 0xffffffff);
    }

    /**
     * Writes 20 bytes from outOff, so out needs that much room, and resets the state afterwards.
     */
    public int digestInto(byte[] out, int outOff) {
        padMessage();
        writeIntBE(h0, out, outOff);
        writeIntBE(h1, out, outOff + 4);
        writeIntBE(h2, out, outOff + 8);
        writeIntBE(h3, out, outOff + 12);
        writeIntBE(h4, out, outOff + 16);
        reset();
        return DIGEST_LENGTH;
    }

    public void reset() {
        byteCount = 0;
        bufferLength = 0;
        for (int i = 0; i < buffer.length; ++i) {
            buffer[i] = 0;
        }


        h0 = 0x67452301;
        h1 = 0xefcdab89;
        h2 = 0x98badcfe;
        h3 = 0x10325476;
        h4 = 0xc3d2e1f0;

        wordIndex = 0;
        for (int i = 0; i != schedule.length; ++i) {
            schedule[i] = 0;
        }
    }

    protected void processBlock() {
        //
        // expand 16 word block into 80 word block.
        //
        for (int i = 16; i <= 79; ++i) {
            schedule[i] = rotateLeft(
                    schedule[i - 3] ^ schedule[i - 8] ^ schedule[i - 14] ^ schedule[i - 16], 1);
        }

        //
        // set up working variables.
        //
        int a = h0;
        int b = h1;
        int c = h2;
        int d = h3;
        int e = h4;

        int idx = 0;

        for (int j = 0; j <= 19; ++j) {
            int t = rotateLeft(a, 5) + ch(b, c, d) + e + schedule[idx++] + K0;

            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = t;
        }

        for (int j = 20; j <= 39; ++j) {
            int t = rotateLeft(a, 5) + parity(b, c, d) + e + schedule[idx++] + K1;

            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = t;
        }

        for (int j = 40; j <= 59; ++j) {
            int t = rotateLeft(a, 5) + maj(b, c, d) + e + schedule[idx++] + K2;

            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = t;
        }

        for (int j = 60; j <= 79; ++j) {
            int t = rotateLeft(a, 5) + parity(b, c, d) + e + schedule[idx++] + K3;

            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = t;
        }

        h0 += a;
        h1 += b;
        h2 += c;
        h3 += d;
        h4 += e;

        //
        // reset start of the schedule
        //
        wordIndex = 0;
        // The zeroing matters because a padding block writes only up to its current word and
        // relies on the words before the length being zero.
        for (int i = 0; i != schedule.length; ++i) {
            schedule[i] = 0;
        }
    }

    public void updateByte(byte b) {
        buffer[bufferLength++] = b;

        if (bufferLength == buffer.length) {
            loadWord(buffer, 0);
            bufferLength = 0;
        }

        byteCount++;
    }

    /**
     * Bytes go in singly until any partial word is complete, whole words then load straight from
     * the input, and the tail goes through the buffer; byteCount counts bytes for the final
     * length.
     */
    public void update(byte[] in, int inOff, int len) {
        //
        // fill the current word
        //
        while ((bufferLength != 0) && (len > 0)) {
            updateByte(in[inOff]);
            inOff++;
            len--;
        }

        //
        // process whole words
        //
        while (len > buffer.length) {
            loadWord(in, inOff);
            inOff += buffer.length;
            len -= buffer.length;
            byteCount += buffer.length;
        }

        //
        // load in the remainder
        //
        while (len > 0) {
            updateByte(in[inOff]);
            inOff++;
            len--;
        }
    }

    public void padMessage() {
        // The bit length is taken before padding, because updateByte also counts the pad bytes in
        // byteCount.
        long lenBitsBE = byteCount << 3;

        //
        // add the pad bytes.
        //
        updateByte((byte) 0x80);
        while (bufferLength != 0) {
            updateByte((byte) 0);
        }

        setLengthBits(lenBitsBE);

        processBlock();
    }


    /**
     * Bytes already passed to update are hashed before sessionData, since no reset happens first.
     */
    public byte[] digest(byte[] sessionData) {
        byte[] digestData = new byte[DIGEST_LENGTH];
        update(sessionData, 0, sessionData.length);
        digestInto(digestData, 0);
        return digestData;
    }


    public void computeDigest(byte[] digestData, byte[] sessionData) {
        update(sessionData, 0, sessionData.length);
        digestInto(digestData, 0);
    }

}
