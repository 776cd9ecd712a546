/*
 * Holds three string constants computed once at class load by passing literals through two helper
 * transforms; the private constructor blocks instantiation.
 */
package kr.co.melnezo.app;

import kr.co.evbeno.dgbb.onepass.context.AuthenticatorInfoContext;

public final class AppConstants2 {

	public static final String PREFS_KEY_ONE = XorTextUtil.xorTransform("");
	public static final String PREFS_KEY_TWO = AuthenticatorInfoContext.decodeXor("");
	public static final String PREFS_KEY_THREE = XorTextUtil.xorTransform("");

	private AppConstants2() {
		// This utility class is not publicly instantiable
	}
}
