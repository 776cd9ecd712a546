package com.priretec.fido.util;

class Base64Encoder extends Base64Coder {
    private static final int LINE_GROUPS = 19; // 19 groups of 4 characters: 76 characters a line

    final boolean padding;
    final boolean lineBreaks;
    final boolean crlf;
    private final byte[] alphabet;

    Base64Encoder(int flags, byte[] output) {
        this.buffer = output;
        this.padding = (flags & Base64Codec.flagNoPadding) == 0;
        this.lineBreaks = (flags & Base64Codec.flagNoWrap) == 0;
        this.crlf = (flags & Base64Codec.flagCrlf) != 0;
        String chars = (flags & Base64Codec.flagUrlSafe) == 0
                ? "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
                : "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        this.alphabet = chars.getBytes();
    }

    @Override
    public int maxOutputSize(int len) {
        return len * 8 / 5 + 10;
    }

    @Override
    public boolean process(byte[] input, int offset, int len, boolean finish) {
        int end = offset + len;
        int groups = 0;
        int i = offset;
        for (; i + 3 <= end; i += 3) {
            int v = ((input[i] & 0xff) << 16) | ((input[i + 1] & 0xff) << 8) | (input[i + 2] & 0xff);
            put(alphabet[(v >> 18) & 0x3f]);
            put(alphabet[(v >> 12) & 0x3f]);
            put(alphabet[(v >> 6) & 0x3f]);
            put(alphabet[v & 0x3f]);
            if (lineBreaks && ++groups == LINE_GROUPS) {
                newLine();
                groups = 0;
            }
        }
        int rest = end - i;
        if (rest > 0) {
            int v = (input[i] & 0xff) << 16;
            if (rest == 2) v |= (input[i + 1] & 0xff) << 8;
            put(alphabet[(v >> 18) & 0x3f]);
            put(alphabet[(v >> 12) & 0x3f]);
            if (rest == 2) put(alphabet[(v >> 6) & 0x3f]);
            else if (padding) put((byte) '=');
            if (padding) put((byte) '=');
            groups++;
        }
        if (lineBreaks && groups > 0) newLine();
        return true;
    }

    private void newLine() {
        if (crlf) put((byte) '\r');
        put((byte) '\n');
    }

    private void put(byte b) {
        buffer[position++] = b;
    }
}
