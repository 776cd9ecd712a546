package com.priretec.fido.client.asm.protocol;

public class StatusCode {
	public final static short UAF_STATUS_OK = 0x0;
	public final static short UAF_STATUS_ERROR = 0x01;  // Error
	public final static short UAF_STATUS_ACCESS_DENIED = 0x02; // Access denied
	public final static short UAF_STATUS_USER_CANCELLED = 0x03; // User cancelled the operation
	
	
	// XORs characters from the end, alternating between 0x46 and 0x24
	public static String xorString(String string) {
		char[] cs = new char[string.length()];
		
		for(int i = cs.length-1; i >= 0; i--) {
			cs[i] = (char) (string.charAt(i) ^ 0x46);
			if(--i >= 0) cs[i] = (char) (string.charAt(i) ^ 0x24);
		}
		
		return new String(cs);
	}
}
