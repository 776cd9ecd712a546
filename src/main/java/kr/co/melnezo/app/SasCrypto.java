/*
 * Adapts SecureCipher to the AbstractCrypto byte interface. If SecureCipher cannot be built,
 * innerCrypto stays null, setKey returns false and both crypt methods return null. setKey must
 * succeed before decrypting, since decryption derives its private key from the stored key text.
 */
package kr.co.melnezo.app;

import kr.co.solledor.sasapi.crypt.AbstractCrypto;
import kr.co.solledor.sasapi.util.Base64;
import kr.co.evbeno.dgbb.onepass.Util;

public class SasCrypto extends AbstractCrypto {
   private SecureCipher innerCrypto = null;
   private String key = "";

   public SasCrypto() {
      try {
         this.innerCrypto = new SecureCipher();
      } catch (Exception attempt) {
         attempt.printStackTrace();
         this.innerCrypto = null;
      }
   }

   public boolean setKey(String keyData) {
      if (this.innerCrypto == null) {
         return false;
      }
      try {
         this.innerCrypto.setSecretKeyFromCiphertext(keyData);
         // Stored only after the cipher accepts it, so a failed call keeps the previous key.
         this.key = keyData;
      } catch (Exception fail) {
         fail.printStackTrace();
         return false;
      }
      return true;
   }

   @Override
   public byte[] innerEncrypt(byte[] plain) throws Exception {
      if (this.innerCrypto == null) {
         return null;
      }
      // Turns the bytes into text with the decoded charset name, encrypts, then Base64-decodes the
      // result into raw bytes.
      String cipherText = this.innerCrypto.encrypt(new String(plain, Util.decodeXor("")));
      return Base64.decode(cipherText);
   }

   @Override
   public byte[] innerDecrypt(byte[] cipher) throws Exception {
      if (this.innerCrypto == null) {
         return null;
      }
      String privateKey = this.innerCrypto.decryptWithPrivateKey(this.key);
      // Reverses innerEncrypt: Base64-encodes the input before decrypting; getBytes() then uses
      // the platform default charset.
      String plainText = this.innerCrypto.decrypt(privateKey, new String(Base64.encode(cipher)));
      return plainText.getBytes();
   }
}
