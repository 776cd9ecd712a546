/*
 * Computes SHA-1 digests incrementally. Bytes are gathered four at a time into big-endian words,
 * and every sixteen words form a block that processBlock expands to eighty and folds into the
 * chaining values h0 to h4. update and updateByte feed data. outputDigest pads the message,
 * appends its bit length, writes the 20-byte result and resets, so one instance can hash
 * successive messages. digest and hashInto run that whole sequence on one array, continuing any
 * data already fed.
 */
package com.dalleria.wellavik.onepass.sdk.common;

/*
 * SHA-1 Secure Hash Algorithm.
 */
public class Sha1 {

    /**
     * Additive constants for the four groups of 20 rounds.
     */
    private static final int ROUND1_K = 0x5A827999;
    private static final int ROUND2_K = 0x6ED9EBA1;
    private static final int ROUND3_K = 0x8F1BBCDC;
    private static final int ROUND4_K = 0xCA62C1D6;

    private static final int DIGEST_LENGTH = 20;

    /**
     * Chaining values carried from block to block; reset loads the standard initial values.
     */
    private int h0;
    private int h1;
    private int h2;
    private int h3;
    private int h4;

    /**
     * Slots 0 to 15 take message words and slots 16 to 79 take the derived words. wordIndex counts
     * how many message words are filled.
     */
    private int[] schedule = new int[80];
    private int wordIndex;
    /**
     * Counts message bytes fed so far; padMessage turns it into the length field.
     */
    private long byteCount;

    /**
     * Collects up to four bytes until a full word can be packed.
     */
    private byte[] buffer = new byte[4];
    private int bufferOffset = 0;

    /*
     * Standard constructor, for a new SHA-1 computation.
     */
    public Sha1() {
        reset();
        return;
    }

    /**
     * Packs four bytes big-endian, so 0x61 0x62 0x63 0x80 becomes 0x61626380, and compresses once
     * sixteen words are stored.
     */
    protected void processWord(byte[] in, int inOff) {
        schedule[wordIndex++] = (((in[inOff] & 0xff) << 24) | ((in[inOff + 1] & 0xff) << 16)
                | ((in[inOff + 2] & 0xff) << 8) | (in[inOff + 3] & 0xff));

        if (wordIndex == 16) {
            processBlock();
        }
    }

    private void writeInt(int word, byte[] out, int outOff) {
        out[outOff] = (byte)(word >>> 24);
        out[outOff + 1] = (byte)(word >>> 16);
        out[outOff + 2] = (byte)(word >>> 8);
        out[outOff + 3] = (byte)word;
    }

    /**
     * The 64-bit length takes words 14 and 15. If word 14 is already used (wordIndex 15), the
     * block is compressed first and the length goes into a fresh zeroed block.
     */
    protected void setBitLength(final long bitLength) {
        if (wordIndex > 14) {
            processBlock();
        }

        schedule[14] = (int)(bitLength >>> 32);
        schedule[15] = (int)bitLength;
    }

    /**
     * Writes 20 bytes starting at outOffset, so out needs at least outOffset + 20 bytes.
     */
    public int outputDigest(byte[] out, int outOffset) {
        this.padMessage();

        writeInt(h0, out, outOffset);
        writeInt(h1, out, outOffset + 4);
        writeInt(h2, out, outOffset + 8);
        writeInt(h3, out, outOffset + 12);
        writeInt(h4, out, outOffset + 16);
        this.reset();
        return DIGEST_LENGTH;
    }

    /**
     * Called by the constructor and after each digest, so every message starts from the same
     * state.
     */
    public void reset() {

        byteCount = 0;
        bufferOffset = 0;
        for (int i = 0; i < buffer.length; ++i) {
            buffer[i] = 0;
        }

        /*
         * SHA-1 initial constants
         */
        h0 = 0x67452301;
        h1 = 0xefcdab89;
        h2 = 0x98badcfe;
        h3 = 0x10325476;
        h4 = 0xc3d2e1f0;

        wordIndex = 0;

        for (int i = 0; i != schedule.length; i++) {
            schedule[i] = 0;
        }

    }

