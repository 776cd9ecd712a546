/*
 * Produces pseudo-random byte streams: each instance takes a random 20-byte seed from the shared
 * SecureRandom, and generate() fills its output block by block. Each block is the Sha1 digest of a
 * hex-encoded counter and fixed bytes, followed by the seed. The counter advances once per block,
 * so successive calls continue the stream rather than repeat it.
 */
package com.dalleria.wellavik.onepass.sdk.common;

import java.security.SecureRandom;

public class KeyStreamGenerator {
    private static final SecureRandom secureRandom = new SecureRandom();
    /**
     * Static, so setting it switches every instance to returning ASCII '0' characters (byte 48),
     * not zero bytes.
     */
    public static boolean zeroFill = false;

    public int blockSize = 20;
    public byte[] seed = new byte[20];
    public byte[] buffer = new byte[blockSize];
    public short counter =0;
    public KeyStreamGenerator() {
        secureRandom.nextBytes(seed);
        counter = 0;
    }

    public KeyStreamGenerator(short index_) {
        secureRandom.nextBytes(seed);
        counter = index_;
    }

    public byte[] generate(int cnt) {
        if(zeroFill) {
            byte[] result_ = new byte[cnt];
            for(int i=0; i<cnt; ++i) result_[i] = (byte)('0');
            return result_;
        }
        else {
            byte[] result_ = new byte[cnt];
            int done_ = 0;
            int left_ = 0;

            // The strict '>' leaves the last block to the if below: cnt=45 copies 20, 20, then 5;
            // cnt=40 copies 20 here and 20 after; cnt=0 returns an empty array.
            while ((left_ = cnt - done_) > blockSize) {
                refillBlock();
                System.arraycopy(buffer, 0, result_, done_, blockSize);
                done_ += blockSize;
            }

            if (left_ > 0) {
                refillBlock();
                System.arraycopy(buffer, 0, result_, done_, left_);
            }

            return result_;
        }
    }

    void refillBlock() {
        byte[] b = new byte[10];

        // Four uppercase hex digits of the counter's 16 bits, e.g. 0x1A2F gives "1A2F"; after
        // 32767 the short wraps to -32768, which encodes as "8000".
        b[0] = (byte) ((counter >> 12) & 0xF);
        b[1] = (byte) ((counter >> 8) & 0xF);
        b[2] = (byte) ((counter >> 4) & 0xF);
        b[3] = (byte) (counter & 0xF);
        counter++;
        b[0] += (b[0] < 10) ? '0' : 'A' - 10;
        b[1] += (b[1] < 10) ? '0' : 'A' - 10;
        b[2] += (b[2] < 10) ? '0' : 'A' - 10;
        b[3] += (b[3] < 10) ? '0' : 'A' - 10;
        b[4] = 14;
        b[5] = 2;
        b[6] = 5;
        b[7] = 10;
        b[8] = 12;
        b[9] = 13;

        Sha1 sha1_ = new Sha1();
        sha1_.update(b, 0, b.length);
        sha1_.update(seed, 0, seed.length);
        sha1_.outputDigest(buffer, 0);
    }
}
