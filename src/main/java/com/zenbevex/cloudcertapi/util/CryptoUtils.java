package com.zenbevex.cloudcertapi.util;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.jose4j.base64url.Base64Url;

public class CryptoUtils {

	/**
	 * SHA-256 over the parts in order.
	 */
	public static byte[] hashWithSHA256(byte[]... parts) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		for (byte[] part : parts) {
			md.update(part);
		}
		return md.digest();
	}

	/**
	 * SHA-256 applied iterations times, each round over the previous digest.
	 */
	public static byte[] hashWithSHA256(byte[] data, int iterations) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		byte[] result = data;
		for (int i = 0; i < iterations; i++) {
			result = md.digest(result);
		}
		return result;
	}

	public static String hashWithSHA256Base64Url(String data, int iterations) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		return Base64Url.encode(hashWithSHA256(data.getBytes("UTF-8"), iterations));
	}

	public static byte[] encryptWithAES256(byte[] key, byte[] iv, byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return cipher.doFinal(data);
	}

	public static byte[] decryptWtihAES256(byte[] key, byte[] iv, byte[] data) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
		return cipher.doFinal(data);
	}

	/**
	 * The encryption key of an upload: SHA-256 over every server secret, in server order, then the
	 * converted password.
	 */
	public static byte[] genEncKey(String[] serverSecrets, String password) throws NoSuchAlgorithmException {
		MessageDigest md = MessageDigest.getInstance("SHA-256");
		for (String serverSecret : serverSecrets) {
			md.update(serverSecret.getBytes());
		}
		md.update(password.getBytes());
		return md.digest();
	}

	/**
	 * base64url of the IV followed by the AES-256 ciphertext (SharedSecretCipher layout).
	 */
	public static String genEncData(byte[] encKey, byte[] data) throws GeneralSecurityException {
		return SharedSecretCipher.encryptBase64Url(encKey, data);
	}

	/**
	 * Reverses genEncData.
	 */
	public static byte[] decEncData(byte[] encKey, String encData) throws GeneralSecurityException {
		return SharedSecretCipher.decrypt(encKey, Base64Url.decode(encData));
	}

	/**
	 * Hex SHA-256 of the certificate's DER encoding.
	 */
	public static String getThumbprint(X509Certificate cert) throws CertificateEncodingException, NoSuchAlgorithmException {
		return HexUtils.encodeToString(hashWithSHA256(cert.getEncoded()));
	}
}
