/*
 * Checks a password with KSUtil: valid returns the static lastStatus, invalid returns -1001, and a
 * KSException returns its errorCode.
 */
package kr.co.melnezo.app;

import com.selvetra.ks.KSException;
import com.selvetra.ks.KSUtil;

public class PasswordValidator2 {

	public static int lastStatus;

	public int validate(String password) {
		try {
			return KSUtil.isValidPassword(password.getBytes()) ? lastStatus : -1001;
		} catch (KSException e) {
			return e.errorCode;
		}
	}

	public String describeError(int code) {
		return new KSException(code).toString();
	}

}
