/*
 * Password-based encryption over SEED, ARIA and triple-DES in CBC mode. PBKDF1, PBKDF2 and a PKCS
 * #12 style SHA-1 derivation turn a password and salt into a key, and the encrypt and decrypt
 * methods add or strip block padding around the cipher classes. The algorithmId field picks the
 * derivation and cipher. The iv field is shared state: PBKDF1 overwrites it, and the CBC calls
 * read it, so on the PBKDF1 paths the key derivation must run before the IV is read. Decryption
 * returns null when the plaintext is not a DER sequence with consistent padding.
 */
package com.dalleria.crypto;

import com.dalleria.mvaccine.crypto.Sha1Digest;

import com.selvetra.ks.KSPkcs1;
import com.dalleria.ksw.RSKSWException;

import java.util.Arrays;

public final class KSPkcs5 {

  /**
   * PKCS5OID_PBKDF2 and PKCS5OID_PKCS12KDF share the value 12, so an algorithmId of 12 matches
   * both names; Pbes1Decrypt treats it as the PKCS #12 derivation.
   */
  public static final int PKCS5OID_PBEWithSHA1AndSEED = 4;
  public static final int PKCS5OID_PBEWithSHA1AndTDES = 3;
  public static final int PKCS5OID_PBKDF2 = 12;
  public static final int PKCS5OID_PBEWithSHA1AndARIA = 20;
  public static final int PKCS5OID_PBES2 = 13;
  public static final int PKCS5OID_PBEWithSHA1AndSEED1 = 15;

  public static final int PKCS5OID_PKCS12KDF = 12;
  public static final int USIZE = 20; // SHA-1 digest size
  public static final int VSIZE = 64; // SHA-1 block size

  public static final int PKCS5OID_BIOMETRIC = 0x6500;
  public static final int PKCS5OID_BIOMETRIC_FINGERPRINT = 0x6502;
  public static final int PKCS5OID_BIOMETRIC_PIN = 0x6509;
  public static final int PKCS5OID_BIOMETRIC_PATTERN = 0x650A;

  /**
   * Chooses the branch in every derive and decrypt method; the constructors start it at one of the
   * two SEED ids.
   */
  private int algorithmId;
  /**
   * The no-argument constructor leaves this null until PBKDF1 assigns a 16-byte IV.
   */
  private byte[] iv;

  /**
   * Copies the caller's IV, so later changes to that array do not reach this object.
   */
  public KSPkcs5(final byte[] iv) {
    this.algorithmId = PKCS5OID_PBEWithSHA1AndSEED;
    this.iv = new byte[iv.length];
    System.arraycopy(iv, 0, this.iv, 0, iv.length);
  }

  public KSPkcs5() {
    this.algorithmId = PKCS5OID_PBEWithSHA1AndSEED1;
  }

  public byte[] Pbes1Encrypt(final byte[] plain, final byte[] password, final byte[] salt) throws RSKSWException {
    return Pbes1Encrypt(plain, password, salt, 1024);
  }

  public byte[] Pbes1Encrypt(final byte[] plain, final byte[] password, final byte[] salt, final int iter) throws RSKSWException {
    int blockSize = 16;

    // PBKDF1 also replaces the iv field, so riv is read only after this call.
    byte[] rkey = PBKDF1(password, salt, iter, blockSize);
    byte[] riv = iv;

    int len, padoff, resplen;
    len = plain.length;
    // Padding always adds 1 to 16 bytes, each equal to the pad count: 20 plaintext bytes get 12
    // bytes of value 12 (32 total), and 32 bytes get a full extra block of 16s.
    padoff = blockSize - (len % blockSize);
    resplen = len + padoff;

    byte[] t1 = new byte[resplen];

    System.arraycopy(plain, 0, t1, 0, len);
    for (int ii = 0; ii < padoff; ii++)
      t1[len + ii] = (byte) padoff;

    byte[] encrypted;
    KSSeed seed = new KSSeed();
    encrypted = seed.CBCEncrypt(t1, riv, rkey);

    for (int pos = 0; pos < rkey.length; pos++)
      rkey[pos] = 0;
    // riv is the same array as the iv field, so this loop also clears the stored IV.
    for (int pos = 0; pos < riv.length; pos++)
      riv[pos] = 0;

    return encrypted;
  }
  
