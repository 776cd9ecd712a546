/*
 * Encrypts a JSON request with a hybrid scheme, sends it through HttpPostTask, and reports back
 * through a Cordova CallbackContext. sendEncrypted generates a 16-character random key and loads
 * an X.509-encoded public key. It seals the key with the public key, encrypts the request text
 * with the key itself, and joins both into one JSON payload. The request's tag field picks a
 * suffix for the target. The callback context is stored on every sendEncrypted call, so sendResult
 * and anything using getCallbackContext answer that same caller.
 */
package kr.co.melnezo.app;

import android.content.Context;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;

public class CryptoSender {
  private Context context;
  /**
   * Null until sendEncrypted stores it, so sendResult needs a prior sendEncrypted call.
   */
  private CallbackContext callbackContext;

  public static final String CONST_1 = StringDecodeException.xorDecode("");
  public static final String CONST_2 = EncryptedPayload.decodeString("");
  public static final String CONST_3 = StringDecodeException.xorDecode("");
  public static final String CONST_4 = EncryptedPayload.decodeString("");
  public static final String CONST_5 = StringDecodeException.xorDecode("");
  public static final String CONST_6 = EncryptedPayload.decodeString("");
  public static final String CONST_7 = StringDecodeException.xorDecode("");
  public static final String CONST_8 = EncryptedPayload.decodeString("");

  public CryptoSender(Context context) { this.context = context; }
  public CallbackContext getCallbackContext() { return callbackContext; }
  public Context getContext() { return context; }

  // </대칭키 생성>
  private String generateNonce() throws Exception {
    // Each of the 16 positions takes one symbols entry chosen by nextInt(16), and the bytes become
    // a String in the platform charset.
    try {
      SecureRandom random = SecureRandom.getInstance(StringDecodeException.xorDecode(""));
      byte[] symbols = {};
      byte[] buffer = new byte[16];
      for (int i = 0; i < buffer.length; i++) {
        buffer[i] = symbols[random.nextInt(16)];
      }
      return new String(buffer);
    } catch (Exception e) {
      // Every failure is rethrown as a plain Exception whose text is a decoded prefix plus the
      // cause's toString; the cause object is not chained.
      throw new Exception(EncryptedPayload.decodeString("") + e.toString());
    }
  }

  // </공개키 읽기>
  private Key loadPublicKey() throws Exception {
    try {
      // A Base64 constant is decoded into X.509 key bytes, and the public key is generated by a
      // KeyFactory named by a decoded algorithm string.
      byte[] keyBytes = Base64.decode(StringDecodeException.xorDecode("").getBytes(), Base64.DEFAULT);
      X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
      return KeyFactory.getInstance(EncryptedPayload.decodeString("")).generatePublic(keySpec);
    } catch (InvalidKeySpecException e) {
      // Each failure kind gets its own prefix, so the message tells bad key data, a missing
      // algorithm and any other error apart.
      throw new Exception(StringDecodeException.xorDecode("") + e.toString());
    } catch (NoSuchAlgorithmException e) {
      throw new Exception(EncryptedPayload.decodeString("") + e.toString());
    } catch (Exception e) {
      throw new Exception(StringDecodeException.xorDecode("") + e.toString());
    }
  }

  // </대칭키 암호화>
  private String encryptSymmetric(String inKey, String inPlain) throws Exception {
    try {
      // The key bytes come from inKey in the platform charset, so a nonce of 16 single-byte
      // characters gives a 16-byte key; the IV comes from a decoded constant and is the same on
      // every call.
      Key key = new SecretKeySpec(inKey.getBytes(), StringDecodeException.xorDecode(""));
      Cipher cipher = Cipher.getInstance(EncryptedPayload.decodeString(""));
      cipher.init(Cipher.ENCRYPT_MODE, key,
        new IvParameterSpec(StringDecodeException.xorDecode("").getBytes()));
      // NO_WRAP keeps the Base64 on one line, so it can be concatenated after the separator
      // without embedded newlines.
      return Base64.encodeToString(cipher.doFinal(inPlain.getBytes()), Base64.NO_WRAP);
    } catch (Exception e) {
      throw new Exception(EncryptedPayload.decodeString("") + e.toString());
    }
  }

  // </공개키 암호화>
  private String encryptAsymmetric(Key key, String inPlain) throws Exception {
    try {
      Cipher cipher = Cipher.getInstance(EncryptedPayload.decodeString(""));
      cipher.init(Cipher.ENCRYPT_MODE, key);
      // Here the plaintext is encoded with a decoded charset name, while encryptSymmetric uses the
      // platform default.
      return Base64.encodeToString(cipher.doFinal(inPlain.getBytes(StringDecodeException.xorDecode(""))), Base64.NO_WRAP);
    } catch (Exception e) {
      throw new Exception(EncryptedPayload.decodeString("") + e.toString());
    }
  }

