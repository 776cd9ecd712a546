/*
 * Abstract Base64 stage holding the output buffer and write position that Base64Codec reads.
 */
package com.priretec.fido.util;

abstract class Base64Coder {

    public byte[] buffer;
    public int position;

    public abstract boolean process(byte[] input, int offset, int len, boolean finish);

    public abstract int maxOutputSize(int len);
}
