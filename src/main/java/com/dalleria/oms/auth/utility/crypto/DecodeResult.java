/*
 * Plain result holder filled by DerCodec reads; MpInt reads its header length, content length and
 * bytes.
 */
package com.dalleria.oms.auth.utility.crypto;

public class DecodeResult {
	public int headerLen = 0;
	public int dataLen = 0;
	public int bitCount = 0;
	public int offset = 0;
	public int signum = 0;
	public byte[] bytes = null;
	public boolean isNegative = false;
}
