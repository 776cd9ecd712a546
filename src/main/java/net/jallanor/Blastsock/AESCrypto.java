package net.jallanor.Blastsock;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HexFormat;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCrypto
{
	private static final int KEY_SIZE = 16;

	// a stream mode: every block on the socket keeps its length (JBlastSock reads as many bytes as it was sent)
	private final Cipher m_cipher;
	private byte[] m_key = new byte[KEY_SIZE];
	private byte[] m_iv = new byte[KEY_SIZE];

	public AESCrypto() throws NoSuchAlgorithmException, NoSuchPaddingException
	{
		m_cipher = Cipher.getInstance("AES/CFB/NoPadding");
		SecureRandom random = new SecureRandom();
		random.nextBytes(m_key);
		random.nextBytes(m_iv);
	}

	public byte[] encrypt(byte[] param)
	{
		return doFinal(Cipher.ENCRYPT_MODE, param);
	}

	public byte[] decrypt(byte[] param)
	{
		return doFinal(Cipher.DECRYPT_MODE, param);
	}

	private synchronized byte[] doFinal(int mode, byte[] param)
	{
		try {
			m_cipher.init(mode, new SecretKeySpec(m_key, "AES"), new IvParameterSpec(m_iv));
			return m_cipher.doFinal(param);
		} catch (Exception e) {
			return null;
		}
	}

	public String getHexAesKey()
	{
		return HexFormat.of().formatHex(m_key);
	}

	public String getHexIV()
	{
		return HexFormat.of().formatHex(m_iv);
	}

	// the key's hex, then the IV's, as getAesKey of JallanorCrypto joins them
	public synchronized void setAesKeyTotal(String param)
	{
		m_key = HexFormat.of().parseHex(param.substring(0, KEY_SIZE * 2));
		m_iv = HexFormat.of().parseHex(param.substring(KEY_SIZE * 2, KEY_SIZE * 4));
	}
}
