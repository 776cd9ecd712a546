/*
 * Encrypts and decrypts data with AES under a 16-byte key derived from a password and salt, using
 * PKCS#7-style padding. There are two key derivations: deriveKey repeats SHA-1 and also sets
 * this.iv according to mode, while pbkdf2 runs HMAC-SHA1 block derivation and leaves this.iv
 * unchanged. encrypt, encryptWithIterations and decryptWithIterations use deriveKey.
 * encryptPadded, encryptPaddedWithIterations and decrypt use pbkdf2, so they need an iv already in
 * place, for example from the constructor.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.dalleria.oms.asm.context.LockStatusContext;
import com.dalleria.oms.auth.db.KeyDescriptor;

public class PasswordCipher {
	public static final int VERSION_3 = 3;
	public static final int VERSION_4 = 4;
	public static final int VERSION_12 = 12;
	public static final int VERSION_13 = 13;
	public static final int VERSION_15 = 15;
	
	public byte[] iv;
	public int mode = VERSION_15;
	

	public PasswordCipher() {
	}

	
	public PasswordCipher(byte[] iv) {
		mode = VERSION_4;
		// Only the first 16 bytes of the given array are copied, so it must hold at least 16.
		this.iv = new byte[16];
		System.arraycopy(iv, 0, this.iv, 0, (this.iv).length);
	}

	
	public byte[] encrypt(byte[] data, byte[] password, byte[] salt) throws CryptoException {
		return encryptWithIterations(data, password, salt, 1024);
	}
	
	
	public byte[] encryptWithIterations(byte[] data, byte[] password, byte[] salt, int iterations) throws CryptoException {
		// deriveKey must run before encryption because it replaces this.iv.
		byte[] key = deriveKey(password, salt, iterations, 16);

		// PK7
		int pad = 16 - data.length % 16;
		// pad is always between 1 and 16. A 20-byte input gets 12 bytes of 0x0C to reach 32, and a
		// 32-byte input gets a full block of 0x10 to reach 48.
		byte[] paddedData = new byte[data.length + pad];
		System.arraycopy(data, 0, paddedData, 0, data.length);
		for (int j = 0; j < pad; j++) {
			paddedData[data.length + j] = (byte) pad;
		}

		AesCipher aes = new AesCipher();
		byte[] encrypted = aes.encrypt(paddedData, this.iv, key);

		DebugLog.trace(LockStatusContext.decode(""));
		DebugLog.traceBytes(KeyDescriptor.xorTransform(""), iv);
		DebugLog.traceBytes(LockStatusContext.decode(""), salt);
		DebugLog.trace(KeyDescriptor.xorTransform("")+iterations);
		
		// The key, this.iv and the caller's salt array are all zeroed after use. The caller's salt
		// cannot be reused, and this.iv holds zeros until the next deriveKey call.
		for (int i = 0; i < key.length; i++){
			key[i] = 0;
		}
		for (int i = 0; i < this.iv.length; i++){
			this.iv[i] = 0;
		}
		for (int i = 0; i < salt.length; i++){
			salt[i] = 0;
		}
		
		DebugLog.traceBytes(LockStatusContext.decode(""), key);
		DebugLog.traceBytes(KeyDescriptor.xorTransform(""), iv);
		DebugLog.traceBytes(LockStatusContext.decode(""), salt);
		DebugLog.trace(KeyDescriptor.xorTransform("")+0);
		
		return encrypted;
	}
	
	
	public byte[] encryptPadded(byte[] data, byte[] password, byte[] salt) throws CryptoException {
		return encryptPaddedWithIterations(data, password, salt, 1024);
	}
	
	
	public byte[] encryptPaddedWithIterations(byte[] data, byte[] password, byte[] salt, int iterations) throws CryptoException {
		// pbkdf2 does not set this.iv, so the iv from the constructor or an earlier call is used.
		byte[] key = pbkdf2(password, salt, iterations, 16);

		// PK7
		int pad = 16 - data.length % 16;
		byte[] paddedData = new byte[data.length + pad];
		System.arraycopy(data, 0, paddedData, 0, data.length);
		for (int j = 0; j < pad; j++) {
			paddedData[data.length + j] = (byte) pad;
		}

		AesCipher aes = new AesCipher();
		byte[] encrypted = aes.encrypt(paddedData, this.iv, key);

		return encrypted;
	}

	
	public byte[] decryptWithIterations(byte[] data, byte[] password, byte[] salt, int iterations) throws CryptoException {
		byte[] key = deriveKey(password, salt, iterations, 16);

		AesCipher aes = new AesCipher();
		byte[] out = aes.decrypt(data, this.iv, key);
		
		int pad = out[out.length-1] & 0xff;// 1바이트로 변환
		// The plaintext must begin with a DER SEQUENCE tag; any other first byte yields null.
		if(out[0] != 0x30){
            return null;
        }
		
		//패딩 체크
		for(int i = 0;i<pad;i++){
			// Each of the last pad bytes must equal pad. For 48 bytes ending in sixteen 0x10
			// bytes, the result is the first 32. A last byte of 0 strips nothing.
			if(out[out.length-1-i] != (byte) (pad)){
				return null;
			}
		}
		
        byte[] rtn = new byte[out.length-pad];
        System.arraycopy(out, 0, rtn, 0, rtn.length);
		return rtn;
	}

	
	public byte[] decrypt(byte[] edata, byte[] password, byte[] salt, int iterations) throws CryptoException {
		DebugLog.traceBytes(KeyDescriptor.xorTransform(""), edata);
		DebugLog.trace(LockStatusContext.decode(""));
		DebugLog.traceBytes(KeyDescriptor.xorTransform(""), salt);
		DebugLog.trace(LockStatusContext.decode("")+iterations);
		
		byte[] key = pbkdf2(password, salt, iterations, 16);

		AesCipher aes = new AesCipher();
		byte[] out = aes.decrypt(edata, this.iv, key);
		
		int pad = out[out.length-1] & 0xff;// 1바이트로 변환
		
		// decrypted data must start with a DER SEQUENCE tag
		if(out[0] != 0x30){
			DebugLog.logWithTag(KeyDescriptor.xorTransform(""), LockStatusContext.decode(""));
			return null;
        }
		
		//패딩 체크
		for(int i = 0;i<pad;i++){
			if(out[out.length-1-i] != (byte) (pad)){
				DebugLog.logWithTag(KeyDescriptor.xorTransform(""), LockStatusContext.decode(""));
				return null;
			}
		}
		
        byte[] rtn = new byte[out.length-pad];
        System.arraycopy(out, 0, rtn, 0, rtn.length);
        DebugLog.trace(KeyDescriptor.xorTransform(""));
		return rtn;
	}

	
	public byte[] deriveKey(byte[] password, byte[] salt, int iterations, int size) throws CryptoException {
		DebugLog.trace(LockStatusContext.decode(""));
		DebugLog.trace(KeyDescriptor.xorTransform(""));
		DebugLog.traceBytes(LockStatusContext.decode(""), salt);
		DebugLog.trace(KeyDescriptor.xorTransform("")+iterations);
		
		// A SHA-1 digest is 20 bytes, so no larger key can be cut from it.
		if(size > 20 && mode == VERSION_4){
			throw new CryptoException(LockStatusContext.decode(""));
		}else if(size > 20 && mode == VERSION_15){
			throw new CryptoException(LockStatusContext.decode(""));
		}
		
		if(mode != VERSION_4 && mode != VERSION_15){
			throw new CryptoException(KeyDescriptor.xorTransform(""));
		}
		
		byte[] pass = new byte[password.length + salt.length];
		System.arraycopy(password, 0, pass, 0, password.length);
		System.arraycopy(salt, 0, pass, password.length, salt.length);
		byte[] key;
		Sha1Digest sha1 = new Sha1Digest();

		// The key is SHA-1 of password followed by salt, hashed again iterations − 1 times. With
		// 1024 that makes 1024 digests in all; iterations of 1 or less gives a single digest.
		key = sha1.digest(pass);
		for (int i = 1; i < iterations; i++) {
			byte[] tmp = sha1.digest(key);
			key = tmp;
		}
		
		byte[] keyval = new byte[size];
		System.arraycopy(key, 0, keyval, 0, size);

		if(mode == VERSION_4){
			this.iv = new byte[16];
			// In VERSION_4 the iv is the first 16 bytes of a fixed decoded constant, the same for
			// every password.
			System.arraycopy(LockStatusContext.decode("").getBytes(), 0, this.iv, 0, 16);
		}else if(mode == VERSION_15){
			byte[] salt1 = new byte[4];
			// In VERSION_15 the iv comes from the last four bytes of the full 20-byte digest,
			// hashed once more and cut to 16 bytes.
			System.arraycopy(key, 16, salt1, 0, salt1.length);
			
			byte[] salt1Hash = sha1.digest(salt1);
			this.iv = new byte[16];
			System.arraycopy(salt1Hash, 0, this.iv, 0, 16);
		}else{
			throw new CryptoException(KeyDescriptor.xorTransform(""));
		}
		DebugLog.trace(LockStatusContext.decode(""));
		DebugLog.trace(KeyDescriptor.xorTransform(""));
		
		return keyval;
	}

	
	public byte[] pbkdf2(byte[] pass, byte[] salt, int iteration, int keylen) throws CryptoException {
		byte[] rtn = new byte[keylen];
		int hs = 20;
		byte[] bytes1;

		byte[] digest = new byte[hs];
		byte[] blockIndex;
		int i = 1;
		int count = 0;

		// Each pass builds one 20-byte block for index i, written big-endian starting from 1. A
		// keylen of 16 needs one block cut to 16 bytes; a keylen of 40 needs two full blocks.
		while (keylen > 0) {
			blockIndex = new byte[4];
			blockIndex[0] = (byte) (i >>> 24);
			blockIndex[1] = (byte) (i >>> 16);
			blockIndex[2] = (byte) (i >>> 8);
			blockIndex[3] = (byte) (i);
			byte[] m_hmacBuff = null;
			// H
			HmacSha1 hmac = new HmacSha1(pass);
			hmac.update(salt);
			hmac.update(blockIndex);
			m_hmacBuff = hmac.digest();

			// digest starts as HMAC(pass, salt || index), and each later round HMACs the previous
			// output and XORs it in, so an iteration of 1 keeps only the first value.
			System.arraycopy(m_hmacBuff, 0, digest, 0, hs);
			// F*
			for (int j = 2; j <= iteration; j++) {
				hmac = new HmacSha1(pass);
				hmac.update(m_hmacBuff);
				bytes1 = hmac.digest();
				System.arraycopy(bytes1, 0, m_hmacBuff, 0, hs);
				for (int n = 0; n < hs; n++) {
					digest[n] ^= m_hmacBuff[n];
				}
			}

			if (keylen < hs) {
				System.arraycopy(digest, 0, rtn, count, keylen);
				count = count + keylen;
				keylen = 0;
			} else {
				System.arraycopy(digest, 0, rtn, count, hs);
				keylen = keylen - hs;
				count += 20;
			}
			i++;
		}

		return rtn;
	}
	

	public void setMode(int mode) {
		this.mode = mode;
	}


	public int getMode() {
		return this.mode;
	}
}
