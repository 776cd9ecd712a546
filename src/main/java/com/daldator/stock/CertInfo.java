/*
 * Holds a result code and the DER and key byte arrays; initData zeroes each array's contents
 * before dropping the reference, so the old bytes are overwritten rather than left behind.
 */
package com.daldator.stock;

public class CertInfo {
	public int result;
	public byte[] der;
	public byte[] key;

	CertInfo() {
		initData();
	}

	public void initData() {
		result = 0;
		if (der != null) {
			for (int i = 0; i < der.length; i++)
				der[i] = 0;
			der = null;
		}
		if (key != null) {
			for (int i = 0; i < key.length; i++)
				key[i] = 0;
			key = null;
		}
	}
}
