package com.dalleria.mvaccine.crypto;

public final class HmacSha1 {

    public byte[] paddedKey;
    public int keyLength;
    public static final int BLOCK_SIZE = 64;
    Sha1Digest innerDigest;


	public HmacSha1(byte key[])
    {

			// Initialize hash object with input masked
	        paddedKey = new byte[BLOCK_SIZE];
	        if(key.length > BLOCK_SIZE){
	        	keyLength = BLOCK_SIZE;
	        } else {
	        	keyLength = key.length;
	        }
	        // copy the first keyLength bytes of key into paddedKey
	        System.arraycopy(key, 0, paddedKey, 0, keyLength);

	        byte masked[] = new byte[BLOCK_SIZE];
	        // xor with 0x36
	        for(int idx = 0; idx < BLOCK_SIZE; idx++){
	        	masked[idx] = (byte)(paddedKey[idx] ^ 0x36);
	        }
	        // init digest
	        innerDigest = new Sha1Digest();
			// feed the masked key into the inner digest
	        innerDigest.update(masked, 0, BLOCK_SIZE);
    }

    public byte[] digest()
    {

    	byte secondDigest[] = new byte[20];
        innerDigest.digest(secondDigest, 0);

        byte revMasked[] = new byte[BLOCK_SIZE];
        for(int i = 0; i < BLOCK_SIZE; i++){
        	revMasked[i] = (byte)(paddedKey[i] ^ 0x5c);
        }

        Sha1Digest digest2 = new Sha1Digest();
        digest2.update(revMasked, 0, BLOCK_SIZE);
        digest2.update(secondDigest, 0, 20);

        byte theDigest[] = new byte[20];
        digest2.digest(theDigest, 0);
		return theDigest;

    }

    public void update(byte b[])
    {
        innerDigest.update(b, 0, b.length);
    }
}
