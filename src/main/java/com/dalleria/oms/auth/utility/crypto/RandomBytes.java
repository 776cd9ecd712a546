/*
 * Produces byte arrays of the requested length from one shared SecureRandom, refilled 20 bytes at
 * a time through a per-instance buffer, unless the static zeroFill flag is set.
 */
package com.dalleria.oms.auth.utility.crypto;

import java.security.SecureRandom;

public class RandomBytes {
	public static boolean zeroFill = false;

	private static final SecureRandom secureRandom = new SecureRandom();

	/** Bytes produced per digest block */
	public int blockSize = 20; 
	public short counter;
	public byte[] seed = {}; // Seed bytes
	public byte[] buffer = new byte[20];
	

	public RandomBytes() {
		counter = 0;
	}

	
	public RandomBytes(short counter) {
		this.counter = counter;
	}

	
	public byte[] generateBytes(int requestedLength){
		// zeroFill is static, so turning it on makes every instance return arrays filled with
		// 0x30.
		if(zeroFill){
			byte[] tmp = new byte[requestedLength];
			for(int i=0;i<tmp.length;i++){
				tmp[i] = (byte) 0x30;
			}
			return tmp;
		}else{
			byte[] rand = new byte[requestedLength];
			int index=0;
	
			// A request of 45 takes two full 20-byte blocks and then 5 bytes of a third. blockSize
			// must not exceed the 20-byte buffer.
			while ((requestedLength - index) > blockSize) {
				this.fillBuffer();
				System.arraycopy(buffer, 0, rand, index, blockSize);
				index += blockSize;
			}
	
			if ((requestedLength - index) > 0) {
				this.fillBuffer();
				System.arraycopy(this.buffer, 0, rand, index, requestedLength - index);
	
			}
			
			return rand;
		}	
	}
	

	void fillBuffer(){
		secureRandom.nextBytes(this.buffer);
	}
}