  // </Json 생성>
  private JSONObject buildEncryptedPayload(Key key, String nonce, String plainText) throws Exception {
    try {
      // The nonce is both sealed with the public key and used as the symmetric key for the body,
      // so the two halves belong together.
      String asymmetricEncrypted = encryptAsymmetric(key, nonce);
      String symmetricEncrypted = encryptSymmetric(nonce, plainText);
      String hybridPayload = new StringBuilder().insert(0, asymmetricEncrypted).append(StringDecodeException.xorDecode("")).append(symmetricEncrypted).toString();

      JSONObject result = new JSONObject();
      // The object carries two fields: a fixed decoded value and the joined ciphertext string.
      result.put(EncryptedPayload.decodeString(""), StringDecodeException.xorDecode(""));
      result.put(EncryptedPayload.decodeString(""), hybridPayload);

      return result;
    } catch (Exception e) {
      throw new Exception(StringDecodeException.xorDecode("") + e.toString());
    }
  }

  // </구분값 변환>
  private String resolveMode(String tag) throws Exception {
    try {
      // Only three tags are recognised; any other tag, including null, falls through to the throw
      // below.
      if (StringDecodeException.xorDecode("").equals(tag)) return EncryptedPayload.decodeString("");
      if (StringDecodeException.xorDecode("").equals(tag)) return EncryptedPayload.decodeString("");
      if (StringDecodeException.xorDecode("").equals(tag)) return EncryptedPayload.decodeString("");

      throw new Exception(StringDecodeException.xorDecode(""));
    } catch (Exception e) {
      // The throw from the unrecognised-tag case is caught here too, so its message ends up behind
      // a second prefix.
      throw new Exception(EncryptedPayload.decodeString("") + e.toString());
    }
  }

  // </InputStream -> 문자열 변경>
  public String readStream(InputStream stream) throws Exception {
    StringBuilder builder = new StringBuilder();
    InputStreamReader reader = null;
    BufferedReader buffered = null;
    try {
      reader = new InputStreamReader(stream, StringDecodeException.xorDecode(""));
      buffered = new BufferedReader(reader);

      String line;
      while ((line = buffered.readLine()) != null) {
        // readLine drops line breaks, so multi-line input comes back as one joined string.
        builder.append(line);
      }
    } catch (Exception e) {
      throw new Exception(EncryptedPayload.decodeString("") + e.toString());
    } finally {
      // All three are closed whether reading succeeded or failed.
      IoUtils.closeQuietly(reader);
      IoUtils.closeQuietly(buffered);
      IoUtils.closeQuietly(stream);
    }
    return builder.toString();
  }

  // </대칭키 복호화>
  public String decryptSymmetric(String inKey, String inEncrypted) throws Exception {
    try {
      IvParameterSpec iv = new IvParameterSpec(EncryptedPayload.decodeString("").getBytes());
      Key key = new SecretKeySpec(inKey.getBytes(StringDecodeException.xorDecode("")), EncryptedPayload.decodeString(""));
      Cipher cipher = Cipher.getInstance(StringDecodeException.xorDecode(""));
      cipher.init(Cipher.DECRYPT_MODE, key, iv);

      // Reverses encryptSymmetric: the Base64 text is decoded without wrapping, then decrypted
      // with a key built from inKey's bytes. The plain bytes become a String in the platform
      // charset.
      return new String(cipher.doFinal(Base64.decode(inEncrypted.getBytes(EncryptedPayload.decodeString("")), Base64.NO_WRAP)));
    } catch (Exception e) {
      throw new Exception(StringDecodeException.xorDecode("") + e.toString());
    }
  }

  // </(main)sendEncrypted>
  public void sendEncrypted(JSONObject data, CallbackContext callbackContext) throws Exception {
    // Stored first so the error path below can reply through the same callback.
    this.callbackContext = callbackContext;

    try {
      String nonce = generateNonce();
      String query = data.toString();
      Key key = loadPublicKey();
      JSONObject payload = buildEncryptedPayload(key, nonce, query);

      // The tag is read from the data already serialised into the payload. A missing field throws
      // a JSONException, which the catch turns into an error result.
      String param = data.getString(StringDecodeException.xorDecode(""));
      String action = resolveMode(param);
      // The target is a decoded base string with the resolved mode appended, one target per
      // recognised tag.
      String target = new StringBuilder().insert(0, EncryptedPayload.decodeString("")).append(action).toString();

      // The task gets three arguments in this order: target, payload text, nonce.
      new HttpPostTask(this).execute(new String[] { target, payload.toString(), nonce });
    } catch (Exception e) {
      // Failures before the task starts still reach the caller as an OK-status result that carries
      // an error object, not as a Cordova error status.
      JSONObject errorResult = new JSONObject();
      errorResult.put(EncryptedPayload.decodeString(""), StringDecodeException.xorDecode(""));
      errorResult.put(EncryptedPayload.decodeString(""), e.toString());

      sendResult(errorResult);
    }
  }

  // </(main)sendResult>
  public void sendResult(JSONObject object) {
    // keepCallback is left unset, so Cordova treats this result as the final reply for the
    // callback.
    PluginResult result = new PluginResult(PluginResult.Status.OK, object.toString());
    getCallbackContext().sendPluginResult(result);
  }
}