  public int getAlgorithmId() {
	  return this.algorithmId;
  }
  
  public void setAlgorithmId(int algorithmId) {
	  this.algorithmId = algorithmId;
  }

  public byte[] Pbes1Decrypt(final byte[] encrypted, final byte[] password, final byte[] salt, final int iter) throws RSKSWException {
    byte plain[];

    int oldend;

    // The SEED ids use PBKDF1, which sets iv. Id 12 derives both key and IV with pkcs12Derive ids
    // 1 and 2. Any other id takes the ARIA branch, where PBKDF1 accepts only the ARIA id.
    if (algorithmId == PKCS5OID_PBEWithSHA1AndSEED || algorithmId == PKCS5OID_PBEWithSHA1AndSEED1) {
      KSSeed seed = new KSSeed();
      byte key[] = PBKDF1(password, salt, iter, 16);
      byte iv0[] = iv;
      plain = seed.CBCDecrypt(encrypted, iv0, key);
      oldend = plain.length;
    } else if (algorithmId == PKCS5OID_PKCS12KDF) {
      byte key[] = pkcs12Derive(password, (byte) 1, salt, iter, 16);
      byte iv0[] = pkcs12Derive(password, (byte) 2, salt, iter, 16);

      KSSeed seed = new KSSeed();
      plain = seed.CBCDecrypt(encrypted, iv0, key);
      oldend = plain.length;
    } else {
      byte key[] = PBKDF1(password, salt, iter, 16);
      byte iv0[] = iv;
      KSAria aria = new KSAria();
      plain = aria.decryptCBC(encrypted, iv0, key);
      oldend = plain.length;
    }

    // the plaintext must be a DER sequence followed by valid block padding
    int last = plain[oldend - 1] & 0x0ff;
    // last is read as 0 to 255, and each of the final last bytes must equal it; a trailing 0x05
    // needs five 0x05 bytes, and those five are cut off.
    if (plain[0] != (byte) 0x30)
      return null;

    for (int pos = 0; pos < last; pos++) {
      if (plain[(oldend - 1) - pos] != (byte) last)
        return null;
    }
    byte[] data = new byte[oldend - last];
    System.arraycopy(plain, 0, data, 0, data.length);
    // Only the trimmed copy survives; the full decrypted buffer is wiped.
    Arrays.fill(plain, (byte) 0);

    return data;
  }

  public byte[] Pbes2Decrypt(final byte[] encrypted, final byte[] password, final byte[] salt, final int iter) throws RSKSWException {
    byte plain[];

    int oldend;

    // PBKDF2 never assigns iv, so this uses the IV from the constructor or an earlier PBKDF1 call.
    // Only the TDES branch derives a 24-byte key.
    byte iv0[] = iv;
    if (algorithmId == PKCS5OID_PBEWithSHA1AndSEED || algorithmId == PKCS5OID_PBEWithSHA1AndSEED1) {
      byte key[] = PBKDF2(password, salt, iter, 16);
      KSSeed seed = new KSSeed();
      plain = seed.CBCDecrypt(encrypted, iv0, key);
      oldend = plain.length;
    } else if (algorithmId == PKCS5OID_PBEWithSHA1AndARIA) {
      byte key[] = PBKDF2(password, salt, iter, 16);
      KSAria aria = new KSAria();
      plain = aria.decryptCBC(encrypted, iv0, key);
      oldend = plain.length;
    } else if (algorithmId == PKCS5OID_PBEWithSHA1AndTDES) {
      byte key[] = PBKDF2(password, salt, iter, 24);
      KSTdes des = new KSTdes();
      plain = des.decryptCBC(encrypted, iv0, key);
      oldend = plain.length;
    } else {
      plain = null;
      oldend = 0;
    }

    // the plaintext must be a DER sequence followed by valid block padding
    int last = plain[oldend - 1] & 0x0ff;
    if (plain[0] != (byte) 0x30)
      return null;

    for (int pos = 0; pos < last; pos++) {
      if (plain[(oldend - 1) - pos] != (byte) last)
        return null;
    }
    byte[] data = new byte[oldend - last];
    System.arraycopy(plain, 0, data, 0, data.length);
    return data;
  }

