/*
 * Holds the data part of a status reply: a registration flag and message, the authenticator lists,
 * and the issued certificate array. CheckRegisteredStatusResponseContext nests it, so Gson fills
 * these fields by name when that reply is parsed.
 */
package kr.co.evbeno.dgbb.onepass.context;

public class ResultDataContext {
    /**
     * Stored as a string; this class does not interpret its value.
     */
    private String regYn;
    private String regMsg;
    private AAIDListContext aaidList;
    /**
     * Stays null when the reply has no such key, so callers must check before iterating.
     */
    private IssuedCertContext[] issuedCertList;

    public void setRegYn(String regYn) {
        this.regYn = regYn;
    }

    public void setRegMsg(String regMsg) {
        this.regMsg = regMsg;
    }

    public void setAaidList(AAIDListContext aaidList) {
        this.aaidList = aaidList;
    }

    public void setIssuedCertList(IssuedCertContext[] issuedCertList) {
        this.issuedCertList = issuedCertList;
    }

    public String getRegYn() {
        return regYn;
    }

    public String getRegMsg() {
        return regMsg;
    }

    public AAIDListContext getAaidList() {
        return aaidList;
    }

    public IssuedCertContext[] getIssuedCertList() {
        return issuedCertList;
    }

	/**
	 * XORs the last character with 0x24 and the one before with 0x0d, alternating back to index 0.
	 */
	public static String decodeXor(String string) {
		char[] array = new char[string.length()];
		int loop = array.length - 1;
		while (true) {
			if (loop < 0) {
				break;
			}

			array[loop] = (char) (string.charAt(loop) ^ 0x24);
			loop--;
			if (loop < 0) {
				break;
			}

			array[loop] = (char) (string.charAt(loop) ^ 0x0d);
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
