/*
 * Computes a 20-byte SHA-1 digest incrementally. update and updateByte pack input bytes into
 * big-endian 32-bit words through a 4-byte buffer, and processWord stores them in the schedule
 * until 16 words form a block for processBlock. doFinal pads the message, appends the 64-bit bit
 * length, writes the five chaining words and then calls reset, so one instance can hash many
 * messages in turn. The chaining words, buffer and counters are shared mutable state, so an
 * instance must not be used by two callers at once.
 */
package com.dalleria.mvaccine.crypto;

/* SHA-1 message digest working on 4-byte words and 16-word blocks */
public final class Sha1Digest {
    private static final int DIGEST_LENGTH = 20;
    private int h0;
    private int h1;
    private int h2;
    private int h3;
    private int h4;
    private int[] schedule;
    private byte[] buffer;
    private int bufferLength;
    private int wordCount;
    private long byteCount;
    private static final int ROUND1_CONSTANT = 1518500249;
    private static final int ROUND2_CONSTANT = 1859775393;
    private static final int ROUND3_CONSTANT = -1894007588;
    private static final int ROUND4_CONSTANT = -899497514;

    private int rotl(int value, int bits) {
        // Only called with bits 5, 30 and 1, so both shift counts stay within 1..31.
        return value << bits | value >>> 32 - bits;
    }

    private int choose(int x, int y, int z) {
        return x & y | ~x & z;
    }

    private int parity(int x, int y, int z) {
        return x ^ y ^ z;
    }

    private int majority(int x, int y, int z) {
        return x & y | x & z | y & z;
    }

    private void putInt(int value, byte[] out, int offset) {
        out[offset] = (byte)(value >>> 24);
        out[offset + 1] = (byte)(value >>> 16);
        out[offset + 2] = (byte)(value >>> 8);
        out[offset + 3] = (byte)value;
    }

    protected void processBlock() {
        // expand the 16 input words to 80
        for(int i = 16; i <= 79; ++i) {
            // Expands the 16 message words into the remaining 64 schedule entries, each the XOR of
            // four earlier words rotated left by 1.
            this.schedule[i] = this.rotl(this.schedule[i - 3] ^ this.schedule[i - 8] ^ this.schedule[i - 14] ^ this.schedule[i - 16], 1);
        }

        int a = this.h0;
        int b = this.h1;
        int c = this.h2;
        int d = this.h3;
        int e = this.h4;

        // Each of the four 20-step loops mixes a different boolean function and constant into the
        // working variables a..e.
        for(int i = 0; i <= 19; ++i) {
            int t = this.rotl(a, 5) + this.choose(b, c, d) + e + this.schedule[i] + 1518500249;
            e = d;
            d = c;
            c = this.rotl(b, 30);
            b = a;
            a = t;
        }

        for(int i = 20; i <= 39; ++i) {
            int t = this.rotl(a, 5) + this.parity(b, c, d) + e + this.schedule[i] + 1859775393;
            e = d;
            d = c;
            c = this.rotl(b, 30);
            b = a;
            a = t;
        }

        for(int i = 40; i <= 59; ++i) {
            int t = this.rotl(a, 5) + this.majority(b, c, d) + e + this.schedule[i] + -1894007588;
            e = d;
            d = c;
            c = this.rotl(b, 30);
            b = a;
            a = t;
        }

        for(int i = 60; i <= 79; ++i) {
            int t = this.rotl(a, 5) + this.parity(b, c, d) + e + this.schedule[i] + -899497514;
            e = d;
            d = c;
            c = this.rotl(b, 30);
            b = a;
            a = t;
        }

        // Adds the block result into the running chaining state, then clears the schedule and word
        // count so the next block starts from zero.
        this.h0 += a;
        this.h1 += b;
        this.h2 += c;
        this.h3 += d;
        this.h4 += e;
        this.wordCount = 0;

        for(int i = 0; i != this.schedule.length; ++i) {
            this.schedule[i] = 0;
        }

    }

