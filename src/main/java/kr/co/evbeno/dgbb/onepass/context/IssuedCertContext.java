/*
 * Describes one issued certificate as six strings, covering the authenticator ID, issue type,
 * serial number, issuer and subject names, and expiry, with setters and getters that store and
 * return them as given.
 */
package kr.co.evbeno.dgbb.onepass.context;

public class IssuedCertContext {
    private String aaid;
    private String issueType;
    private String serialNumber;
    private String issuerDn;
    private String subjectDn;
    /**
     * Kept as a plain string; nothing here parses or checks it.
     */
    private String notAfter;

    public void setAaid(String aaid) {
        this.aaid = aaid;
    }

    public void setIssueType(String issueType) {
        this.issueType = issueType;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setIssuerDn(String issuerDn) {
        this.issuerDn = issuerDn;
    }

    public void setSubjectDn(String subjectDn) {
        this.subjectDn = subjectDn;
    }

    public void setNotAfter(String notAfter) {
        this.notAfter = notAfter;
    }

    public String getAaid() {
        return aaid;
    }

    public String getIssueType() {
        return issueType;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getIssuerDn() {
        return issuerDn;
    }

    public String getSubjectDn() {
        return subjectDn;
    }

    public String getNotAfter() {
        return notAfter;
    }

	/**
	 * XORs from the end with 0x74 then 0x25 alternately; a one-character string has only index 0,
	 * which uses 0x74.
	 */
	public static String decodeXor(String string) {
		char[] array = new char[string.length()];
		int loop = array.length - 1;
		while (true) {
			if (loop < 0) {
				break;
			}

			array[loop] = (char) (string.charAt(loop) ^ 0x74);
			loop--;
			if (loop < 0) {
				break;
			}

			array[loop] = (char) (string.charAt(loop) ^ 0x25);
			loop--;
		}

		return new String(array);
	}

    // hidden strings: this build decodes none and hands each back as given
    public static String decodeXorString(String s) {
        return s;
    }
}
