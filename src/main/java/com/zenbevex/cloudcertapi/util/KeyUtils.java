package com.zenbevex.cloudcertapi.util;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

/**
 * The device key pair of the cloud-certificate registration, kept in the Android key store.
 */
public class KeyUtils {

	private static final String KEY_STORE = "AndroidKeyStore";
	private static final String KEY_ALIAS = "zenbevex-cloudcert";

	/**
	 * Makes a new RSA key pair under the registration alias, replacing any earlier one, and
	 * returns its public key.
	 */
	public static PublicKey generateKeyPair() throws GeneralSecurityException {
		KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, KEY_STORE);
		generator.initialize(new KeyGenParameterSpec.Builder(KEY_ALIAS, KeyProperties.PURPOSE_SIGN)
				.setDigests(KeyProperties.DIGEST_SHA256)
				.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
				.setKeySize(2048)
				.build());
		return generator.generateKeyPair().getPublic();
	}

	public static PrivateKey getPrivateKey() throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, CertificateException, IOException {
		KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
		keyStore.load(null);
		KeyStore.Entry entry = keyStore.getEntry(KEY_ALIAS, null);
		if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
			throw new KeyStoreException("there is no key pair [" + KEY_ALIAS + "]");
		}
		return ((KeyStore.PrivateKeyEntry) entry).getPrivateKey();
	}
}
