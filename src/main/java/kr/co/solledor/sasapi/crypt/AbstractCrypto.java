package kr.co.solledor.sasapi.crypt;

import java.nio.charset.StandardCharsets;

import kr.co.solledor.sasapi.util.Base64;
import kr.co.solledor.sasapi.util.Convertor;

/**
 * The crypto object that the app hands to the scripts: text in, sealed text out, as Base64 or hex after a prefix.
 * The sealing itself is the subclass's.
 */
public abstract class AbstractCrypto {
	public static final int BASE64_MODE = 0;
	public static final int HEX_MODE = 1;

	private int binaryMode = BASE64_MODE;
	private String prefix = "";

	public abstract byte[] innerEncrypt(byte[] plain) throws Exception;

	public abstract byte[] innerDecrypt(byte[] cipher) throws Exception;

	public void setBinaryMode(int binaryMode) {
		this.binaryMode = binaryMode;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix == null ? "" : prefix;
	}

	public String encrypt(String plain) throws Exception {
		byte[] sealed = innerEncrypt(plain.getBytes(StandardCharsets.UTF_8));
		if (sealed == null)
			return null;
		if (binaryMode == HEX_MODE) {
			StringBuilder hex = new StringBuilder(prefix);
			for (byte b : sealed)
				hex.append(String.format("%02X", b));
			return hex.toString();
		}
		return prefix + new String(Base64.encode(sealed), StandardCharsets.US_ASCII);
	}

	public String decrypt(String sealed) throws Exception {
		String body = sealed.startsWith(prefix) ? sealed.substring(prefix.length()) : sealed;
		byte[] plain = innerDecrypt(binaryMode == HEX_MODE ? Convertor.hexToByteArray(body) : Base64.decode(body));
		return plain == null ? null : new String(plain, StandardCharsets.UTF_8);
	}
}
