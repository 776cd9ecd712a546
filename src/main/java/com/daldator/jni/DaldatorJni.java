/*
 * Declares the Java side of the native DaldatorJni library: key and certificate setup, session
 * creation and release, encrypt/decrypt exchanges and certificate field lookups. Every method is
 * native, so its behaviour lives in the library, and the static block loads that library when the
 * class is first initialized. Several calls take a byte array together with a separate int length,
 * so the array and its count travel to native code as two arguments.
 */
package com.daldator.jni;

/**
 * JNI bindings to the native DaldatorJni library.
 */
public class DaldatorJni {

	/**
	 * Returns an int status from native code rather than the key or a byte array.
	 */
	public native int jsetPublicKey(byte[] publickey);

	public native byte[] jgetPrivateKey();

	public native byte[] jgetCertificate();

	public native byte[] jencrypt(byte[] sessionKey, byte[] nativedata);

	public native int jdecrypt(byte[] decryptdata);

	public native byte[] jdoubleEncNDec(byte[] secretkey, int decryptlen);

	public native String jmakeSecurityKey(byte[] plainData);

	public native byte[] jCertChange(byte[] certype, int ktype, byte[] certsn,
			int snlength);

	public native byte[] jCertResponse(byte[] pin, int pinlength, byte[] PubKey,
			int pubkeylength);

	public native byte[] jmakeSessionKey(byte[] msgParams);

	public native byte[] jSendIndKey();

	public native byte[] jReleaseSession();

	public native byte[] jCertInfo(byte[] mssgParams);

	public native byte[] jDaldatorResponse(byte[] Resultarray, int restultlen);

	public native void jCreateCertExchangeSession();

	public native void jCloseCertExchangeSession();

	public native byte[] jCreateSession();

	public native byte[] jSendEncryptedData(byte[] cert, int length);

	public native byte[] jGetDecryptData(byte[] cert);

	public native byte[] jSendDecryptedData(byte[] cert, int length);

	public native byte[] jGetEncryptData(byte[] cert);

	public native byte[] jCreateVerifyData(byte[] msgParams);

	public native byte[] jGetCertInfo(byte[] certtype);

	public native byte[] jGetCert(byte[] certtype);

	public native byte[] jGetEncSessionKey(byte[] certtype, int length);

	public native String jGetOrg(byte[] cert);

	public native String jGetUser(byte[] cert);

	public native String jGetKeyUsage(byte[] cert);

	public native String jGetOrgName(byte[] cert);

	public native String jGetSubjectName(byte[] cert);

	public native String jGetPolicyOID(byte[] cert);

	static {
		// Runs once, when the class is initialized. If the library cannot be found, class
		// initialization fails with UnsatisfiedLinkError, so no method of this class can be
		// called.
		System.loadLibrary("DaldatorJni");
	}

}