    protected void processBlock() {
        // Expand 16 word block into 80 word block.
        for (int i = 16; i <= 79; i++) {
            // Each derived word is the XOR of four earlier words, rotated left by one.
            schedule[i] = rotateLeft((schedule[i - 3] ^ schedule[i - 8] ^ schedule[i - 14] ^ schedule[i - 16]), 1);
        }

        // Set up working variables.
        int A = h0;
        int B = h1;
        int C = h2;
        int D = h3;
        int E = h4;

        int idx = 0;

        // Rounds 0–19 use choose, 20–39 and 60–79 use parity, and 40–59 use majority. After each
        // round the five variables shift down, with B rotated by 30 into C.
        for (int j = 0; j <= 19; j++) {
            int t = ROUND1_K + rotateLeft(A, 5) + choose(B, C, D) + E + schedule[idx++];
            E = D;
            D = C;
            C = rotateLeft(B, 30);
            B = A;
            A = t;
        }

        for (int j = 20; j <= 39; j++) {
            int t = ROUND2_K + rotateLeft(A, 5) + parity(B, C, D) + E + schedule[idx++];
            E = D;
            D = C;
            C = rotateLeft(B, 30);
            B = A;
            A = t;
        }

        for (int j = 40; j <= 59; j++) {
            int t = ROUND3_K + rotateLeft(A, 5) + majority(B, C, D) + E + schedule[idx++];
            E = D;
            D = C;
            C = rotateLeft(B, 30);
            B = A;
            A = t;
        }

        for (int j = 60; j <= 79; j++) {
            int t = ROUND4_K + rotateLeft(A, 5) + parity(B, C, D) + E + schedule[idx++];
            E = D;
            D = C;
            C = rotateLeft(B, 30);
            B = A;
            A = t;
        }

        // The block result is added into the chaining values; int overflow provides the required
        // modulo 2^32 sum.
        h0 += A;
        h1 += B;
        h2 += C;
        h3 += D;
        h4 += E;

        // Zeroing the schedule leaves unused words at zero for the padding block, so padMessage
        // only has to write the marker and the length.
        wordIndex = 0;
        for (int i = 0; i != schedule.length; i++) {
            schedule[i] = 0;
        }
    }

    public void updateByte(byte in) {
        buffer[bufferOffset++] = in;

        if (bufferOffset == buffer.length) {
            processWord(buffer, 0);
            bufferOffset = 0;
        }

        byteCount++;
    }

    /**
     * Example: with one byte buffered and len 10, three bytes complete the word, one whole word
     * goes straight to processWord, and the last three stay buffered.
     */
    public void update(byte[] in, int inOff, int len) {
        //
        // fill the current word
        //
        while ((bufferOffset != 0) && (len > 0)) {
            updateByte(in[inOff]);

            len--;
            inOff++;
        }

        //
        // process whole words.
        //
        while (len > buffer.length) {
            processWord(in, inOff);

            inOff += buffer.length;
            len -= buffer.length;
            byteCount += buffer.length;
        }

        //
        // load in the remainder.
        //
        while (len > 0) {
            updateByte(in[inOff]);

            inOff++;
            len--;
        }
    }

    public void padMessage() {
        // The length is taken before padding because updateByte also raises byteCount. For 3 bytes
        // it is 24; 0x80 completes word 0, and the length fills words 14 and 15 of that same
        // block.
        long bitLength = (byteCount << 3);

        // add the pad bytes.
        updateByte((byte)128);

        // Zero bytes only fill out the current word; whole zero words come from the cleared
        // schedule.
        while (bufferOffset != 0) {
            updateByte((byte)0);
        }

        setBitLength(bitLength);

        processBlock();
    }

    /**
     * Hashes data together with anything already fed through update, then resets; a null array
     * throws.
     */
    public byte[] digest(byte[] data) {
        byte[] result = new byte[DIGEST_LENGTH];
        update(data, 0, data.length);
        outputDigest(result, 0);
        return result;
    }

    /**
     * Writes the digest from index 0, so result needs at least 20 bytes.
     */
    public void hashInto(byte[] result, final byte[] in) {
        update(in, 0, in.length);
        outputDigest(result, 0);
        return;
    }

    private int parity(int x, int y, int z) {
        return x ^ y ^ z;
    }

    private int majority(int x, int y, int z) {
        return(x & y) | (x & z) | (y & z);
    }

    private int rotateLeft(int x, int n) {
        // The unsigned shift stops the sign bit from spreading back in; n is 1, 5 or 30 here.
        return (x << n) | (x >>> (32 - n));
    }

    private int choose(int x, int y, int z) {
        return(x & y) | ((~x) & z);
    }

}
