package kr.sv.smatouch.sdk.utils;

import android.util.Base64;

import kr.sv.smatouch.sdk.Application;

public class SmaCrypto {

	public static final String AUTHENTICATION_FAIL = Application.zbrCtB("");

	static SmaReader sma;
	public static final int ENCRYPT = 1;
	public static final int DECRYPT = 2;

	static {
		sma = new SmaReader();
	}

	/**
	 * 1. 평문 문자를 Bytes 배열로 구성, 싸인 포함
	 * 2. 처리
	 * 3. Bytes 배열 문자열로 반환, singed 속성 해제
	 */
	public static String encryptParam(String clearText) {
		try {
			byte[] input = ByteConverter.toSignedBytes(ByteConverter.toByteString(clearText.getBytes()));

			byte[] encrypts = sma.J(input, ENCRYPT);

			int len = encrypts.length;
			return ByteConverter.toUnsignedString(encrypts, len);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 1. Bytes 문자열 -> byte[] 배열 (signed 속성 주기)
	 * 2. 처리
	 * 3. Bytes 배열 -> 문자열로 반환
	 */
	public static String decryptParam(String cipherText) {
		try {
			byte[] input = ByteConverter.toSignedBytes(cipherText);
			byte[] encrypts = sma.J(input, DECRYPT);
			return new String(encrypts);			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 앞 4자리가 약속된 값이면 원본을 그대로, 아니면 10번째 이후 문자열을 복호화하여 반환
	 * @param origin 원본 문자열
	 * @return 사용가능 문자열 / null 인증 실패 
	 */
	public static String verify(String origin) {
		try {
			if (origin!=null && origin.length() > 10) {
				String token = origin.substring(0, 4);

				if (!token.equalsIgnoreCase(Application.zbrCtB(""))) {
					String sign = origin.substring(10, origin.length());
					byte[] encrypts = sign.getBytes();
					String plains = new String(Base64.decode(encrypts, Base64.NO_WRAP));

					byte[] decrypts = sma.lquwCFBk(ByteConverter.toSignedBytes(plains));


					if (decrypts!=null) {
						return new String( decrypts );						
					} else {
						return null;
					}
				} else {
					return origin;
				}
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}


	/**
	 * 메시지를 처리한 결과를 Base64 문자열로 반환
	 * @param message 원본 바이트 배열
	 */
	public static String encryptMessage(byte[] message) {
		try {
			byte[] singedKey = ByteConverter.toSignedBytes(ByteConverter.toByteString(message));			
			byte[] signed = ByteConverter.toByteString(sma.FrEciGkkBicvr(singedKey)).getBytes();
			
			return Base64.encodeToString(signed, Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}




}
