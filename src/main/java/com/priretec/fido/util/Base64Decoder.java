package com.priretec.fido.util;

class Base64Decoder extends Base64Coder {
    private final boolean urlSafe;

    Base64Decoder(int flags, byte[] output) {
        this.buffer = output;
        this.urlSafe = (flags & Base64Codec.flagUrlSafe) != 0;
    }

    @Override
    public int maxOutputSize(int len) {
        return len * 3 / 4 + 10;
    }

    private int valueOf(int c) {
        if (c >= 'A' && c <= 'Z') return c - 'A';
        if (c >= 'a' && c <= 'z') return c - 'a' + 26;
        if (c >= '0' && c <= '9') return c - '0' + 52;
        if (c == (urlSafe ? '-' : '+')) return 62;
        if (c == (urlSafe ? '_' : '/')) return 63;
        return -1;
    }

    /** Decodes the whole input; false when it holds a character outside the alphabet or a broken end. */
    @Override
    public boolean process(byte[] input, int offset, int len, boolean finish) {
        int bits = 0;
        int count = 0;
        boolean ended = false;
        for (int i = offset; i < offset + len; i++) {
            int c = input[i] & 0xff;
            if (c == ' ' || c == '\n' || c == '\r' || c == '\t') continue;
            if (c == '=') {
                ended = true;
                continue;
            }
            int v = valueOf(c);
            if (v < 0 || ended) return false;
            bits = (bits << 6) | v;
            if (++count == 4) {
                put((byte) (bits >> 16));
                put((byte) (bits >> 8));
                put((byte) bits);
                bits = 0;
                count = 0;
            }
        }
        if (count == 1) return false;
        if (count == 2) {
            put((byte) (bits >> 4));
        } else if (count == 3) {
            put((byte) (bits >> 10));
            put((byte) (bits >> 2));
        }
        return true;
    }

    private void put(byte b) {
        if (position == buffer.length) {
            buffer = java.util.Arrays.copyOf(buffer, buffer.length + 3);
        }
        buffer[position++] = b;
    }
}
