/*
 * Holds two arrays of authenticator entries, accepted and registered, with plain accessors, plus
 * static string helpers.
 */
package kr.co.evbeno.dgbb.onepass.context;

public class AAIDListContext {
    /**
     * Both arrays stay null until set; getters return the stored array itself, so edits through it
     * show here.
     */
    private AuthenticatorInfoContext[] accepted;
    private AuthenticatorInfoContext[] registered;

    public AuthenticatorInfoContext[] getAccepted() {
        return accepted;
    }

    public AuthenticatorInfoContext[] getRegistered() {
        return registered;
    }

    public void setAccepted(AuthenticatorInfoContext[] accepted) {
        this.accepted = accepted;
    }

    public void setRegistered(AuthenticatorInfoContext[] registered) {
        this.registered = registered;
    }

	/**
	 * Same backward alternating XOR as in Util with other keys: a two-character string has index 1
	 * XORed with 0x52 and index 0 with 0x21.
	 */
	public static String decodeXor(String string) {
		char[] array = new char[string.length()];
		int loop = array.length - 1;
		while (true) {
			if (loop < 0) {
				break;
			}

			array[loop] = (char) (string.charAt(loop) ^ 0x52);
			loop--;
			if (loop < 0) {
				break;
			}

			array[loop] = (char) (string.charAt(loop) ^ 0x21);
			loop--;
		}

		return new String(array);
	}

	// Hidden strings: returns what it is given, decodes nothing.
	public static String decodeString(String s) {
		return s;
	}

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        return s;
    }
}
