/*
 * Does RSA in the native library "crypt", which the static block loads when the class initializes.
 * The keys sit in static fields, so every instance in the process shares one pair. initRSAKey asks
 * for a 1024-bit pair and splits the returned string, with each '#' as a delimiter, into the
 * public and private key.
 */
package net.jallanor.Blastsock;

import java.util.StringTokenizer;

import net.jallanor.screenshare.share.JallanorAVCLog;

public class JniRSA {
	private static String pubkey = "";
	private static String prikey = "";

	private static final String TAG = "KBOARD";

	 public native String RSAKeyGenerater(int keySize);

	public void initRSAKey() {
		String keyPair;
		try {
			int bitSize = 1024;

			keyPair = RSAKeyGenerater(bitSize);

			StringTokenizer st = new StringTokenizer(keyPair, "##");
			
			setPubkey(st.nextToken());
			setPrikey(st.nextToken());
			
		} catch (Exception e) {
			JallanorAVCLog.e(TAG, e.toString());
		}
	}


	static {
		System.loadLibrary("crypt");
	}
	
	public native String RSADecrypt(String key, String msg);
	public native String RSAEncrypt(String key, String msg);

	public String getPrikey() {
		return prikey;
	}

	public void setPrikey(String prikey) {
		JniRSA.prikey = prikey;
	}

	public String getPubkey() {
		return pubkey;
	}

	public void setPubkey(String string) {
		// Appends one space to the stored public key, and that string is what GetRSAPublicKey
		// returns and CryptRecvAESKey sends.
		JniRSA.pubkey = string + " ";
	}
}
