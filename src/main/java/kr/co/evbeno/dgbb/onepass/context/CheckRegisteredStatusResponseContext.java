/*
 * Models a registration-status reply with a result code, a message and a nested result-data
 * object; fromJSON fills all three from JSON through the shared Gson instance, which also fills
 * the nested objects and arrays.
 */
package kr.co.evbeno.dgbb.onepass.context;

import kr.co.evbeno.dgbb.onepass.Gson;

public class CheckRegisteredStatusResponseContext {
	private String resultCode;
	private String resultMsg;
	private ResultDataContext resultData;

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultData(ResultDataContext resultData) {
		this.resultData = resultData;
	}

	public ResultDataContext getResultData() {
		return resultData;
	}

	/**
	 * Gson matches JSON keys to these private field names and skips final and transient fields;
	 * missing keys leave fields null, and null input gives null.
	 */
	public static CheckRegisteredStatusResponseContext fromJSON(String jsonStr) {
		CheckRegisteredStatusResponseContext responseData = Gson.gson.fromJson(jsonStr, CheckRegisteredStatusResponseContext.class);

		return responseData;
	}

	/**
	 * XORs the last character with 0x10 and the one before with 0x09, alternating back to index 0.
	 */
	public static String decodeXor(String string) {
		char[] array = new char[string.length()];
		int loop = array.length - 1;
		while (true) {
			if (loop < 0) {
				break;
			}

			array[loop] = (char) (string.charAt(loop) ^ 0x10);
			loop--;
			if (loop < 0) {
				break;
			}

			array[loop] = (char) (string.charAt(loop) ^ 0x09);
			loop--;
		}

		return new String(array);
	}

	// Hidden strings: returns what it is given, decodes nothing.
	public static String decodeString(String s) {
		return s;
	}
	/**
	 * Like decodeString, returns its argument unchanged.
	 */
	public static String decode(String s) {
		return s;
	}
}
