package com.dalleria.mvaccine.crypto;

import java.io.UnsupportedEncodingException;

public final class StringResolver {

	byte[] cipherBytes;
	byte[] output;
	String key = "";
	 String iv = "";

	public StringResolver()
	{

	}


	public String decrypt()
	{
		AesCipher oAes = new AesCipher();
		try {
			output = oAes.decrypt(cipherBytes, key.getBytes(), iv.getBytes());
		} catch (CryptoException e) {
			e.printStackTrace();
		}
		try {
			return new String(output, CryptoException.decode(""));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}

	}

	public void encode(String sInput)
	{
		byte[] theInput =sInput.getBytes();

		AesCipher oAes = new AesCipher();

		try {
			cipherBytes = oAes.encrypt(theInput, key.getBytes(), iv.getBytes());
			oAes.encrypt(theInput, key.getBytes(), iv.getBytes());
			output = oAes.decrypt(cipherBytes, key.getBytes(), iv.getBytes());
		} catch (CryptoException e) {
			e.printStackTrace();
		}


	}

    public static String resolve(Object obj) {
        String s = (String)obj;
        int i = s.length();
        char ac[] = new char[i];
        for(int j = i - 1; j >= 0;)
        {
            ac[j] = (char)(s.charAt(j) ^ 0xc);
            j--;
            if(j < 0){
            	break;
            }
            ac[j] = (char)(s.charAt(j) ^ 0x7c);
            j--;
        }

        return new String(ac);
    }
}
