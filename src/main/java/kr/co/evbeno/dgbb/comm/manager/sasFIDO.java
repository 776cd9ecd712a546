/*
 * Wraps one certificate for fingerprint-based signing. The constructor binds the certificate and
 * the certificate manager instance for the context. cipherData stays null until one of the
 * setCipherData overloads fills it, and getP7XecureData and getIDRandom both pass it unchanged to
 * the manager. They use it to sign data or to fetch a random value. The other interface methods
 * only log and return an empty string.
 */
package kr.co.evbeno.dgbb.comm.manager;

import android.content.Context;

import com.dalleria.ksw.RSKSWCertManager;
import com.dalleria.ksw.RSKSWCertificate;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWUtils;
import com.quarira.transkey.TransKeyCipher;

import kr.co.melnezo.app.LogUtil2;
import kr.co.melnezo.app.Logger2;
import kr.co.melnezo.app.ErrorDispatcher;

/**
 * 지문 인증 SAMP Class
 */
public class sasFIDO implements sasFIDOInterface
{
    private RSKSWCertManager rskswCertManager = null;
    private byte[] cipherData = null;
    private RSKSWCertificate certificate = null;
    public sasFIDO(Context mContext, RSKSWCertificate curCert)
    {
    	certificate = curCert;
        rskswCertManager = RSKSWCertManager.getInstance(mContext);
        rskswCertManager.setCertPwdModeBioPin(null);
        rskswCertManager.setCertPwdModeLocalBio(null);
    }
    
    /**
     * Builds the password bytes from secure-keypad input. The keypad ciphertext is decrypted, its
     * bytes are encoded with mode 2, and that text, a decoded separator and pass_word are joined
     * and stored as bytes. If an exception occurs, cipherData keeps its previous value.
     */
    public void setCipherData(String secure_keypad, String secure_cipher, String pass_word)
    {
    	try {
    		String cipher = decryptCipher(secure_keypad, secure_cipher);
    		String data = RSKSWUtils.encode(cipher.getBytes() , 2);
    		cipherData = new StringBuilder().insert(0, data).append(LogUtil2.xorDecode("")).append(pass_word).toString().getBytes();
    	} catch (RSKSWException e) {
    		e.printStackTrace();
    		Logger2.log(getClass().getSimpleName(), ErrorDispatcher.decode(""), e);
    	}
    }
    /**
     * 로컬 바이오 모드로 인증서 비밀번호 데이터를 생성
     * @param q_str
     */
    public void setCipherData(String q_str)
    {
    	try
    	{
            // The manager derives the password bytes from q_str in local-bio mode. On failure
            // cipherData keeps its previous value.
            cipherData = rskswCertManager.genPwd_LocalBioMode(25858, q_str, null);
    	} catch (RSKSWException e)
    	{
    		e.printStackTrace();
    		Logger2.log(getClass().getSimpleName(), LogUtil2.xorDecode(""), e);
    	}
    }
    
    //P7Secure
    @Override
	public String getP7XecureData(String... strings)
    {
    	// Missing or empty arguments give null, unlike the failure path below, which returns an
    	// empty string.
    	if (strings == null || strings.length == 0)
		{
    		return null;
		}
    	
    	// The first argument is the data to sign. Only when exactly two are given does the second
    	// one name the charset used to turn that data into bytes; otherwise a decoded default is
    	// used.
    	String data = strings[0];
    	String unicode = LogUtil2.xorDecode("");
    	if(strings.length == 2)
    		unicode = strings[1];
		Logger2.log(getClass().getSimpleName(), new StringBuilder().insert(0, ErrorDispatcher.decode("")).append(data).append(LogUtil2.xorDecode("")).append(unicode).toString());
		String signData = "";
		try
		{
        	// Signs the data bytes with the bound certificate and cipherData and encodes the
        	// signature with mode 3. Any exception, including an unknown charset name, leaves
        	// signData empty.
        	signData = RSKSWUtils.encode(rskswCertManager.cmsSign(certificate, data.getBytes(unicode), cipherData), 3);
		}catch(Exception e){
			e.printStackTrace();
			Logger2.log(getClass().getSimpleName(), ErrorDispatcher.decode(""), e);
			signData="";
		}
		Logger2.log(getClass().getSimpleName(), new StringBuilder().insert(0, LogUtil2.xorDecode("")).append(signData).toString());
		return signData;
	}
    
    /**
     * Only logs and returns an empty string, as getP1Data and getPublicKey do too.
     */
    @Override
    public String getP7Data(String...strings)
    {
    	Logger2.log(getClass().getSimpleName(), ErrorDispatcher.decode(""));
    	return "";
    }
    
    @Override
    public String getP1Data(String...data)
    {
    	Logger2.log(getClass().getSimpleName(), LogUtil2.xorDecode(""));
    	return "";
    }
    
	@Override
	public String getPublicKey()
	{
		Logger2.log(getClass().getSimpleName(), ErrorDispatcher.decode(""));
		return "";
	}
	
	@Override
	public String getIDRandom()
	{
		String f_str = "";
		Logger2.log(getClass().getSimpleName(), ErrorDispatcher.decode(""));
		try
		{
			// Asks the manager for a random value tied to the certificate and cipherData and
			// encodes it with mode 3. On failure the empty string set above is returned.
			byte[] temp = rskswCertManager.getRandom(certificate, cipherData);
			
			f_str = RSKSWUtils.encode(temp, 3);
			Logger2.log(getClass().getSimpleName(), new StringBuilder().insert(0, LogUtil2.xorDecode("")).append(f_str).toString());
		} catch (Exception e)
		{
			e.printStackTrace();
			Logger2.log(getClass().getSimpleName(), ErrorDispatcher.decode(""), e);
		}
		return f_str;
	}
    
	/**
	 * 보안키패드 암호문 복호화 (SAMP 데이터 가공)
	 * @param secure_keypad - 보안키패드 암호문
	 * @param secure_cipher - 보안키패드 Key
	 */
	private String decryptCipher(String secure_keypad, String secure_cipher)
	{		
		TransKeyCipher objTransKeyCipher = new TransKeyCipher(LogUtil2.xorDecode(""));
		
		// A null or empty key skips decryption and returns a fixed decoded string.
		if (secure_cipher == null || secure_cipher.length() == 0)
		{
			return ErrorDispatcher.decode("");
		}
		objTransKeyCipher.setSecureKey(secure_cipher.getBytes());
		
		// 복호화
		int nMaxBuffLen = 30;
		// The plaintext is written into a 30-byte buffer that is zero-filled first, so the first
		// zero byte marks where the text ends.
		byte[] buff = new byte[nMaxBuffLen];
		for (int i=0; i<nMaxBuffLen; i++) buff[i] = 0x00;
		
		StringBuffer sb = null;
		boolean bRet = objTransKeyCipher.getDecryptCipherData(secure_keypad, buff);
		if (bRet)
		{
			// null bytes 제거
			int nRealLen = 0;
			// Counts bytes up to the first zero. For example, six non-zero bytes followed by zeros
			// give nRealLen 6 and a six-character string, and a full buffer gives 30.
			for (int i=0; i<nMaxBuffLen; i++) 
			{
				if (buff[i] != 0x00) nRealLen++;
				else break;
			}
			
			sb = new StringBuffer(new String(buff, 0, nRealLen));
		}
		else
		{
			// A failed decryption returns a fixed decoded string instead of throwing.
			sb = new StringBuffer(LogUtil2.xorDecode(""));
		}
		
		return sb.toString();
	}		
}
