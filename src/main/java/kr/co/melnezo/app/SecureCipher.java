/*
 * Provides symmetric encryption keyed by a random 128-bit secret held per instance, plus a
 * public/private key pair rebuilt from embedded encoded data to move that secret between parties.
 * The constructor generates the secret. wrapSecretKey encrypts it with the public key, and
 * setSecretKeyFromCiphertext on another instance recovers it with the private key and replaces its
 * own. encrypt uses the stored secret, while encryptWithKey and decrypt take a Base64 key, and all
 * three build their IV from the shared static iv array. Algorithm, transformation and charset
 * names come from StateHolder.unscramble or PushAgreement.decodeText.
 */
package kr.co.melnezo.app;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kr.co.solledor.sasapi.util.Base64;
import kr.co.evbeno.dgbb.push.PushAgreement;

public class SecureCipher {

	public static final String EMPTY = "";
	/**
	 * Static and mutable, so every instance and every call reads the same array; encryption and
	 * decryption only agree when both sides hold the same bytes here.
	 */
	public static byte[] iv = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public static final String defaultLabel = StateHolder.unscramble("");
	
	private byte[] secretKey;
	
	public SecureCipher() throws UnsupportedEncodingException, NoSuchAlgorithmException{
		
		// Each new instance starts with its own fresh key, so two instances cannot read each
		// other's output until one adopts the other's key through setSecretKeyFromCiphertext.
		setSecretKey(generateSecretKey());
	}
	
	/**
	 * 내장된 PublicKey값을 Load한다.<br/>
	 */
	private PublicKey loadPublicKey() throws UnsupportedEncodingException, NoSuchAlgorithmException, InvalidKeySpecException{

		// The key is X.509-encoded, hence X509EncodedKeySpec; it is rebuilt on every call, nothing
		// is cached.
		byte[] keyBytes = Base64.decode("");
		X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(PushAgreement.decodeText(""));
		PublicKey pubKey = keyFactory.generatePublic(spec);
		return pubKey;
	}
	
	/**
	 * 내장된 PrivateKey값을 Load한다.<br/>
	 */
	private PrivateKey loadPrivateKey() throws InvalidKeySpecException, NoSuchAlgorithmException, UnsupportedEncodingException{

		// Private key bytes are PKCS#8-encoded, and unlike the public key the text passes through
		// PushAgreement.decodeText before Base64 decoding.
		byte[] keyBytes = Base64.decode(PushAgreement.decodeText(""));
		PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(keyBytes);
		KeyFactory keyFactory = KeyFactory.getInstance(StateHolder.unscramble(""));
		PrivateKey privateKey = keyFactory.generatePrivate(spec);
		return privateKey;
	}
	
	/**
	 * 클라이언트에서 사용될 128비트 비밀키를 생성한다.<br/>
	 */
	private byte[] generateSecretKey() throws NoSuchAlgorithmException{

		SecureRandom secureRandom;
		KeyGenerator keyGenerator;
		SecretKey secretKey;
		byte[] raw;
		
		secureRandom = SecureRandom.getInstance(PushAgreement.decodeText(""));
		keyGenerator = KeyGenerator.getInstance(StateHolder.unscramble(""));
		// Fixes the key length at 128 bits, so getEncoded yields 16 raw bytes.
		keyGenerator.init(128, secureRandom);
		secretKey = keyGenerator.generateKey();
		raw = secretKey.getEncoded();
		
		return raw;
	}
	
	/**
	 * 비밀 키값을 반환한다.<br/>
	 */
	public byte[] getSecretKey(){
		
		// Returns the stored array itself, so changes the caller makes to it alter the key later
		// used by encrypt.
		return secretKey;
	}
	
	/**
	 * 비밀키를 저장한다. <br/>
	 */
	private void setSecretKey(byte[] key){
		
		secretKey = key;
	}
	
	/**
	 * 암호화되어 넘어온 문자열을 Private Key로 복호화하여<br/>
	 * 비밀 키로 저장한다.<br/>
	 * 
	 */
	public void setSecretKeyFromCiphertext(String text) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException, UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException{
		
		// decryptWithPrivateKey returns the recovered bytes as Base64, so they are decoded here to
		// get raw key bytes back.
		setSecretKey(Base64.decode(decryptWithPrivateKey(text)));
	}
	
