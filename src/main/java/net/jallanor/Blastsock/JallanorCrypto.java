/*
 * Puts one AES instance and one JNI RSA helper behind a single object for JBlastSock. getAesKey
 * joins the hex key and hex IV into one string that is sent under RSA encryption, and setAesKey
 * passes the received string to AESCrypto on the other side. Constructor exceptions propagate to
 * the caller.
 */
package net.jallanor.Blastsock;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public class JallanorCrypto 
{
	private final static String TAG = "JallanorCrypto";
	private AESCrypto m_aes;
	private JniRSA m_rsa;
	
	public JallanorCrypto() throws NoSuchAlgorithmException, NoSuchPaddingException
	{
		m_aes = new AESCrypto();
		m_rsa = new JniRSA();
	}

	public byte[] AesEncrypt(byte[] param)
	{
		return m_aes.encrypt(param);
	}
	
	public byte[] AesDecrypt(byte[] param)
	{
		return m_aes.decrypt(param);
	}
	
	public String RsaEncrypt(String key, String msg)
	{
		return m_rsa.RSAEncrypt(key, msg);
	}
	
	public String RsaDecrypt(String key, String msg)
	{
		return m_rsa.RSADecrypt(key, msg);
	}
	
	public String GetRSAPrivateKey()
	{
		return m_rsa.getPrikey();
	}
	
	public String GetRSAPublicKey()
	{
		return m_rsa.getPubkey();
	}
	
	public void RSA_Init()
	{
		m_rsa.initRSAKey();
	}
	
	public String getAesKey()
	{
		return m_aes.getHexAesKey() + m_aes.getHexIV();
	}
	
	public void setAesKey(String param)
	{
		m_aes.setAesKeyTotal(param);
	}
}
