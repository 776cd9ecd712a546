/*
 * Holds a byte payload encrypted under a 16-byte key and IV, with a Parcel form and a delimited
 * text form. A caller builds an instance with key material, stores plaintext through setData, and
 * reads it back through getData, which decrypts into a buffer the object keeps. Failures are
 * reported as negative codes through getLastError. The type value decides whether toString embeds
 * the key and IV (type 0) or leaves them for the receiver to pass to the string constructor.
 * clearPlain and clearAll overwrite buffers in place with random bytes, sharing one lazily created
 * SecureRandom.
 */
package com.dalleria.securedata;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.dalleria.crypto.KSBigInt;
import com.selvetra.ks.KSPkcs1PublicKey;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class RSSecureData
  implements Parcelable
{
  /**
   * Codes stored in lastError: 0 is success, -1 to -7 follow the JCE exception caught, and -20 and
   * -21 mark empty or malformed input; getData maps InvalidAlgorithmParameterException to -4 while
   * setData maps it to -5.
   */
  public static final int ERR_RSSECUREDATA_NORMAL = 0;
  public static final int ERR_RSSECUREDATA_NOSUCHALGORITHM = -1;
  public static final int ERR_RSSECUREDATA_NOSUCHPADDING = -2;
  public static final int ERR_RSSECUREDATA_INVALIDKEY = -3;
  public static final int ERR_RSSECUREDATA_INVALIDALGORITHM = -4;
  public static final int ERR_RSSECUREDATA_INVALIDALGORITHMPARAM = -5;
  public static final int ERR_RSSECUREDATA_ILLEGALBLOCKSIZE = -6;
  public static final int ERR_RSSECUREDATA_BADPADDING = -7;
  public static final int ERR_RSSECUREDATA_PLAINTEXTISEMPTY = -20;
  public static final int ERR_RSSECUREDATA_INVALID_INPUT = -21;
  /**
   * Values of type; only 0 is tested, in toString and the string constructor, and any other value
   * means key and IV travel outside the serialized string.
   */
  public static final int RSSECUREDATA_FLAG_RAND = 0;
  public static final int RSSECUREDATA_FLAG_SET_AES = 1;
  public static final String TAG = "";
  public static final String DELIM = "";
  public static final Parcelable.Creator CREATOR = new RSSecureDataCreator();
  /**
   * Created on first use by wipe or clearPlain unless the random-key constructor already made one;
   * every constructor first sets it to null.
   */
  private SecureRandom random;
  private int type = 0;
  private byte[] iv = null;
  private byte[] key = null;
  private byte[] encryptedData = null;
  private byte[] decryptedData = null;
  
  /**
   * Starts at -1 and only the (int, byte[], byte[]) constructor sets it to 0; setData and getData
   * change it only on failure, so a success after an earlier error leaves the old code.
   */
  private int lastError = -1;
  
  /**
   * Parses type, DELIM, base64 ciphertext and, for type 0, DELIM base64 key DELIM base64 IV; then
   * the iv and key arguments are ignored, otherwise they are stored by reference without length
   * checks. A string with fewer than two parts, or a non-numeric first part, throws instead of
   * setting lastError.
   */
  public RSSecureData(String serialized, byte[] iv, byte[] key)
  {
    random = null;
    
    String[] parts = serialized.split(DELIM);
    this.type = Integer.valueOf(parts[0]).intValue();
    this.encryptedData = Base64.decode(parts[1], 0);
    // An empty ciphertext field decodes to a zero-length array and is rejected with -21, leaving
    // key and iv null.
    if ((this.encryptedData == null) || (this.encryptedData.length == 0))
    {
      this.lastError = -21;
      return;
    }
    // Flag 0 carries the key and IV inside the serialized string.
    if (this.type == 0)
    {
      this.key = Base64.decode(parts[2], 0);
      this.iv = Base64.decode(parts[3], 0);
      if ((this.key == null) || (this.iv == null) || (this.key.length == 0) || (this.iv.length == 0))
      {
        this.lastError = -21;
        return;
      }
    }
    else
    {
      this.key = key;
      this.iv = iv;
    }
  }
  
  /**
   * Reads four length-prefixed arrays in the order writeToParcel writes them: key, iv,
   * encryptedData, decryptedData. A length of 0 leaves that field null, and type is not in the
   * parcel, so it stays 0.
   */
  public RSSecureData(Parcel parcel)
  {
    random = null;
    
    int i = parcel.readInt();
    if (i > 0)
    {
      this.key = new byte[i];
      parcel.readByteArray(this.key);
    }
    i = parcel.readInt();
    if (i > 0)
    {
      this.iv = new byte[i];
      parcel.readByteArray(this.iv);
    }
    i = parcel.readInt();
    if (i > 0)
    {
      this.encryptedData = new byte[i];
      parcel.readByteArray(this.encryptedData);
    }
    i = parcel.readInt();
    if (i > 0)
    {
      this.decryptedData = new byte[i];
      parcel.readByteArray(this.decryptedData);
    }
  }
  
  /**
   * With both iv and key null, a fresh random 16-byte key and IV are generated; otherwise both
   * must be exactly 16 bytes and are copied, so later wipes here do not touch the caller's arrays.
   * Example: a 16-byte iv with a null key records -21 and leaves key material null.
   */
  public RSSecureData(int type, byte[] iv, byte[] key)
  {
    random = null;
    this.type = type;
    if ((iv == null) && (key == null))
    {
      this.random = new SecureRandom();
      
      this.iv = new byte[16];
      this.random.nextBytes(this.iv);
      
      this.key = new byte[16];
      this.random.nextBytes(this.key);
    }
    else
    {
      if ((iv == null) || (iv.length != 16) || (key == null) || (key.length != 16))
      {
        this.lastError = -21;
        return;
      }
      this.iv = new byte[16];
      System.arraycopy(iv, 0, this.iv, 0, 16);
      
      this.key = new byte[16];
      System.arraycopy(key, 0, this.key, 0, 16);
    }
    this.lastError = 0;
  }
  
  /**
   * Decrypts encryptedData (Cipher mode 2 is DECRYPT_MODE) into decryptedData and returns that
   * same array, so clearPlain or clearAll later overwrite what the caller holds. Returns null
   * without a code when nothing is stored, and null with the matching code on a JCE failure.
   */
  public byte[] getData()
  {
    if ((this.encryptedData == null) || (this.encryptedData.length == 0)) {
      return null;
    }
    // Key algorithm and cipher transformation names come from the same two decode calls setData
    // uses, so both directions use matching settings.
    SecretKeySpec keySpec = new SecretKeySpec(this.key, KSPkcs1PublicKey.decode(""));
    try
    {
      Cipher cipher = Cipher.getInstance(KSBigInt.decode(""));
      IvParameterSpec ivParamSpec = new IvParameterSpec(this.iv);
      cipher.init(2, keySpec, ivParamSpec);
      
      this.decryptedData = cipher.doFinal(this.encryptedData);
    }
    catch (NoSuchAlgorithmException e)
    {
      e.printStackTrace();
      this.lastError = -1;
      return null;
    }
    catch (NoSuchPaddingException e)
    {
      e.printStackTrace();
      this.lastError = -2;
      return null;
    }
    catch (InvalidKeyException e)
    {
      e.printStackTrace();
      this.lastError = -3;
      return null;
    }
    catch (InvalidAlgorithmParameterException e)
    {
      e.printStackTrace();
      this.lastError = -4;
      return null;
    }
    catch (IllegalBlockSizeException e)
    {
      e.printStackTrace();
      this.lastError = -6;
      return null;
    }
    catch (BadPaddingException e)
    {
      e.printStackTrace();
      this.lastError = -7;
      return null;
    }
    return this.decryptedData;
  }
  
  /**
   * Builds the form the string constructor parses; encryptedData must be non-null since its length
   * is read, and for type 0 key and iv must be non-null too.
   */
  @Override
  public String toString()
  {
    String result = Integer.toString(this.type);
    result = result + DELIM;
    result = result + Base64.encodeToString(this.encryptedData, 0, this.encryptedData.length, 0);
    if (this.type == 0)
    {
      result = result + DELIM;
      result = result + Base64.encodeToString(this.key, 0, this.key.length, 0);
      result = result + DELIM;
      result = result + Base64.encodeToString(this.iv, 0, this.iv.length, 0);
    }
    return result;
  }
  
  public RSSecureData()
  {
    this(0, null, null);
  }
  
  /**
   * Encrypts plain (Cipher mode 1 is ENCRYPT_MODE) into a new encryptedData and returns 0 or an
   * error code. On success the caller's array is overwritten with random bytes and cannot be
   * reused; on failure it is left intact.
   */
  public int setData(byte[] plain)
  {
    if ((plain == null) || (plain.length == 0))
    {
      this.lastError = -20;
      return -20;
    }
    // The old ciphertext is overwritten before encryption is attempted, so a failed call leaves
    // random bytes in encryptedData rather than the earlier ciphertext.
    if (this.encryptedData != null) {
      wipe(this.encryptedData);
    }
    SecretKeySpec keySpec = new SecretKeySpec(this.key, KSPkcs1PublicKey.decode(""));
    IvParameterSpec ivParamSpec;
    try
    {
      Cipher cipher = Cipher.getInstance(KSBigInt.decode(""));
      ivParamSpec = new IvParameterSpec(this.iv);
      cipher.init(1, keySpec, ivParamSpec);
      this.encryptedData = cipher.doFinal(plain);
    }
    catch (NoSuchAlgorithmException e)
    {
      e.printStackTrace();
      this.lastError = -1;
      return -1;
    }
    catch (NoSuchPaddingException e)
    {
      e.printStackTrace();
      this.lastError = -2;
      return -1;
    }
    catch (InvalidKeyException e)
    {
      e.printStackTrace();
      this.lastError = -3;
      return -3;
    }
    catch (InvalidAlgorithmParameterException e)
    {
      e.printStackTrace();
      this.lastError = -5;
      return -5;
    }
    catch (IllegalBlockSizeException e)
    {
      e.printStackTrace();
      this.lastError = -6;
      return -6;
    }
    catch (BadPaddingException e)
    {
      e.printStackTrace();
      this.lastError = -7;
      return -7;
    }
    // Overwrite the caller's plaintext.
    wipe(plain);
    
    return 0;
  }
  
  /**
   * Overwrites the last plaintext from getData with random bytes; the array a caller got from
   * getData changes too, and the field stays non-null with the same length.
   */
  public void clearPlain()
  {
    if (this.decryptedData != null)
    {
      if (this.random == null) {
        this.random = new SecureRandom();
      }
      this.random.nextBytes(this.decryptedData);
    }
  }
  
  public static final String getVersion()
  {
    return KSBigInt.decode("");
  }
  
  /**
   * Randomizes all four buffers in place without nulling them, so hasSecureData still returns true
   * and getData would decrypt with a random key and IV.
   */
  public void clearAll()
  {
    wipe(this.iv);
    wipe(this.key);
    wipe(this.encryptedData);
    wipe(this.decryptedData);
  }
  
  @Override
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Writes the four buffers, each as a length then bytes, in the order the Parcel constructor
   * reads them; type and lastError are not written.
   */
  @Override
  public void writeToParcel(Parcel parcel, int flags)
  {
    writeBytes(parcel, this.key);
    writeBytes(parcel, this.iv);
    writeBytes(parcel, this.encryptedData);
    writeBytes(parcel, this.decryptedData);
  }
  
  /**
   * Randomizes data in place and ignores null; used for both key material and payloads.
   */
  private void wipe(byte[] data)
  {
    if (data != null)
    {
      if (this.random == null) {
        this.random = new SecureRandom();
      }
      this.random.nextBytes(data);
    }
  }
  
  /**
   * A null or empty array is written as length 0 with no bytes, which the Parcel constructor turns
   * back into null.
   */
  private void writeBytes(Parcel parcel, byte[] data)
  {
    if ((data == null) || (data.length == 0))
    {
      parcel.writeInt(0);
      return;
    }
    parcel.writeInt(data.length);
    parcel.writeByteArray(data);
  }
  
  public int getLastError()
  {
    return this.lastError;
  }
  
  /**
   * Checks only that a ciphertext reference exists, not that it decrypts.
   */
  public boolean hasSecureData()
  {
    if (this.encryptedData != null) {
      return true;
    }
    return false;
  }
}