	/**
	 * 문자열을 암호화한다.<br/>
	 * 암호화에 사용되는 키값은 현재 저장된 비밀 키값을 사용한다.<br/>
	 */
	public String encrypt(String text) throws NoSuchAlgorithmException, GeneralSecurityException, UnsupportedEncodingException{

		IvParameterSpec ivSpec;
		Cipher cipher;
		SecretKeySpec keySpec;
		String resultStr;
		byte[] results;

		ivSpec = new IvParameterSpec(iv);

		cipher = Cipher.getInstance(StateHolder.unscramble(""));
		keySpec = new SecretKeySpec(getSecretKey(), PushAgreement.decodeText(""));
		cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
		// Plaintext becomes bytes through a helper-named charset; decrypt must use the same
		// charset to restore the text.
		results = cipher.doFinal(text.getBytes(StateHolder.unscramble("")));
		resultStr = new String(Base64.encode(results));

		return resultStr; 
	}
	
	/**
	 * 문자열을 지정된 키값(Base64)으로 암호화한다.<br/>
	 */
	public String encryptWithKey(String key, String text) throws NoSuchAlgorithmException, GeneralSecurityException, UnsupportedEncodingException{
		
		IvParameterSpec ivSpec;
		Cipher cipher;
		SecretKeySpec keySpec;
		String resultStr;
		byte[] results;

		ivSpec = new IvParameterSpec(iv);

		cipher = Cipher.getInstance(PushAgreement.decodeText(""));
		// The key is decoded from the Base64 argument, so raw bytes from getSecretKey must be
		// Base64-encoded by the caller first.
		keySpec = new SecretKeySpec(Base64.decode(key), StateHolder.unscramble(""));
		cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
		results = cipher.doFinal(text.getBytes(PushAgreement.decodeText("")));
		resultStr = new String(Base64.encode(results));

		return resultStr; 
	}
	
	
	/**
	 * 문자열을 지정된 키값(Base64)으로 복호화한다.<br/>
	 */
	public String decrypt(String key, String text) throws NoSuchAlgorithmException, GeneralSecurityException, UnsupportedEncodingException{

		IvParameterSpec ivSpec;
		Cipher cipher;
		SecretKeySpec keySpec;
		String resultStr;
		byte[] results;

		ivSpec = new IvParameterSpec(iv);

		cipher = Cipher.getInstance(StateHolder.unscramble(""));
		keySpec = new SecretKeySpec(Base64.decode(key), PushAgreement.decodeText(""));
		cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
		// Text must be Base64 output of encrypt or encryptWithKey; a wrong key or bad padding
		// surfaces as an exception from doFinal.
		results = Base64.decode(text);
		resultStr = new String(cipher.doFinal(results), StateHolder.unscramble(""));

		return resultStr; 
	}

	/**
	 * 비밀 키를 PublicKey로 암호화한다.<br/>
	 */
	public String wrapSecretKey() throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, UnsupportedEncodingException, InvalidKeySpecException, IllegalBlockSizeException, BadPaddingException{

		Cipher rsaCipher;
		byte[] results;
		String resultStr;

		rsaCipher = Cipher.getInstance(PushAgreement.decodeText(""));
		rsaCipher.init(Cipher.ENCRYPT_MODE, loadPublicKey());

		// Encrypts the raw key bytes, not a Base64 form.
		results = rsaCipher.doFinal(getSecretKey());
		resultStr = new String(Base64.encode(results));

		return resultStr;
	}

	/**
	 * 암호화된 문자열을 PrivateKey로 복호화하여 Base64 문자열로 반환한다.<br/>
	 */
	public String decryptWithPrivateKey(String text) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidKeySpecException, UnsupportedEncodingException, IllegalBlockSizeException, BadPaddingException{

		Cipher rsaCipher;
		byte[] results;
		String resultStr;

		rsaCipher = Cipher.getInstance(StateHolder.unscramble(""));
		rsaCipher.init(Cipher.DECRYPT_MODE, loadPrivateKey());

		results = rsaCipher.doFinal(Base64.decode(text));
		// A wrapped secret key comes back as a Base64 string, usable directly as the key argument
		// of encryptWithKey or decrypt.
		resultStr = new String(Base64.encode(results));

		return resultStr;
	}
}