  /**
   * Hashes password followed by salt once with SHA-1, then rehashes the digest iter-1 more times.
   * The key is the first dk_len bytes of the final 20-byte digest, so dk_len may not exceed 20,
   * and only the SEED, SEED1 and ARIA ids are accepted.
   */
  public byte[] PBKDF1(final byte[] password, final byte[] salt, final int iter, final int dk_len) throws RSKSWException {
    if (dk_len > USIZE && algorithmId == PKCS5OID_PBEWithSHA1AndSEED)
      throw new RSKSWException(KSW_EncDecCrypto.decodeString(""));
    if (dk_len > USIZE && algorithmId == PKCS5OID_PBEWithSHA1AndSEED1)
      throw new RSKSWException(KSW_EncDecCrypto.decodeString(""));
    if (dk_len > USIZE && algorithmId == PKCS5OID_PBEWithSHA1AndARIA)
      throw new RSKSWException(KSW_EncDecCrypto.decodeString(""));
    if (algorithmId != PKCS5OID_PBEWithSHA1AndSEED && algorithmId != PKCS5OID_PBEWithSHA1AndSEED1 && algorithmId != PKCS5OID_PBEWithSHA1AndARIA)
      throw new RSKSWException(KSHex.decodeString(""));

    byte dk[] = new byte[dk_len];
    Sha1Digest sha = new Sha1Digest();

    byte[] t1 = new byte[password.length + salt.length];
    System.arraycopy(password, 0, t1, 0, password.length);
    System.arraycopy(salt, 0, t1, password.length, salt.length);

    byte[] t2 = sha.digest(t1);

    for (int ii = 1; ii < iter; ii++) {
      t2 = sha.digest(t2);
    }

    System.arraycopy(t2, 0, dk, 0, dk_len);

    // Besides returning the key, this call sets iv: a fixed value decoded from a string for the
    // SEED id, otherwise one derived from the digest.
    if (algorithmId == PKCS5OID_PBEWithSHA1AndSEED) {
      byte t[] = new byte[16];
      byte[] iv_DEL = KSW_EncDecCrypto.decodeString("").getBytes();
      System.arraycopy(iv_DEL, 0, t, 0, 16);

      this.iv = new byte[16];
      System.arraycopy(t, 0, this.iv, 0, 16);
    } else if (algorithmId == PKCS5OID_PBEWithSHA1AndSEED1 || algorithmId == PKCS5OID_PBEWithSHA1AndARIA) {
      // the IV is the hash of the last four bytes of the derived digest
      byte t[] = new byte[4];
      // Takes digest bytes 16 to 19, hashes them, and keeps the first 16 of the 20 result bytes as
      // the IV.
      System.arraycopy(t2, USIZE - 4, t, 0, 4);
      byte[] iv_DEL = sha.digest(t);
      this.iv = new byte[16];
      System.arraycopy(iv_DEL, 0, this.iv, 0, iv.length);
    } else {
      throw new RSKSWException(KSHex.decodeString(""));
    }

    // Clears the buffer holding the password and salt before returning.
    for (int jj = 0; jj < t1.length; jj++)
      t1[jj] = 0;
    return dk;
  }

  public byte[] Pbes2Encrypt(final byte[] plain, final byte[] password, final byte[] salt) throws RSKSWException {
    return Pbes2Encrypt(plain, password, salt, 1024);
  }