    protected void writeLength(long bitLength) {
        // Words 14 and 15 hold the length, so with 15 words already used the current block is
        // finished first. For example, a 56-byte message pads to 60 bytes, which is 15 words, so
        // the length goes into a fresh block.
        if(this.wordCount > 14) {
            this.processBlock();
        }

        this.schedule[14] = (int)(bitLength >>> 32);
        this.schedule[15] = (int)bitLength;
    }

    protected void processWord(byte[] in, int offset) {
        // The first byte is not masked because shifting by 24 drops its sign-extended bits.
        this.schedule[this.wordCount++] = in[offset] << 24 | (in[offset + 1] & 255) << 16 | (in[offset + 2] & 255) << 8 | in[offset + 3] & 255;
        if(this.wordCount == 16) {
            this.processBlock();
        }

    }

    /**
     * Loads the fixed starting chaining values and clears all counters and buffers.
     */
    public void reset() {
        this.byteCount = 0L;
        this.bufferLength = 0;

        for(int i = 0; i < this.buffer.length; ++i) {
            this.buffer[i] = 0;
        }

        this.h0 = 1732584193;
        this.h1 = -271733879;
        this.h2 = -1732584194;
        this.h3 = 271733878;
        this.h4 = -1009589776;
        this.wordCount = 0;

        for(int i = 0; i != this.schedule.length; ++i) {
            this.schedule[i] = 0;
        }

    }

    /**
     * Allocates a 20-byte result and finishes the digest, which also resets this instance.
     */
    public byte[] digest(byte[] input)
    {
        byte[] result = new byte[DIGEST_LENGTH];
        update(input, 0, input.length);
        doFinal(result, 0);
        return result;
    }

    public void updateAndFinish(byte[] out, byte[] input) {
        update(input, 0, input.length);
        doFinal(out, 0);
    }

    public void updateByte(byte value) {
        this.buffer[this.bufferLength++] = value;
        if(this.bufferLength == this.buffer.length) {
            this.processWord(this.buffer, 0);
            this.bufferLength = 0;
        }

        ++this.byteCount;
    }

    public void update(byte[] in, int offset, int length) {
        // Tops up a partly filled word byte by byte before switching to whole-word reads.
        while(this.bufferLength != 0 && length > 0) {
            this.updateByte(in[offset]);
            ++offset;
            --length;
        }

        // Uses a strict greater-than, so a tail of 1 to 4 bytes always goes through updateByte.
        while(length > this.buffer.length) {
            this.processWord(in, offset);
            offset += this.buffer.length;
            length -= this.buffer.length;
            this.byteCount += (long)this.buffer.length;
        }

        while(length > 0) {
            this.updateByte(in[offset]);
            ++offset;
            --length;
        }

    }

    public void pad() {
        // The length is taken before the 0x80 marker byte, because updateByte also increments
        // byteCount.
        long bitLength = this.byteCount << 3;
        this.updateByte((byte)-128);

        // Zero bytes are added until the marker's word is complete.
        while(this.bufferLength != 0) {
            this.updateByte((byte)0);
        }

        this.writeLength(bitLength);
        this.processBlock();
    }

    /**
     * Writes 20 bytes at offset in big-endian order and returns that count.
     */
    public int doFinal(byte[] out, int offset) {
        this.pad();
        this.putInt(this.h0, out, offset);
        this.putInt(this.h1, out, offset + 4);
        this.putInt(this.h2, out, offset + 8);
        this.putInt(this.h3, out, offset + 12);
        this.putInt(this.h4, out, offset + 16);
        this.reset();
        return 20;
    }

    public Sha1Digest() {
        // The schedule holds 80 words because processBlock expands 16 input words into 80.
        this.schedule = new int[80];
        this.buffer = new byte[4];
        this.bufferLength = 0;
        this.reset();
    }
}
