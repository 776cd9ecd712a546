package kr.co.melnezo.app;

import android.content.Intent;
import android.util.Log;

import com.selvetra.ks.KSUtil;
import com.quarira.transkey.TransKeyCipher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.security.SecureRandom;

import kr.co.evbeno.dgbb.onepass.context.CheckRegisteredStatusResponseContext;

/**
 * 암호화된 페이로드를 담는 컨테이너 클래스
 */
public class EncryptedPayload implements Serializable {
  private static final long SERIAL_VERSION = 3706490340579767988L;

  private byte[] payload = null;
  private byte[] xorKey = new byte[20];

  public EncryptedPayload(Intent data)  {
    generateKey();
    loadFromIntent(data);
  }

  public EncryptedPayload() {
    generateKey();
  }

  public EncryptedPayload(byte[] payload) {
    generateKey();
    setPayload(payload);
  }

  private void loadFromIntent(Intent data) {
    try {
      String cipherData = data.getStringExtra(StateHolder.unscramble(""));
      byte[] key = data.getByteArrayExtra(CheckRegisteredStatusResponseContext.decodeXor(""));
      int plainLen = data.getIntExtra(StateHolder.unscramble(""), 0);

      TransKeyCipher transKeyCipher = new TransKeyCipher(CheckRegisteredStatusResponseContext.decodeXor(""));
      transKeyCipher.setSecureKey(key);

      byte[] output = new byte[plainLen];
      if (transKeyCipher.getDecryptCipherData(cipherData, output)) {
        setPayload(output);
        KSUtil.removeBytes(output);
      }
    } catch (Exception e) {
      Log.e(StateHolder.unscramble(""), e.getMessage());
    }
  }

  /**
   * 페이로드 객체에 페이로드를 설정한다.
   * @param payload 페이로드 바이트 배열
   */
  public void setPayload(byte[] payload) {
    this.payload = payload;
    if (this.payload != null) {
      this.payload = applyKey(this.payload);
    }
  }

  /**
   * 페이로드 객체에 저장된 페이로드를 반환한다.
   * @return 페이로드 바이트 배열
   */
  public byte[] getPayload() {
    if (payload == null) {
      return new byte[0];
    } else {
      return applyKey(payload);
    }
  }

  /**
   * 페이로드 객체에 저장된 페이로드의 길이를 반환한다.
   * @return 페이로드 길이
   */
  public int getPayloadLength() {
    return (payload == null) ? 0 : payload.length;
  }

  /**
   * 저장된 페이로드가 비어있는지를 검사한다.
   * @return 페이로드가 없을 때 true, 그렇지 않을 때 false
   */
  public boolean isEmpty() {
    return (payload == null);
  }

  /**
   * 페이로드의 키를 적용한다.
   * @return 키를 적용한 페이로드
   */
  private byte[] applyKey(byte[] payload) {
    ByteArrayOutputStream buff = new ByteArrayOutputStream();

    int idx = 0;
    for (byte b : payload) {
      b = (byte) (b ^ xorKey[idx++]);
      buff.write(b);
      if (idx >= xorKey.length) {
        idx = 0;
      }
    }
    return buff.toByteArray();
  }

  /**
   * 페이로드를 지운다.
   */
  public void clearPayload() {
    if (!isEmpty()) {
      for (int i=0; i<payload.length; i++) {
        payload[i] = 0;
      }
    }
    payload = null;
  }

  /**
   * 내부에서 사용할 xor 키를 생성한다.
   */
  private void generateKey() {
    new SecureRandom().nextBytes(xorKey);
  }

  /**
   * 페이로드를 지정한 문자셋의 바이트 배열로 변환한다.
   *
   * @return 변환한 페이로드 바이트 배열
   * @throws IOException
   */
  public byte[] getPayloadAs(String charset) throws IOException {
    if (isEmpty()) {
      return new byte[0];
    } else if (charset != null) {
      return new String(getPayload()).getBytes(charset);
    } else {
      return getPayload();
    }
  }

  public static String decodeString(String encodedString) {
    int len = encodedString.length();
    char[] decodedString = new char[len];

    // Apply a small transformation
    boolean toggle = false;
    for (int i = len - 1; i >= 0; i--) {
      char c = encodedString.charAt(i);
      if (toggle) {
        c = (char) (c ^ 0x19);
      } else {
        c = (char) (c ^ 0x2a);
      }
      toggle = !toggle;
      decodedString[i] = c;
    }
    return new String(decodedString);
  }


}