  /**
   * Uses the same padding as Pbes1Encrypt, but is keyed by PBKDF2 and always encrypts with SEED
   * whatever algorithmId holds.
   */
  public byte[] Pbes2Encrypt(final byte[] plain, final byte[] password, final byte[] salt, final int iter) throws RSKSWException {
    int blockSize = 16;

    byte[] rkey = PBKDF2(password, salt, iter, blockSize);
    // Cloning keeps the zeroing below from clearing the stored iv. iv must already be set, because
    // PBKDF2 never assigns it.
    byte[] riv = iv.clone();

    int len, padoff, resplen;
    len = plain.length;
    padoff = blockSize - (len % blockSize);
    resplen = len + padoff;

    byte[] t1 = new byte[resplen];

    System.arraycopy(plain, 0, t1, 0, len);
    for (int ii = 0; ii < padoff; ii++)
      t1[len + ii] = (byte) padoff;

    byte[] encrypted;
    KSSeed seed = new KSSeed();
    encrypted = seed.CBCEncrypt(t1, riv, rkey);

    for (int pos = 0; pos < rkey.length; pos++)
      rkey[pos] = 0;
    for (int pos = 0; pos < riv.length; pos++)
      riv[pos] = 0;

    return encrypted;
  }

  /**
   * Reads both byte strings as integers through KSPkcs1.OS2IP and adds them with KSBigInt; when
   * add returns nonzero, the incremented num.b is used. A result longer than len/4 ints (16 for
   * len 64) is cut to that many, then written back with KSPkcs1.I2OSP at the byte length
   * KSBigInt.getByteLength reports.
   */
  public byte[] PKCS12_INT_ModAddInc(final byte[] v1, final byte[] v2, final int len) throws RSKSWException {
    if (v1 == null || v2 == null)
      throw new RSKSWException(KSHex.decodeString(""));

    int[] oi1 = KSPkcs1.OS2IP(v1);
    int[] oi2 = KSPkcs1.OS2IP(v2);

    KSBigInt num = new KSBigInt();
    int result = num.add(oi1, oi1.length, oi2, oi2.length);
    int[] b = null;
    if (result != 0)
      b = num.increments(num.b);

    int i;
    if (b.length > len / 4) {
      i = len / 4;
      int[] temp = new int[i];
      System.arraycopy(b, 0, temp, 0, i);
      b = temp;
    }

    int value_size = KSBigInt.getByteLength(b, b.length);
    byte[] test2 = KSPkcs1.I2OSP(b, value_size);

    return test2;
  }

  /*
   * PBKDF2 with HMAC-SHA1.
   */

  public byte[] PBKDF2(final byte[] password, final byte[] salt, final int iter, final int dk_len) throws RSKSWException {
    byte dk[] = new byte[dk_len]; // derived key
    byte i2bs[] = new byte[4]; // big-endian block index
    byte t[] = new byte[USIZE]; // current output block

    int l = 1; // block index
    int p = 0; // write offset in dk
    int k = dk_len; // bytes still to produce

    // Each pass produces one 20-byte block for index l = 1, 2 and so on; a dk_len of 24 takes all
    // 20 bytes of block 1 and 4 of block 2.
    while (k > 0) {
      i2bs[0] = (byte) (l >>> 24);
      i2bs[1] = (byte) (l >>> 16);
      i2bs[2] = (byte) (l >>> 8);
      i2bs[3] = (byte) (l);

      byte t1[] = new byte[salt.length + 4];
      System.arraycopy(salt, 0, t1, 0, salt.length);
      System.arraycopy(i2bs, 0, t1, salt.length, 4);

      KSHmacSha hmac = new KSHmacSha();
      // The first HMAC covers the salt followed by the 4-byte index, and t starts as that output.
      t1 = hmac.hmacSha(t1, password);

      System.arraycopy(t1, 0, t, 0, t.length);

      // Each later round feeds the previous HMAC output back in and XORs it into t, so iter 1
      // leaves t equal to the first output.
      for (int ii = 2; ii <= iter; ii++) {
        System.arraycopy(new KSHmacSha().hmacSha(t1, password), 0, t1, 0, USIZE);
        for (int jj = 0; jj < USIZE; jj++)
          t[jj] ^= t1[jj];
      }

      if (k < USIZE) {
        System.arraycopy(t, 0, dk, p, k);
        p += k;
        k = 0;
      } else {
        System.arraycopy(t, 0, dk, p, USIZE);
        k -= USIZE;
        p += USIZE;
      }
      l++;
    }

    return dk;
  }

