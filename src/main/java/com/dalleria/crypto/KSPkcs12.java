/*
 * Wraps the native PKCS#12 PFX calls. Decoding has KSNative fill fixed 2048-byte scratch buffers,
 * sizes each DER item from its header with KSDer, and keeps trimmed copies in the fields the
 * getters return. Encoding returns the native output cut to the length the native call reports. A
 * negative native return becomes an RSKSWException carrying that code, and the fields persist
 * across calls until reset clears them.
 */
package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWUtils;

public final class KSPkcs12
{
	/**
	 * Set by the decode methods and cleared by reset; the getters hand back these arrays
	 * themselves, not copies.
	 */
	private byte[] cert = null;
	private byte[] priKey = null;
	private byte[] kmCert = null;
	private byte[] kmKey = null; 
	
	public byte[] getCert() {
		return this.cert;
	}

	public byte[] getKmCert() {
		return this.kmCert;
	}

	public byte[] getKmKey() {
		return this.kmKey;
	}

	public byte[] getPriKey() {
		return this.priKey;
	}
	
	/**
	 * Returns the native result code, which is zero or positive whenever no exception is thrown.
	 */
	public int RSKSW_PKCS12_PFX_Decode(byte[] pfx, int pfxLen, byte[] pw, int pwLen) throws RSKSWException
	{
		byte[] cert = new byte[2048];
		byte[] priKey = new byte[2048];
		
		int rliRet = 0;
		
		if ((rliRet = KSNative.getInstance().pkcs12PFXDecode(priKey, cert, pfx, pfxLen, pw, pwLen)) < 0)
			throw new RSKSWException(rliRet);
		
		// Each size is the length read at offset 1 of the DER item plus four, so a length of 1200
		// gives a 1204-byte array; bytes past that in the 2048-byte buffer are dropped.
		this.cert = new byte[KSDer.getLen(cert, 1).len + 4];
		this.priKey = new byte[KSDer.getLen(priKey, 1).len + 4];
		
		System.arraycopy(cert, 0, this.cert, 0, this.cert.length);
		System.arraycopy(priKey, 0, this.priKey, 0, this.priKey.length);
		
		return rliRet;
	}
	
	public int RSKSW_PKCS12_PFX_DecodeEx(byte[] pfx, int pfxLen, byte[] pw, int pwLen, int level) throws RSKSWException
	{
		byte[] cert = new byte[2048];
		byte[] priKey = new byte[2048];
		byte[] kmCert = new byte[2048];
		byte[] kmKey = new byte[2048];

		int ret = 0;
		
		// The level argument goes to the native decoder unchanged.
		ret = KSNative.getInstance().pkcs12PFXDecodeEx(priKey, cert, kmKey, kmCert, pfx, pfxLen, pw, pwLen, level);

		if (ret < 0)
			throw new RSKSWException(ret);
		
		int certsersize = KSDer.getLen(cert, 1).len + 4;
		int privFKeysize = KSDer.getLen(priKey, 1).len + 4;
		int keymanagementCertSize = 0;
		int keymanagementKeySize = 0;
		
		// The key-management parts are kept only when both buffers begin with an ASN prefix;
		// otherwise kmCert and kmKey keep whatever an earlier decode stored, so call reset first
		// when stale values matter.
		if(RSKSWUtils.isAsnPrefix(kmCert) && RSKSWUtils.isAsnPrefix(kmKey) )
		{
			keymanagementCertSize = KSDer.getLen(kmCert, 1).len + 4;
			keymanagementKeySize = KSDer.getLen(kmKey, 1).len + 4;
		}
		
		this.cert = new byte[certsersize];
		this.priKey = new byte[privFKeysize];
		if(keymanagementCertSize != 0 && keymanagementKeySize != 0)
		{
			this.kmCert = new byte[keymanagementCertSize];
			this.kmKey = new byte[keymanagementKeySize];
		}
		
		System.arraycopy(cert, 0, this.cert, 0, certsersize);
		System.arraycopy(priKey, 0, this.priKey, 0, privFKeysize);
		if(keymanagementCertSize != 0 && keymanagementKeySize != 0) {
			System.arraycopy(kmCert, 0, this.kmCert, 0, keymanagementCertSize);
			System.arraycopy(kmKey, 0, this.kmKey, 0, keymanagementKeySize);
		}
		
		return ret;
	}
	
	public byte[] RSKSW_PKCS12_PFX_EncodeEx(byte[] signCert, int signCert_len_value, byte[] signPriKey, int signPriKey_len_value, byte[] kmCert, int kmCert_len_value, byte[] kmPriKey, int kmPriKey_len_value, byte[] pw, int pwLen) throws RSKSWException {
		
		int ret = 0;
		
		// The native encoder writes into this 8192-byte buffer and returns the number of bytes
		// used, which sizes the copy below.
		byte[] pfx = new byte[8192];
		
		if((ret = KSNative.getInstance().pkcs12PFXEncodeEx(pfx, signPriKey, signPriKey_len_value, signCert, signCert_len_value, kmPriKey, kmPriKey_len_value, kmCert, kmCert_len_value, pw, pwLen)) < 0)
			throw new RSKSWException(ret);

		byte[] rResult = new byte[ret];
		System.arraycopy(pfx, 0, rResult, 0, ret);
		
		return rResult;
	}
	
	public void reset() {
		this.cert = null;
		this.priKey = null;
		this.kmCert = null;
		this.kmKey = null;
	}

	public byte[] RSKSW_PKCS12_PFX_Encode(byte[] cert, int cert_len_value, byte[] priKey, int priKey_len_value, byte[] pw, int pwLen) throws RSKSWException {
		
		int ret = 0;
		
		byte[] pfx = new byte[8192];
		
		if((ret = KSNative.getInstance().pkcs12PFXEncode(pfx, priKey, priKey_len_value, cert, cert_len_value, pw, pwLen)) < 0)
			throw new RSKSWException(ret);

		byte[] rResult = new byte[ret];
		System.arraycopy(pfx, 0, rResult, 0, ret);
		
		return rResult;
	}
}
