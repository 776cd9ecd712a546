package com.daldator.stock;

import com.daldator.jni.DaldatorJni;

/**
 * The session of DaldatorLibrary with the Daldator service, kept by the native library: the session key, the
 * payloads that travel under it, and the app's verify data.
 */
public class InterLock {
	private final DaldatorJni jni = new DaldatorJni();

	public byte[] CreateSession() {
		return jni.jCreateSession();
	}

	public byte[] ReleaseSession() {
		return jni.jReleaseSession();
	}

	public byte[] GetEncSessionKey(byte[] publicKey, int sessionKeyLen) {
		return jni.jGetEncSessionKey(publicKey, sessionKeyLen);
	}

	public byte[] GetEncryptData(byte[] data) {
		return jni.jGetEncryptData(data);
	}

	public byte[] GetDecryptData(byte[] data) {
		return jni.jGetDecryptData(data);
	}

	public byte[] GetCertInfo(byte[] data) {
		return jni.jCertInfo(data);
	}

	public byte[] CreateVerifyData(byte[] devCert) {
		return jni.jCreateVerifyData(devCert);
	}
}