  /*
   * PKCS #12 key derivation with SHA-1: id 1 derives key material, id 2 an IV.
   */
  byte[] pkcs12Derive(final byte[] password, final byte id, final byte[] salt, final int iterations, final int size) throws RSKSWException {
    // Rejects null inputs and any size over 16; for sizes up to 16 the loop below produces a
    // single 20-byte digest.
    if (password == null || salt == null)
      throw new RSKSWException(KSW_EncDecCrypto.decodeString(""));

    if (size > 16)
      throw new RSKSWException(KSHex.decodeString(""));

    byte[] ao;
    byte[] aI, aS, aP, aD;

    // The password is widened to two bytes per character with a zero high byte, plus two trailing
    // zero bytes, so 3 bytes become 8.
    byte[] aUnicodePassPhrase = new byte[2 + 2 * password.length];

    int i = 0;
    for (int j = 0; j < password.length; j++) {
      aUnicodePassPhrase[i++] = 0;
      aUnicodePassPhrase[i++] = password[j];
    }
    aUnicodePassPhrase[aUnicodePassPhrase.length - 2] = 0;
    aUnicodePassPhrase[aUnicodePassPhrase.length - 1] = 0;

    // D is 64 copies of id. S holds the salt repeated to fill its first 64 bytes and the widened
    // password repeated to fill the last 64, with the final copy truncated.
    aD = new byte[VSIZE];
    java.util.Arrays.fill(aD, id);

    aS = new byte[VSIZE * 2];
    i = 0;
    while (i < VSIZE) {
      int j = 0;
      int k = VSIZE - i;
      if (k > salt.length)
        k = salt.length;
      while (j < k) {
        aS[i + j] = salt[j];
        j++;
      }
      i += j;
    }
    i = VSIZE;
    while (i < VSIZE * 2) {
      int j = 0;
      int k = VSIZE * 2 - i;
      if (k > aUnicodePassPhrase.length)
        k = aUnicodePassPhrase.length;
      while (j < k) {
        aS[i + j] = aUnicodePassPhrase[j];
        j++;
      }
      i += j;
    }

    byte[] retBuffer = new byte[size];

    Sha1Digest sha = new Sha1Digest();

    // For any accepted size this is 1, so the loop runs once.
    int hCount = size / USIZE + 1;

    for (int hIter = 0; hIter < hCount; hIter++) {
      aI = new byte[aD.length + aS.length];
      System.arraycopy(aD, 0, aI, 0, aD.length);
      System.arraycopy(aS, 0, aI, aD.length, aS.length);

      // Hashes D followed by S, then rehashes the digest iterations-1 more times.
      byte[] result = sha.digest(aI);

      for (int pos = 1; pos < iterations; pos++) {

        byte[] t2 = sha.digest(result);
        result = t2;
      }

      // P is the 20-byte digest repeated to 64 bytes: three full copies and 4 more bytes.
      aP = new byte[VSIZE];
      i = 0;
      while (i < aP.length) {
        int j = 0;
        int k = aP.length - i;
        if (k > result.length)
          k = result.length;
        while (j < k) {
          aP[i + j] = result[j];
          j++;
        }
        i += j;
      }

      // Each 64-byte half of S is replaced, starting at its first byte, by the ModAddInc sum of
      // that half and P, so any further block would start from the updated S.
      i = 0;
      while (i < VSIZE * 2) {
        int j = 0;
        int k = aS.length - i;
        if (k > VSIZE)
          k = VSIZE;
        byte[] aSk = new byte[k];
        System.arraycopy(aS, i + j, aSk, 0, k);

        ao = PKCS12_INT_ModAddInc(aSk, aP, aP.length);

        System.arraycopy(ao, 0, aS, i + j, ao.length);
        j += k;
        i += j;
      }
      // Every pass except the last copies a whole digest; the last copies only what size still
      // needs, which is 16 of the 20 bytes when size is 16.
      if (hIter < hCount - 1)
        System.arraycopy(result, 0, retBuffer, result.length * hIter, result.length); // full block
      else
        System.arraycopy(result, 0, retBuffer, result.length * hIter, result.length > size - result.length * hIter ? size - result.length * hIter
            : result.length); // remaining bytes
    }
    return retBuffer;
  }
}
