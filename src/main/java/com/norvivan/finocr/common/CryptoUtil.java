/*
 * Converts text and bytes to and from AES ciphertext, gives the result as lowercase hex or Base64,
 * and turns strings of letter pairs back into digits using the transChar table. Most encode and
 * decode methods build a fresh Cipher through getCipher. That cipher pairs the UTF-8 bytes of the
 * key string with the shared ivBytes in CBC mode with PKCS5 padding. Text encrypted by AES_Encode
 * decodes with the same key through AES_Decode, or through decode and decodeAES once
 * getBase64encode turns the hex into Base64. encrypt and decrypt work apart from getCipher: they
 * request plain "AES", leaving mode and padding to the provider, and pass no IV. No method writes
 * to the static fields, and each call creates its own Cipher.
 */
package com.norvivan.finocr.common;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

	private static final String transformation = "AES/CBC/PKCS5Padding";
	private static final String algorithm = "AES";
    /**
     * Shared IV for every CBC cipher created in getCipher, decode and decodeAES; decryption
     * succeeds only because encryption used these same bytes.
     */
    private static byte[] ivBytes =  new byte[]{0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0, 0x0};
    // 두 글자씩 0~9 숫자에 대응하는 변환 테이블
    private static final  char[] transChar = new char[]{'Q', 'T', 'E', 'R', 'N', 'E', 'L', 'H', 'V', 'D', 'D', 'N', 'S', 'P', 'B', 'M', 'E', 'S', 'G', 'T'};

    //문자를 암호화하는 함수
    public static String AES_Encode(String str, String enkey)
            throws Exception {
    	
        // Text is encoded as UTF-8 to match the UTF-8 decoding in AES_Decode; the hex result is
        // twice the padded ciphertext length, e.g. 5 bytes of text pad to one 16-byte block and
        // give 32 hex chars, while 16 bytes pad to 32 and give 64.
        byte[] textBytes = str.getBytes(DefValue.UTF8);
        
        Cipher cipher = CryptoUtil.getCipher(enkey, Cipher.ENCRYPT_MODE);
        String encString = CryptoUtil.byte2HexStr(cipher.doFinal(textBytes));

        // Only a hint to the runtime to collect garbage; the returned value does not depend on it.
        Runtime.getRuntime().gc();
        
        return encString;
    }
    
    public static String AES_Encode(byte[] bytes, String enkey)
            throws Exception {
        // Same steps as the String overload but on raw bytes, so no charset conversion takes
        // place.
        Cipher cipher = CryptoUtil.getCipher(enkey , Cipher.ENCRYPT_MODE);
        byte[] encrypyedBytes = cipher.doFinal(bytes);
        String encString = CryptoUtil.byte2HexStr(encrypyedBytes);
        
        Runtime.getRuntime().gc();
        
        return encString;
    }    
    
    /**
     * Returns the raw ciphertext instead of hex; with PKCS5 padding its length is always a
     * multiple of 16.
     */
    public static byte[] AES_Encode_Byte(byte[] bytes, String enkey) throws Exception {
        Cipher cipher = CryptoUtil.getCipher(enkey , Cipher.ENCRYPT_MODE);
        byte[] encrypyedBytes = cipher.doFinal(bytes);
        
        Runtime.getRuntime().gc();
        
        return encrypyedBytes;
    }    

    
    //문자열로 표현된 hex 형태의 비트열을 복호화하는 함수
    public static String AES_Decode(String str , String enkey)
            throws Exception {
    	
        // Input is hex as produced by AES_Encode; a wrong key usually fails the padding check in
        // doFinal and throws BadPaddingException instead of returning text.
        byte[] textBytes = CryptoUtil.hexStr2Byte(str);
        
        byte[] decString = CryptoUtil.getCipher(enkey , Cipher.DECRYPT_MODE).doFinal(textBytes);
        String outstr = new String(decString , DefValue.UTF8);

        // The plaintext bytes are overwritten with zeros once outstr holds its own decoded copy;
        // the returned String itself cannot be wiped.
        for(int i = 0; i < decString.length; i++) {
        	decString[i] = 0;
        }
        Runtime.getRuntime().gc();
        
        return outstr;
    }
    
    public static byte[] AES_Decode_Byte(byte[] byteEnc , String enkey)
            throws Exception {
    	
        // Unlike AES_Decode, the decrypted array is returned without being zeroed, so clearing it
        // is left to the caller.
        byte[] decString = CryptoUtil.getCipher(enkey , Cipher.DECRYPT_MODE).doFinal(byteEnc);
        Runtime.getRuntime().gc();
        
        return decString;
    }
    
    /**
     * Each byte is masked with 0xFF so negative values print as two hex digits: (byte)-1 becomes
     * 255 and gives "ff", while 10 gives "a" and is padded to "0a". Output is lowercase, two chars
     * per byte, and empty for an empty array.
     */
    public static String byte2HexStr(byte[] bytes) throws Exception {
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < bytes.length; i++) {
            String hexString = Integer.toHexString(bytes[i] & 0xFF);
            if(hexString.length() == 1) {
				hexString = '0' + hexString;
            }
            sb.append(hexString);
        }
		return sb.toString();
    }

    /**
     * Reads two hex chars per byte, so "0aff" yields {10, -1} because 255 wraps when cast to byte;
     * an odd trailing char is ignored and a non-hex pair throws NumberFormatException.
     */
    public static byte[] hexStr2Byte(String hex) throws Exception {
    	int k;
    	byte[] ba = new byte[hex.length()/2];
        for(int i = 0; i < (hex.length()/2); i++) {
        	k = i * 2;
            ba[i] = (byte) Integer.parseInt(hex.substring(k, k+2), 16);
        }
        return ba;
    }
    
    /**
     * DEFAULT flags wrap the encoded text in lines of 76 chars ending with a newline; decoding
     * with the same flags accepts that layout.
     */
    public static String encodeBase64String (byte[] byteEnc) {
    	return Base64.encodeToString(byteEnc, Base64.DEFAULT);
    }

    public static byte[] decodeBase64Byte (String str) {
    	return Base64.decode(str, Base64.DEFAULT);
    }
      
    
    /**
     * Turns hex ciphertext from AES_Encode into Base64 text that decode and decodeAES can read,
     * since both Base64-decode before decrypting.
     */
    public static String getBase64encode(String strHex) throws Exception {
    	return Base64.encodeToString(hexStr2Byte(strHex), Base64.DEFAULT);
    }
    
    public static String getBase64decode(String str) {
    	// The decoded bytes become a String in the platform default charset, not DefValue.UTF8.
    	return new String(Base64.decode(str, Base64.DEFAULT));
    }
     
    
    // int 배열을 byte 배열로 변경하는 함수
    public static byte[] intArrToByteArr(int[] arr) {
    	// Each int takes four bytes in ByteBuffer's default big-endian order, so {1} becomes {0,
    	// 0, 0, 1}; the buffer's backing array is returned directly.
    	ByteBuffer buffer = ByteBuffer.allocate(4 * arr.length);
    	buffer.asIntBuffer().put(arr);
    	
    	return buffer.array();
    }

    // Cipher 생성
    public static Cipher getCipher(String enkey , int opmode)
            throws UnsupportedEncodingException,
            NoSuchAlgorithmException,
            NoSuchPaddingException,
            InvalidKeyException,
            InvalidAlgorithmParameterException{
    	
        // Create an initialization vector
        IvParameterSpec iv = new IvParameterSpec(ivBytes);
        // Create a key from the given key string
        SecretKeySpec skey = new SecretKeySpec(enkey.getBytes(DefValue.UTF8), algorithm);
        
        // Create a Cipher by specifying the following parameters
        //     algorithm name
        //     mode name
        //     padding name
        // The mode name and padding name are case-insensitive
        Cipher cipher = Cipher.getInstance(transformation);
        // Initialize the cipher with the given mode
        cipher.init(opmode, skey, iv);
        
        // The cipher is returned already initialised; the key must encode to 16, 24 or 32 UTF-8
        // bytes for AES, otherwise init throws InvalidKeyException.
        return cipher;
    }

    /**
     * Base64 text becomes bytes, is decrypted with the same key rules and IV as getCipher, and is
     * read back as UTF-8; malformed Base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static String decode(String str, String enkey) 
        	throws UnsupportedEncodingException, 
        	NoSuchAlgorithmException,
        	NoSuchPaddingException, 
        	InvalidKeyException, 
        	InvalidAlgorithmParameterException,
            IllegalBlockSizeException,
            BadPaddingException 
        {
            byte[] bStr = Base64.decode(str, Base64.DEFAULT);

            // Create an initialization vector for decryption
            IvParameterSpec iv = new IvParameterSpec(ivBytes);

            // Create a key for decryption
            SecretKeySpec key = new SecretKeySpec(enkey.getBytes(DefValue.UTF8), algorithm);

            // Create a Cipher by specifying the following parameters
            //     algorithm name
            //     mode name
            //     padding name
            // The mode name and padding name are case-insensitive
            Cipher cipher = Cipher.getInstance(transformation);

            // Initialize the cipher for decryption
            cipher.init(Cipher.DECRYPT_MODE, key, iv);

            // Decrypt the ciphertext
            byte[] cipherText = cipher.doFinal(bStr);

            return new String(cipherText, DefValue.UTF8);
        }	


    /**
     * Runs the same steps as decode, so both return equal results for equal input.
     */
    public static String decodeAES(String str, String enkey)
            throws UnsupportedEncodingException,
            NoSuchAlgorithmException,
            NoSuchPaddingException,
            InvalidKeyException,
            InvalidAlgorithmParameterException,
            IllegalBlockSizeException,
            BadPaddingException
    {
        byte[] bStr = Base64.decode(str, Base64.DEFAULT);

        // Create an initialization vector for decryption
        IvParameterSpec iv = new IvParameterSpec(ivBytes);

        // Create a key for decryption
        SecretKeySpec key = new SecretKeySpec(enkey.getBytes(DefValue.UTF8), algorithm);

        Cipher cipher = Cipher.getInstance(transformation);

        // Initialize the cipher for decryption
        cipher.init(Cipher.DECRYPT_MODE, key, iv);

        // Decrypt the ciphertext
        byte[] cipherText = cipher.doFinal(bStr);

        return new String(cipherText, DefValue.UTF8);
    }


    /* Encryption Method */

    public static byte[] encrypt(String seedKey, byte[] clear) throws Exception {

        byte[] result = null;

        try {

            // Key bytes use the platform default charset, unlike the UTF-8 keys of getCipher, and
            // must still be 16, 24 or 32 bytes long.
            byte[] keyData = seedKey.getBytes();
            SecretKeySpec secretKey = new SecretKeySpec(keyData, "AES");

            Cipher cipher = Cipher.getInstance("AES");

            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            result = cipher.doFinal(clear);

        } catch (Exception e) {

            e.printStackTrace();
            // The plaintext array is zeroed on failure too before rethrowing, so the caller's
            // buffer is cleared whether the call returns or throws.
            Arrays.fill(clear, (byte)0);
            throw e;
        }
        
        Arrays.fill(clear, (byte)0);
        return result;
    }


    /* Decryption Method */

    public static byte[] decrypt(byte[] encrypted, String keyData) throws Exception {
    	// 마지막 2바이트는 제외하고 복호화
    	byte[] trimmed = new byte[encrypted.length-2];
    	// Copies all but the last two bytes; the allocation above already threw
    	// NegativeArraySizeException if encrypted held fewer than two.
    	System.arraycopy(encrypted, 0, trimmed, 0, trimmed.length);
    	
        // Key text is converted with the platform default charset, as in encrypt, so a key that
        // encrypts there decrypts here.
        byte[] keyBytes = keyData.getBytes();

        SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

        Cipher cipher = Cipher.getInstance("AES");

        cipher.init(Cipher.DECRYPT_MODE, secretKey);

        return cipher.doFinal(trimmed);
    }


	/**
	 * Rebuilds a 14-char result of digits with a dash at index 6, where a pair yields digit j when
	 * it equals transChar[2j] and transChar[2j+1]. The first six digits come from chars 0 to 11,
	 * char 12 is skipped, and the last seven come from chars 13 to 26. Input therefore needs at
	 * least 27 chars, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public static String transJuminStr(String maskJumin) {
		char[] c = maskJumin.toCharArray();
		
		String juminNum = "";
		String[] juminNumArr = new String[14];
		
		for (int i = 0; i < 6; i++){
			for(int j = 0; j < 10; j++){
				// Pair i sits at chars 2i and 2i+1, e.g. i=5 reads chars 10 and 11.
				if( c[0+(i*2)] == transChar[0+(j*2)] && 
					c[(i +1)*2-1] == transChar[1+(j*2)] ){
					// An unmatched pair leaves its slot null, which the join below appends as the
					// text "null".
					juminNumArr[i] = j+"";
					break;
				}
			}
		}
		juminNumArr[6] = "-";
		
		for (int i = 7; i < 14; i++){
			for(int j = 0; j < 10; j++){
				// For slot i the pair is chars 2i-1 and 2i, so i=7 reads chars 13 and 14 and i=13
				// reads chars 25 and 26.
				if(c[2*i -1] == transChar[0+(j*2)] &&
				   c[2*(i+1) -1 -1] == transChar[1+(j*2)]){
						juminNumArr[i] = j+"";
						break;
				}
			}
		}
		
		for(int i = 0; i< juminNumArr.length; i++){
			juminNum += juminNumArr[i];
		}
		return juminNum;
	}
	
	/**
	 * Decodes letter pairs into digits after removing dashes. If a dash appears in the first five
	 * chars, every pair of the dash-free string from index 0 is decoded. Otherwise the first three
	 * chars are kept as they are and pairs from index 3 are decoded after them. Input shorter than
	 * six chars returns an empty string.
	 */
	public static String transLicenseStr(String LicenseNo1){
		if(LicenseNo1 == "" || LicenseNo1.length() < 6){
			return "";
		}
		String wordStr = "";

		StringBuffer licenseStrBuf = new StringBuffer();
		String firstStr = LicenseNo1.substring(0,5).trim();
		String str = LicenseNo1.replaceAll("-", "");
		if(firstStr.indexOf("-") > -1){
			int startIdx = 0;
			int endIdx = 2;

			// The loop stops once the next pair would pass the end, so an odd trailing char is
			// ignored; e.g. a 10-char str decodes pairs 0-2 through 8-10 and then breaks at endIdx
			// 12.
			for(int idx = 0; idx < str.length() ; idx++){
				String cullStr = str.substring(startIdx, endIdx);
				startIdx += 2;
				endIdx = startIdx +2;
				// A pair with no match adds nothing, since inputTransChar then returns an empty
				// string.
				wordStr = CryptoUtil.inputTransChar(cullStr);
				licenseStrBuf.append(wordStr);

				if( endIdx > str.length()){
					break;
				}
			}
			wordStr = licenseStrBuf.toString();
			licenseStrBuf.setLength(0);

		}else{
			// With no dash in firstStr, str shares those first five chars, so substring(3, 5)
			// stays in range; e.g. a 9-char str decodes pairs 3-5, 5-7 and 7-9.
			int startIdx2 = 3;
			int endIdx2 = 5;
			for(int idx = 0; idx < str.length() ; idx++){
				String cullStr = str.substring(startIdx2, endIdx2);
				startIdx2 += 2;
				endIdx2 = startIdx2 +2;
				wordStr = CryptoUtil.inputTransChar(cullStr);

				licenseStrBuf.append(wordStr);
				if( endIdx2 > str.length()){
					break;
				}
			}
			wordStr = firstStr.substring(0,3) + licenseStrBuf;
			licenseStrBuf.setLength(0);
		}

		return wordStr;
	}
	
	/**
	 * Returns digit j when the first two chars equal transChar[2j] and transChar[2j+1], or an
	 * empty string when no pair matches; later chars are ignored and shorter input throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static String inputTransChar(String str){
		char[] c = str.toCharArray();
		String numChar = "";
		
		
		for(int i = 0 ; i < 10 ; i++ ){
			if( c[0] == transChar[0+(i*2)] && 
				c[1] == transChar[1+(i*2)] ){
				numChar = i+"";
				break;
			}
		}
		return numChar;
		
	}


}
