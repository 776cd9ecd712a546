/*
 * Carries one authenticator's identifiers, verification type and vendor labels as six string
 * fields with matching setters and getters, all null until set, plus a static XOR helper and a
 * pass-through decode.
 */
package kr.co.evbeno.dgbb.onepass.context;

public class AuthenticatorInfoContext {
    private String aaid;
    private String verificationType;
    private String verificationNm;
    private String vendorNm;
    private String vendorId;
    private String keyId;

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    public void setVerificationNm(String verificationNm) {
        this.verificationNm = verificationNm;
    }

    public void setVendorNm(String vendorNm) {
        this.vendorNm = vendorNm;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getAaid() {
        return aaid;
    }

    public String getVerificationType() {
        return verificationType;
    }

    public String getVerificationNm() {
        return verificationNm;
    }

    public String getVendorNm() {
        return vendorNm;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getKeyId() {
        return keyId;
    }

	/**
	 * XORs from the end backward with 0x41 then 0x1a alternately; for length 4, indexes 3 and 1
	 * use 0x41 and indexes 2 and 0 use 0x1a. Because XOR undoes itself, applying it twice gives
	 * back the original string.
	 */
	public static String decodeXor(String string) {
		char[] array = new char[string.length()];
		int loop = array.length - 1;
		while (true) {
			if (loop < 0) {
				break;
			}

			array[loop] = (char) (string.charAt(loop) ^ 0x41);
			loop--;
			if (loop < 0) {
				break;
			}

			array[loop] = (char) (string.charAt(loop) ^ 0x1a);
			loop--;
		}

		return new String(array);
	}

	// Hidden strings: returns what it is given, decodes nothing.
	public static String decode(String s) {
		return s;
	}
}
