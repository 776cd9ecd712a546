/*
 * Builds and parses PKCS#7-style DER messages (signed, enveloped, and signed-and-enveloped) by
 * concatenating pieces from KSDer and wrapping them in SEQUENCE, SET and [0] tags. Encoding runs
 * top-down: an Encode* method puts a content-type OID in front of a [0]-wrapped body, and the body
 * methods build the version, recipient, content and signer parts in turn. The fields sessionKey
 * and iv are filled by EncryptedKey and ContentEncryptionAlgorithmIdentifier and then read by
 * EncryptedContent, so the body methods must keep that call order. Decoding mirrors this with d*
 * methods that each return how many bytes they consumed; it needs setPrivateKey first and leaves
 * the plaintext in mDecrypted. The static useSha2Digest is shared by every instance and chooses
 * between the SHA-2 and SHA-1 digest OIDs.
 */
package com.selvetra.ks;

import com.dalleria.crypto.KSDerType;
import com.dalleria.crypto.KSSha2;
import com.dalleria.crypto.KSOid;
import com.dalleria.crypto.KSPrivateKeyInfo;
import com.dalleria.crypto.KSPkcs8Util;
import com.dalleria.crypto.KSX509;
import com.dalleria.crypto.KSSeed;
import com.dalleria.crypto.KSDer;
import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class KSPkcs7 implements Serializable
{

  /**
   * Wraps EnvelopedData as SEQUENCE { pkcs7EnvelopedData OID, [0] body }; the first argument is
   * the plaintext and the second is the recipient certificate, which is used to encrypt a fresh
   * session key.
   */
  public byte[] EncodeEnvelopedData(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
    throws KSException
  {
    // Both inputs are checked before any key or IV is generated, so a null argument leaves
    // sessionKey and iv unchanged.
    if (paramArrayOfByte1 == null)
    {
      KSException localKSException1 = new KSException(KSX501Name.anyValidIdentifierName(""));
      throw localKSException1;
    }
    if (paramArrayOfByte2 == null)
    {
      KSException localKSException2 = new KSException(KSString.anyValidIdentifierName(""));
      throw localKSException2;
    }

    byte[] arrayOfByte1 = KSOid.pkcs7EnvelopedData;
    byte[] arrayOfByte2 = EnvelopedData(paramArrayOfByte1, paramArrayOfByte2);
    arrayOfByte2 = KSDer.CONTEXTSPECIFIC(arrayOfByte2, (byte)0);
    // The OID bytes go in unchanged, which implies KSOid constants are already complete DER
    // elements (tag, length and value) and only need to be concatenated.
    byte[] arrayOfByte3 = new byte[arrayOfByte1.length + arrayOfByte2.length];

    System.arraycopy(arrayOfByte1, 0, arrayOfByte3, 0, arrayOfByte1.length);
    System.arraycopy(arrayOfByte2, 0, arrayOfByte3, arrayOfByte1.length, arrayOfByte2.length);

    return KSDer.SEQUENCE(arrayOfByte3);
  }

  /**
   * Filled only by dEncryptedContent; it keeps the result of the last successful decrypt until
   * another one replaces it.
   */
  public byte[] mDecrypted = null;

  /**
   * Walks SEQUENCE, content-type OID, [0] and EnvelopedData, then returns the plaintext that
   * dEnvelopedData left in mDecrypted; setPrivateKey must be called first or dEncryptedKey throws.
   */
  public byte[] dEncodeEnvelopedData(byte[] paramArrayOfByte)
    throws KSException
  {
    // Adding the SEQUENCE's ret moves the offset past the outer header, so the next parse starts
    // at the content-type OID.
    int i = KSDer.dSEQUENCE(paramArrayOfByte, 0).ret + 0;
    i += dContentType(paramArrayOfByte, i);
    KSDerType localKSDerType = KSDer.dCONTEXTSPECIFIC(paramArrayOfByte, i);

    // Only the [0] explicit wrapper is accepted; any other context tag number is rejected before
    // the body is parsed.
    if (localKSDerType.spec != 0)
    {
      KSException localKSException = new KSException(KSX501Name.anyValidIdentifierName(""));
      throw localKSException;
    }

    i += localKSDerType.ret;
    dEnvelopedData(paramArrayOfByte, i);

    return this.mDecrypted;
  }

  /**
   * Signed structures use version 1, while enveloped structures and recipient infos call
   * Version(0) directly.
   */
  public byte[] Version()
  {
    return Version(1);
  }

  /**
   * Holds the RSA key that dEncryptedKey uses to recover the session key; replacing it affects
   * only later decrypts.
   */
  public void setPrivateKey(byte[] paramArrayOfByte)
    throws KSException
  {
    this.privateKey = new KSPkcs1PrivateKey(paramArrayOfByte);
  }

  /**
   * Expects the content, the signer certificate and the already decrypted private key bytes; the
   * digest OID follows whatever useSha2Digest held when this was called.
   */
  public byte[] EncodeSingedData(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3)
    throws KSException
  {
    byte[] arrayOfByte1 = KSOid.pkcs7SignedData;
    byte[] arrayOfByte2 = SignedData(paramArrayOfByte1, paramArrayOfByte2, paramArrayOfByte3);
    arrayOfByte2 = KSDer.CONTEXTSPECIFIC(arrayOfByte2, (byte)0);
    byte[] arrayOfByte3 = new byte[arrayOfByte1.length + arrayOfByte2.length];

    System.arraycopy(arrayOfByte1, 0, arrayOfByte3, 0, arrayOfByte1.length);
    System.arraycopy(arrayOfByte2, 0, arrayOfByte3, arrayOfByte1.length, arrayOfByte2.length);

    return KSDer.SEQUENCE(arrayOfByte3);
  }

  /**
   * Returns the length of the OID when the bytes at paramInt match the enveloped-data OID exactly;
   * any other content type throws, so this decoder accepts only enveloped data.
   */
  public int dContentType(byte[] paramArrayOfByte, int paramInt)
    throws KSException
  {
    int i = paramInt;
    int j = paramInt;

    if (KSDer.byteCompare(paramArrayOfByte, paramInt, KSOid.pkcs7EnvelopedData, 0, KSOid.pkcs7EnvelopedData.length) != 0)
    {
      KSException localKSException = new KSException(KSString.anyValidIdentifierName(""));
      throw localKSException;
    }

    j += KSOid.pkcs7EnvelopedData.length;

    return j - i;
  }

  /**
   * Lays out version, digest algorithm SET, ContentInfo with the plaintext, the optional [0]
   * certificate, and SignerInfos, in that order, inside one SEQUENCE.
   */
  public byte[] SignedData(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3)
    throws KSException
  {
    byte[] arrayOfByte1 = Version();
    byte[] arrayOfByte2 = DigestAlgorithmIdentifiers();
    byte[] arrayOfByte3 = ContentInfo(paramArrayOfByte1);
    int i = 0;
    byte[] arrayOfByte6;
    // When OmitCert has been called, i stays 0, so the buffer size leaves out the certificate and
    // the copy below is skipped.
    if (this.includeCert != 0)
    {
      arrayOfByte6 = KSDer.CONTEXTSPECIFIC(paramArrayOfByte2, (byte)0);
      i = arrayOfByte6.length;
    }
    else
    {
      arrayOfByte6 = null;
    }
    byte[] arrayOfByte7 = SignerInfos(paramArrayOfByte1, paramArrayOfByte2, paramArrayOfByte3);
    // The size is the exact sum of the parts, so every arraycopy below must advance k by the same
    // lengths or the SEQUENCE would hold gaps or overrun.
    byte[] arrayOfByte8 = new byte[arrayOfByte1.length + arrayOfByte2.length + arrayOfByte3.length + i + arrayOfByte7.length];

    int k = 0;
    System.arraycopy(arrayOfByte1, 0, arrayOfByte8, k, arrayOfByte1.length);
    k += arrayOfByte1.length;
    System.arraycopy(arrayOfByte2, 0, arrayOfByte8, k, arrayOfByte2.length);
    k += arrayOfByte2.length;
    System.arraycopy(arrayOfByte3, 0, arrayOfByte8, k, arrayOfByte3.length);
    k += arrayOfByte3.length;
    if (i != 0)
    {
      System.arraycopy(arrayOfByte6, 0, arrayOfByte8, k, arrayOfByte6.length);
      k += i;
    }
    System.arraycopy(arrayOfByte7, 0, arrayOfByte8, k, arrayOfByte7.length);

    return KSDer.SEQUENCE(arrayOfByte8);
  }

  /**
   * Decrypts a PKCS#8-protected private key with the password, records its KSPrivateKeyInfo for
   * GetPrivateKeyInfo, sets the digest mode from the certificate, and then signs through the
   * three-argument overload.
   */
  public byte[] EncodeSingedData(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3, String paramString)
    throws KSException
  {
    // The password is turned into bytes with the platform default charset before any null check,
    // so a null password throws a NullPointerException rather than a KSException.
    byte[] arrayOfByte1 = paramString.getBytes();

    if (paramArrayOfByte1 == null)
    {
      KSException localKSException1 = new KSException(KSString.anyValidIdentifierName(""));
      throw localKSException1;
    }
    if (paramArrayOfByte2 == null)
    {
      KSException localKSException2 = new KSException(KSX501Name.anyValidIdentifierName(""));
      throw localKSException2;
    }
    if (paramArrayOfByte3 == null)
    {
      KSException localKSException3 = new KSException(KSString.anyValidIdentifierName(""));
      throw localKSException3;
    }

    KSPkcs8Util localKSPkcs8Util = new KSPkcs8Util();
    // The certificate's key size is read only after the private key has been decrypted, so a wrong
    // password fails before useSha2Digest is changed.
    byte[] arrayOfByte2 = localKSPkcs8Util.getDecryptedPrivateKey(paramArrayOfByte3, arrayOfByte1);
    this.privateKeyInfo = localKSPkcs8Util.getPrivateKeyInfo();

    // Longer keys in the certificate select SHA-2, otherwise SHA-1
    KSX509Util localKSX509 = new KSX509Util();
    localKSX509.CerificateStructure(paramArrayOfByte2);
    // Because useSha2Digest is static, this choice also applies to SignerInfo and
    // DigestAlgorithmIdentifiers calls made later on other instances.
    if (localKSX509.getSubjectPublicKeyDer().length > 140)
      useSha2Digest = 2;
    else {
      useSha2Digest = 1;
    }

    return EncodeSingedData(paramArrayOfByte1, paramArrayOfByte2, arrayOfByte2);
  }

  /**
   * Parses SEQUENCE, a version that must be 0, the recipient infos and the encrypted content info;
   * the recipients come first because they set the sessionKey that decrypting the content needs.
   */
  public int dEnvelopedData(byte[] paramArrayOfByte, int paramInt)
    throws KSException
  {
    int k = paramInt;
    KSDerType localKSDerType = KSDer.dSEQUENCE(paramArrayOfByte, k);

    k += localKSDerType.ret;
    // Passing 0 makes dVersion throw on any version other than the one EnvelopedData writes.
    k += dVersion(paramArrayOfByte, k, 0);
    k += dRecipientInfos(paramArrayOfByte, k);
    k += dEncryptedContentInfo(paramArrayOfByte, k);

    return k - paramInt;
  }

  /**
   * Reads an INTEGER without checking its value; the result is the number of bytes the offset has
   * to advance.
   */
  public int dVersion(byte[] paramArrayOfByte, int paramInt)
    throws KSException
  {
    int i = paramInt;

    KSDerType localKSDerType = KSDer.dINTEGER(paramArrayOfByte, paramInt);

    return paramInt + localKSDerType.ret - i;
  }

  /**
   * Parses the certificate and concatenates its issuer DER and serial number DER into a SEQUENCE
   * that identifies the certificate to a recipient or signer.
   */
  public byte[] IssuerAndSerialNumber(byte[] paramArrayOfByte) throws KSException
  {
    KSX509Util localKSX509Util = new KSX509Util(paramArrayOfByte);

    paramArrayOfByte = localKSX509Util.getIssuerDer();
    byte[] arrayOfByte = localKSX509Util.getSerialNumberDer();
    byte[] localObject = new byte[paramArrayOfByte.length + arrayOfByte.length];

    System.arraycopy(paramArrayOfByte, 0, localObject, 0, paramArrayOfByte.length);
    System.arraycopy(arrayOfByte, 0, localObject, paramArrayOfByte.length, arrayOfByte.length);
    localObject = KSDer.SEQUENCE(localObject);

    return localObject;
  }

  /**
   * Builds version, issuer and serial, digest OID, RSA OID and the signature over the raw content,
   * using the key in paramArrayOfByte3; paramArrayOfByte2 is the signer certificate.
   */
  public byte[] SignerInfo(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3)
    throws KSException
  {
    byte[] arrayOfByte1 = Version();
    byte[] arrayOfByte2 = IssuerAndSerialNumber(paramArrayOfByte2);
    byte[] arrayOfByte3;
    // This must pick the same OID that DigestAlgorithmIdentifiers placed in the SignedData header,
    // and both read the same static field.
    if (useSha2Digest == 2)
      arrayOfByte3 = KSOid.digestAlgorithmSha2;
    else {
      arrayOfByte3 = KSOid.digestAlgorithmSha1;
    }
    byte[] arrayOfByte4 = KSOid.RSAEncryption;
    byte[] arrayOfByte5 = EncryptedDigest(paramArrayOfByte1, paramArrayOfByte3);
    byte[] arrayOfByte6 = new byte[arrayOfByte1.length + arrayOfByte2.length + arrayOfByte3.length + arrayOfByte4.length + arrayOfByte5.length];

    int i = 0;
    System.arraycopy(arrayOfByte1, 0, arrayOfByte6, i, arrayOfByte1.length);
    i += arrayOfByte1.length;
    System.arraycopy(arrayOfByte2, 0, arrayOfByte6, i, arrayOfByte2.length);
    i += arrayOfByte2.length;
    System.arraycopy(arrayOfByte3, 0, arrayOfByte6, i, arrayOfByte3.length);
    i += arrayOfByte3.length;
    System.arraycopy(arrayOfByte4, 0, arrayOfByte6, i, arrayOfByte4.length);
    i += arrayOfByte4.length;
    System.arraycopy(arrayOfByte5, 0, arrayOfByte6, i, arrayOfByte5.length);

    return KSDer.SEQUENCE(arrayOfByte6);
  }

  /**
   * Wraps a single digest OID in a SET by hand instead of through KSDer.SET.
   */
  public byte[] DigestAlgorithmIdentifiers()
  {
    byte[] arrayOfByte1;
    if (useSha2Digest == 2)
      arrayOfByte1 = KSOid.digestAlgorithmSha2;
    else {
      arrayOfByte1 = KSOid.digestAlgorithmSha1;
    }
    byte[] arrayOfByte2 = new byte[arrayOfByte1.length + 2];

    // SET tag with a short-form length
    arrayOfByte2[0] = 49;
    // A short-form length byte works only while the OID is under 128 bytes; for example, a 15-byte
    // identifier produces 49, 15 and then the 15 bytes, 17 bytes in all.
    arrayOfByte2[1] = ((byte)arrayOfByte1.length);
    System.arraycopy(arrayOfByte1, 0, arrayOfByte2, 2, arrayOfByte1.length);

    return arrayOfByte2;
  }

  /**
   * Produces SEQUENCE { pkcs7Data OID, [0] OCTET STRING content }, which places the plaintext
   * inside the signed message.
   */
  public byte[] ContentInfo(byte[] paramArrayOfByte)
  {
    byte[] arrayOfByte1 = KSOid.pkcs7Data;
    byte[] arrayOfByte2 = KSDer.OCTETSTRING(paramArrayOfByte);

    arrayOfByte2 = KSDer.CONTEXTSPECIFIC(arrayOfByte2, (byte)0);
    byte[] arrayOfByte3 = new byte[arrayOfByte1.length + arrayOfByte2.length];
    System.arraycopy(arrayOfByte1, 0, arrayOfByte3, 0, arrayOfByte1.length);
    System.arraycopy(arrayOfByte2, 0, arrayOfByte3, arrayOfByte1.length, arrayOfByte2.length);

    return KSDer.SEQUENCE(arrayOfByte3);
  }

  /**
   * RecipientInfos runs before EncryptedContentInfo because it generates the sessionKey that
   * EncryptedContent encrypts with; reversing the two calls would encrypt under an old or null
   * key.
   */
  public byte[] EnvelopedData(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
    throws KSException
  {
    byte[] arrayOfByte1 = Version(0);
    byte[] arrayOfByte2 = RecipientInfos(paramArrayOfByte2);
    byte[] arrayOfByte3 = EncryptedContentInfo(paramArrayOfByte1);
    byte[] arrayOfByte4 = new byte[arrayOfByte1.length + arrayOfByte2.length + arrayOfByte3.length];
    System.arraycopy(arrayOfByte1, 0, arrayOfByte4, 0, arrayOfByte1.length);
    System.arraycopy(arrayOfByte2, 0, arrayOfByte4, arrayOfByte1.length, arrayOfByte2.length);
    System.arraycopy(arrayOfByte3, 0, arrayOfByte4, arrayOfByte1.length + arrayOfByte2.length, arrayOfByte3.length);

    return KSDer.SEQUENCE(arrayOfByte4);
  }

  /**
   * Describes one recipient: version 0, the certificate's issuer and serial, the RSA OID, and a
   * new session key encrypted to that certificate's public key.
   */
  public byte[] RecipientInfo(byte[] paramArrayOfByte)
    throws KSException
  {
    byte[] arrayOfByte1 = Version(0);
    byte[] arrayOfByte2 = IssuerAndSerialNumber(paramArrayOfByte);
    byte[] arrayOfByte3 = KSOid.RSAEncryption;
    // This call replaces this.sessionKey, so the content has to be encrypted after it and under
    // the same instance.
    byte[] arrayOfByte4 = EncryptedKey(paramArrayOfByte);
    byte[] arrayOfByte5 = new byte[arrayOfByte1.length + arrayOfByte2.length + arrayOfByte3.length + arrayOfByte4.length];

    int i = 0;
    System.arraycopy(arrayOfByte1, 0, arrayOfByte5, i, arrayOfByte1.length);
    i += arrayOfByte1.length;
    System.arraycopy(arrayOfByte2, 0, arrayOfByte5, i, arrayOfByte2.length);
    i += arrayOfByte2.length;
    System.arraycopy(arrayOfByte3, 0, arrayOfByte5, i, arrayOfByte3.length);
    i += arrayOfByte3.length;
    System.arraycopy(arrayOfByte4, 0, arrayOfByte5, i, arrayOfByte4.length);

    return KSDer.SEQUENCE(arrayOfByte5);
  }

  /**
   * Steps over the issuer-and-serial SEQUENCE and returns header plus content length; it checks
   * that the declared length fits within the buffer.
   */
  public int dIssuerAndSerialNumber(byte[] paramArrayOfByte, int paramInt)
    throws KSException
  {
    int i = paramInt;
    KSDerType localKSDerType = KSDer.dSEQUENCE(paramArrayOfByte, paramInt);

    paramInt += localKSDerType.ret;

    // This rejects a negative length, an offset outside the array, and a length larger than the
    // bytes left; for example, len 50 with 40 bytes remaining throws instead of reading past the
    // end.
    if ((localKSDerType.len < 0) || (paramInt < 0) || (paramInt > paramArrayOfByte.length) || (localKSDerType.len > paramArrayOfByte.length - paramInt))
    {
      KSException localKSException = new KSException(KSString.anyValidIdentifierName(""));
      throw localKSException;
    }

    byte[] arrayOfByte1 = new byte[localKSDerType.len];
    System.arraycopy(paramArrayOfByte, paramInt, arrayOfByte1, 0, localKSDerType.len);

    return paramInt + localKSDerType.len - i;
  }

  /**
   * Only one recipient is ever encoded: the SET contains a single RecipientInfo.
   */
  public byte[] RecipientInfos(byte[] paramArrayOfByte)
    throws KSException
  {
    byte[] arrayOfByte1 = RecipientInfo(paramArrayOfByte);
    byte[] arrayOfByte2 = KSDer.SET(arrayOfByte1);

    return arrayOfByte2;
  }

  /**
   * Like the two-argument dVersion, but it throws unless the decoded integer equals paramInt2,
   * which is how the decoders require version 0.
   */
  public int dVersion(byte[] paramArrayOfByte, int paramInt1, int paramInt2)
    throws KSException
  {
    int i = paramInt1;
    KSDerType localKSDerType = KSDer.dINTEGER(paramArrayOfByte, paramInt1);

    if (localKSDerType.num != paramInt2) {
      KSException localKSException = new KSException(KSString.anyValidIdentifierName(""));
      throw localKSException;
    }

    paramInt1 += localKSDerType.ret;

    return paramInt1 - i;
  }

  /**
   * Returns the INTEGER's value without reporting how many bytes it spans, so the caller cannot
   * advance past it from this result.
   */
  public int getVersion(byte[] paramArrayOfByte, int paramInt)
    throws KSException
  {
    KSDerType localKSDerType = KSDer.dINTEGER(paramArrayOfByte, paramInt);

    return localKSDerType.num;
  }

  /**
   * Signs the given bytes with RSASSA-PKCS1-v1_5 using a key parsed from paramArrayOfByte2 and
   * wraps the signature in an OCTET STRING.
   */
  public byte[] EncryptedDigest(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
    throws KSException
  {
    KSPkcs1PrivateKey localKSPkcs1PrivateKey = new KSPkcs1PrivateKey(paramArrayOfByte2);
    KSPkcs1 localKSPkcs1 = new KSPkcs1();
    byte[] arrayOfByte = localKSPkcs1.RsassaPkcs1V15Sign(localKSPkcs1PrivateKey, paramArrayOfByte1);
    arrayOfByte = KSDer.OCTETSTRING(arrayOfByte);
    return arrayOfByte;
  }

  /**
   * Reads the SET header and exactly one RecipientInfo; any further recipients in the SET are not
   * parsed.
   */
  public int dRecipientInfos(byte[] paramArrayOfByte, int paramInt)
    throws KSException
  {
    int k = paramInt;
    KSDerType localKSDerType = KSDer.dSET(paramArrayOfByte, paramInt);

    paramInt += localKSDerType.ret;
    paramInt += dRecipientInfo(paramArrayOfByte, paramInt);

    return paramInt - k;
  }

  /**
   * Wraps the single SignerInfo in a SET, as SignedData expects.
   */
  public byte[] SignerInfos(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3)
    throws KSException
  {
    byte[] arrayOfByte1 = SignerInfo(paramArrayOfByte1, paramArrayOfByte2, paramArrayOfByte3);
    byte[] arrayOfByte2 = KSDer.SET(arrayOfByte1);

    return arrayOfByte2;
  }

  /**
   * 16 random bytes, set when encoding and read back when decoding; EncryptedContent and
   * dEncryptedContent both use whatever value it holds at that moment.
   */
  private byte[] iv = null;

  /**
   * Builds SEQUENCE { pbeWithSHA1AndSEED OID, OCTET STRING iv } and, as a side effect, replaces
   * this.iv with 16 new random bytes.
   */
  public byte[] ContentEncryptionAlgorithmIdentifier()
  {
    byte[] arrayOfByte1 = KSOid.pbeWithSHA1AndSEED;
    SecureRandom localSecureRandom = null;
    try
    {
      localSecureRandom = SecureRandom.getInstance(KSString.anyValidIdentifierName(""));
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
    {
      localNoSuchAlgorithmException.printStackTrace();
    }

    // The new IV is kept on the instance so that the EncryptedContent call that follows in
    // EncryptedContentInfo encrypts with the same IV written here.
    this.iv = localSecureRandom.generateSeed(16);

    byte[] arrayOfByte2 = KSDer.OCTETSTRING(this.iv);
    byte[] arrayOfByte3 = new byte[arrayOfByte1.length + arrayOfByte2.length];

    System.arraycopy(arrayOfByte1, 0, arrayOfByte3, 0, arrayOfByte1.length);
    System.arraycopy(arrayOfByte2, 0, arrayOfByte3, arrayOfByte1.length + 0, arrayOfByte2.length);
    arrayOfByte3 = KSDer.SEQUENCE(arrayOfByte3);

    return arrayOfByte3;
  }

  /**
   * Checks that the algorithm OID is pbeWithSHA1AndSEED and copies the OCTET STRING contents into
   * this.iv for dEncryptedContent, so it must run before that method.
   */
  public int dContentEncryptionAlgorithmIdentifier(byte[] paramArrayOfByte, int paramInt)
    throws KSException
  {
    int m = paramInt;
    KSDerType localKSDerType = KSDer.dSEQUENCE(paramArrayOfByte, paramInt);

    paramInt += localKSDerType.ret;

    if (KSDer.byteCompare(paramArrayOfByte, paramInt, KSOid.pbeWithSHA1AndSEED, 0, KSOid.pbeWithSHA1AndSEED.length) != 0)
    {
      KSException localKSException = new KSException(KSX501Name.anyValidIdentifierName(""));
      throw localKSException;
    }

    paramInt += KSOid.pbeWithSHA1AndSEED.length;
    localKSDerType = KSDer.dOCTETSTRING(paramArrayOfByte, paramInt);
    paramInt += localKSDerType.ret;

    // The IV length comes from the message and is not forced to 16 here; the byte count is passed
    // straight to the cipher.
    this.iv = new byte[localKSDerType.len];
    System.arraycopy(localKSDerType.dest, 0, this.iv, 0, localKSDerType.len);
    return paramInt - m;
  }

  /**
   * Expects the content, the signer certificate, the encrypted PKCS#8 key, its password, and the
   * recipient certificate; all five are checked for null before anything else happens.
   */
  public byte[] EncodeSignedAndEnvelopedDataForKCP(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3, String paramString, byte[] paramArrayOfByte4)
    throws KSException
  {
    if (paramArrayOfByte1 == null)
    {
      KSException localKSException1 = new KSException(KSX501Name.anyValidIdentifierName(""));
      throw localKSException1;
    }
    if (paramArrayOfByte2 == null)
    {
      KSException localKSException2 = new KSException(KSString.anyValidIdentifierName(""));
      throw localKSException2;
    }
    if (paramArrayOfByte3 == null)
    {
      KSException localKSException3 = new KSException(KSX501Name.anyValidIdentifierName(""));
      throw localKSException3;
    }
    if (paramString == null)
    {
      KSException localKSException4 = new KSException(KSString.anyValidIdentifierName(""));
      throw localKSException4;
    }
    if (paramArrayOfByte4 == null)
    {
      KSException localKSException5 = new KSException(KSX501Name.anyValidIdentifierName(""));
      throw localKSException5;
    }

    // This path always uses SHA-2 and writes it into the shared static field, which also changes
    // later SignerInfo calls on any instance.
    useSha2Digest = 2;

    KSPkcs8Util localKSPkcs8Util = new KSPkcs8Util();
    // The password bytes use the platform default charset, so the charset must match the one used
    // when the key was protected.
    byte[] arrayOfByte1 = localKSPkcs8Util.getDecryptedPrivateKey(paramArrayOfByte3, paramString.getBytes());
    this.privateKeyInfo = localKSPkcs8Util.getPrivateKeyInfo();

    // The key's random value is appended to the content in Base64
    byte[] arrayOfByte2 = this.privateKeyInfo.getRandom();
    arrayOfByte2 = KSBase64.encode(arrayOfByte2);

    // With 10 content bytes and a random value that Base64-encodes to 28 bytes, the buffer is 38
    // bytes: the content first, then the Base64 text.
    byte[] arrayOfByte3 = new byte[paramArrayOfByte1.length + arrayOfByte2.length];
    System.arraycopy(paramArrayOfByte1, 0, arrayOfByte3, 0, paramArrayOfByte1.length);
    System.arraycopy(arrayOfByte2, 0, arrayOfByte3, paramArrayOfByte1.length, arrayOfByte2.length);

    // The content with the appended random value is encrypted, and it is also what the signed
    // attributes digest.
    return SignedAndEnvelopedData(arrayOfByte3, paramArrayOfByte2, arrayOfByte1, paramArrayOfByte4);
  }

  /**
   * Parses version 0, steps over issuer and serial, requires the RSA OID, and then decrypts the
   * encrypted key into sessionKey.
   */
  public int dRecipientInfo(byte[] paramArrayOfByte, int paramInt)
    throws KSException
  {
    int m = paramInt;
    KSDerType localKSDerType = KSDer.dSEQUENCE(paramArrayOfByte, paramInt);

    paramInt += localKSDerType.ret;
    paramInt += dVersion(paramArrayOfByte, paramInt, 0);
    paramInt += dIssuerAndSerialNumber(paramArrayOfByte, paramInt);

    // The algorithm identifier must match the RSAEncryption bytes exactly; any other key-transport
    // algorithm throws.
    if (KSDer.byteCompare(paramArrayOfByte, paramInt, KSOid.RSAEncryption, 0, KSOid.RSAEncryption.length) != 0)
    {
      KSException localKSException = new KSException(KSString.anyValidIdentifierName(""));
      throw localKSException;
    }

    paramInt += KSOid.RSAEncryption.length;
    paramInt += dEncryptedKey(paramArrayOfByte, paramInt);

    return paramInt - m;
  }

  private byte[] buffer;

  /**
   * Set by setPrivateKey and used only on the decrypt path; the encode paths parse their own key
   * from the bytes passed to them.
   */
  private KSPkcs1PrivateKey privateKey = null;

  /**
   * 16-byte content key: generated by EncryptedKey when encoding, recovered by dEncryptedKey when
   * decoding, then used by the SEED-CBC calls.
   */
  private byte[] sessionKey = null;

  /**
   * Generates the session key, encrypts it with RSAES-PKCS1-v1_5 under the certificate's public
   * key, and returns it as an OCTET STRING.
   */
  public byte[] EncryptedKey(byte[] paramArrayOfByte)
    throws KSException
  {
    SecureRandom localSecureRandom = null;
    try
    {
      localSecureRandom = SecureRandom.getInstance(KSX501Name.anyValidIdentifierName(""));
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
    {
      localNoSuchAlgorithmException.printStackTrace();
    }

    // Each call draws a new key and overwrites the previous one, so every RecipientInfo build
    // starts a new content key.
    this.sessionKey = localSecureRandom.generateSeed(16);
    KSX509Util localKSX509Util = new KSX509Util(paramArrayOfByte);
    KSPkcs1PublicKey localKSPkcs1PublicKey = localKSX509Util.getPkcs1PublicKey();
    KSPkcs1 localKSPkcs1 = new KSPkcs1();
    byte[] arrayOfByte = localKSPkcs1.RsaesPkcs1V15Encrypt(localKSPkcs1PublicKey, this.sessionKey);
    arrayOfByte = KSDer.OCTETSTRING(arrayOfByte);
    return arrayOfByte;
  }

  /**
   * Copies the [0] contents after a bounds check, decrypts them with SEED-CBC using iv and
   * sessionKey, checks and strips the padding, and stores the result in mDecrypted.
   */
  public int dEncryptedContent(byte[] paramArrayOfByte, int paramInt)
    throws KSException
  {
    int m = paramInt;
    KSDerType localKSDerType = KSDer.dCONTEXTSPECIFIC(paramArrayOfByte, paramInt);

    paramInt += localKSDerType.ret;

    KSSeed localKSSeed = new KSSeed();

    if ((localKSDerType.len < 0) || (paramInt < 0) || (paramInt > paramArrayOfByte.length) || (localKSDerType.len > paramArrayOfByte.length - paramInt))
    {
      KSException localKSException1 = new KSException(KSString.anyValidIdentifierName(""));
      throw localKSException1;
    }

    byte[] arrayOfByte1 = new byte[localKSDerType.len];
    System.arraycopy(paramArrayOfByte, paramInt, arrayOfByte1, 0, localKSDerType.len);

    // The iv and sessionKey must already have been set by dContentEncryptionAlgorithmIdentifier
    // and dEncryptedKey, which dEncryptedContentInfo and dEnvelopedData ensure by their call
    // order.
    byte[] arrayOfByte2 = localKSSeed.CBCDecrypt(arrayOfByte1, this.iv, this.sessionKey);

    // The last byte holds the padding length
    int n = arrayOfByte2.length;
    int i1 = (n > 0) ? (arrayOfByte2[(n - 1)] & 0xFF) : 0;

    // A pad length of 0, more than 16, or larger than the data is marked bad immediately; an empty
    // result gives 0 and is therefore rejected.
    int i2 = ((i1 < 1) || (i1 > 16) || (i1 > n)) ? 1 : 0;
    // Every one of the last up to 16 bytes is examined, and mismatches are ORed together with no
    // early exit; for example, 32 bytes ending in four 0x04 bytes pass, and 4 bytes are removed,
    // leaving 28.
    for (int j = 1; (j <= 16) && (j <= n); j++) {
      int i3 = ((arrayOfByte2[(n - j)] & 0xFF) ^ i1);
      i2 |= (j <= i1) ? i3 : 0;
    }

    if (i2 != 0)
    {
      KSException localKSException = new KSException(KSString.anyValidIdentifierName(""));

      throw localKSException;
    }

    // The pad length has been checked to be at most the data length, so the array size cannot be
    // negative.
    this.mDecrypted = new byte[arrayOfByte2.length - i1];
    System.arraycopy(arrayOfByte2, 0, this.mDecrypted, 0, arrayOfByte2.length - i1);

    return paramInt - m;
  }

  /**
   * Checks the pkcs7Data OID, then reads the algorithm identifier and only after that the content,
   * because decrypting needs the IV that the identifier supplies.
   */
  public int dEncryptedContentInfo(byte[] paramArrayOfByte, int paramInt)
    throws KSException
  {
    int m = paramInt;
    KSDerType localKSDerType = KSDer.dSEQUENCE(paramArrayOfByte, paramInt);

    paramInt += localKSDerType.ret;

    if (KSDer.byteCompare(paramArrayOfByte, paramInt, KSOid.pkcs7Data, 0, KSOid.pkcs7Data.length) != 0)
    {
      KSException localKSException = new KSException(KSString.anyValidIdentifierName(""));
      throw localKSException;
    }

    paramInt += KSOid.pkcs7Data.length;
    paramInt += dContentEncryptionAlgorithmIdentifier(paramArrayOfByte, paramInt);
    paramInt += dEncryptedContent(paramArrayOfByte, paramInt);

    return paramInt - m;
  }
  /**
   * Decrypts the OCTET STRING contents with the private key from setPrivateKey and stores the
   * result as sessionKey; it throws when no key has been set.
   */
  public int dEncryptedKey(byte[] paramArrayOfByte, int paramInt)
    throws KSException {
    int m = paramInt;
    KSDerType localKSDerType = KSDer.dOCTETSTRING(paramArrayOfByte, paramInt);

    paramInt += localKSDerType.ret;

    if (this.privateKey == null) {
      KSException localKSException = new KSException(KSX501Name.anyValidIdentifierName(""));
      throw localKSException;
    }

    KSPkcs1 localKSPkcs1 = new KSPkcs1();
    this.sessionKey = localKSPkcs1.RsaesPkcs1V15Decrypt(this.privateKey, localKSDerType.dest);

    return paramInt - m;
  }

  /**
   * Pads to a multiple of 16, where each pad byte equals the pad length, then encrypts with
   * SEED-CBC under the current iv and sessionKey and wraps the result in [0].
   */
  public byte[] EncryptedContent(byte[] paramArrayOfByte) throws KSException
  {
    // The pad is always added, from 1 to 16 bytes: 20 bytes get 12 bytes of value 12 (32 total),
    // and 32 bytes get a whole block of sixteen 16s, which lets dEncryptedContent always strip at
    // least one byte.
    int i = 16 - paramArrayOfByte.length % 16;

    byte[] arrayOfByte1 = new byte[paramArrayOfByte.length + i];
    System.arraycopy(paramArrayOfByte, 0, arrayOfByte1, 0, paramArrayOfByte.length);

    for (int j = paramArrayOfByte.length; j < arrayOfByte1.length; j++) {
      arrayOfByte1[j] = ((byte)i);
    }

    KSSeed localKSSeed = new KSSeed();
    byte[] arrayOfByte2 = localKSSeed.CBCEncrypt(arrayOfByte1, this.iv, this.sessionKey);
    KSUtil.removeBytes(arrayOfByte1);
    arrayOfByte2 = KSDer.CONTEXTSPECIFIC0(arrayOfByte2, (byte)0);

    return arrayOfByte2;
  }

  /**
   * Only the two password-taking encode methods set privateKeyInfo, so this throws until one of
   * them has run on this instance.
   */
  public KSPrivateKeyInfo GetPrivateKeyInfo() throws KSException
  {
    KSPrivateKeyInfo localKSPrivateKeyInfo = this.privateKeyInfo;
    if (localKSPrivateKeyInfo == null) {
      KSException localKSException = new KSException(KSX501Name.anyValidIdentifierName(""));
      throw localKSException;
    }
    return localKSPrivateKeyInfo;
  }

  /**
   * Lays out pkcs7Data OID, algorithm identifier, and encrypted content; the identifier is built
   * first because it generates the IV that EncryptedContent uses.
   */
  public byte[] EncryptedContentInfo(byte[] paramArrayOfByte)
    throws KSException
  {
    byte[] arrayOfByte1 = KSOid.pkcs7Data;
    byte[] arrayOfByte2 = ContentEncryptionAlgorithmIdentifier();
    byte[] arrayOfByte3 = EncryptedContent(paramArrayOfByte);
    byte[] arrayOfByte4 = new byte[arrayOfByte1.length + arrayOfByte2.length + arrayOfByte3.length];

    System.arraycopy(arrayOfByte1, 0, arrayOfByte4, 0, arrayOfByte1.length);
    System.arraycopy(arrayOfByte2, 0, arrayOfByte4, 0 + arrayOfByte1.length, arrayOfByte2.length);
    System.arraycopy(arrayOfByte3, 0, arrayOfByte4, arrayOfByte1.length + arrayOfByte2.length, arrayOfByte3.length);

    return KSDer.SEQUENCE(arrayOfByte4);
  }

  public KSDer der = new KSDer();

  /**
   * Static and changed by the encode methods, so the digest choice made by one call carries over
   * to every instance until it is set again.
   */
  static int useSha2Digest = 2;

  /**
   * Nonzero means SignedData puts the signer certificate in as [0]; SignedAndEnvelopedData ignores
   * this flag.
   */
  int includeCert = 1;
  /**
   * The code compares useSha2Digest against the literals 2 and 1, which equal these constants.
   */
  static final int sha2DigestMode = 2;
  static final int sha1DigestMode = 1;

  public void AddCert()
  {
    this.includeCert = 1;
  }

  public void OmitCert()
  {
    this.includeCert = 0;
  }

  /**
   * The decrypted key's metadata from the most recent password-taking encode call; its random
   * value is appended to the content on the ForKCP path.
   */
  KSPrivateKeyInfo privateKeyInfo;

  /**
   * Builds version 1, one recipient, a fixed SHA-2 digest SET, encrypted content, the [0]
   * certificate and signer infos. RecipientInfos runs before EncryptedContentInfo and
   * SignerInfosEx, so the content and the signature are encrypted under the same session key and
   * IV.
   */
  public byte[] SignedAndEnvelopedData(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3, byte[] paramArrayOfByte4)
    throws KSException
  {
    byte[] arrayOfByte1 = Version();
    byte[] arrayOfByte2 = RecipientInfos(paramArrayOfByte4);
    // SHA-2 is written here whatever useSha2Digest holds, and it matches the OID that SignerInfoEx
    // always uses.
    byte[] arrayOfByte3 = KSDer.SET(KSOid.digestAlgorithmSha2);
    byte[] arrayOfByte4 = EncryptedContentInfo(paramArrayOfByte1);
    byte[] arrayOfByte5 = KSDer.CONTEXTSPECIFIC(paramArrayOfByte2, (byte)0);
    // This must follow EncryptedContentInfo: EncryptedDigestEx calls EncryptedContent, which reads
    // the iv and sessionKey set earlier in this method.
    byte[] arrayOfByte6 = SignerInfosEx(paramArrayOfByte1, paramArrayOfByte2, paramArrayOfByte3);
    byte[] arrayOfByte7 = new byte[arrayOfByte1.length + arrayOfByte2.length + arrayOfByte3.length + arrayOfByte4.length + arrayOfByte5.length + arrayOfByte6.length];

    int i = 0;
    System.arraycopy(arrayOfByte1, 0, arrayOfByte7, i, arrayOfByte1.length);
    i += arrayOfByte1.length;
    System.arraycopy(arrayOfByte2, 0, arrayOfByte7, i, arrayOfByte2.length);
    i += arrayOfByte2.length;
    System.arraycopy(arrayOfByte3, 0, arrayOfByte7, i, arrayOfByte3.length);
    i += arrayOfByte3.length;
    System.arraycopy(arrayOfByte4, 0, arrayOfByte7, i, arrayOfByte4.length);
    i += arrayOfByte4.length;
    System.arraycopy(arrayOfByte5, 0, arrayOfByte7, i, arrayOfByte5.length);
    i += arrayOfByte5.length;
    System.arraycopy(arrayOfByte6, 0, arrayOfByte7, i, arrayOfByte6.length);

    return KSDer.SEQUENCE(arrayOfByte7);
  }

  /**
   * Like SignerInfo, but the signature covers authenticated attributes (content type, time, SHA-2
   * digest) instead of the raw content, and it is then encrypted with the session key.
   */
  public byte[] SignerInfoEx(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3)
    throws KSException
  {
    byte[] arrayOfByte1 = Version();
    byte[] arrayOfByte2 = IssuerAndSerialNumber(paramArrayOfByte2);
    byte[] arrayOfByte3 = KSOid.digestAlgorithmSha2;
    byte[] arrayOfByte4 = getAttributes(paramArrayOfByte1);
    byte[] arrayOfByte5 = KSOid.RSAEncryption;
    // The signature is computed while the attributes still carry their SET tag; changing the tag
    // before this call would sign different bytes.
    byte[] arrayOfByte6 = EncryptedDigestEx(arrayOfByte4, paramArrayOfByte3);

    // The attributes are signed as a SET, then embedded as [0] IMPLICIT
    arrayOfByte4[0] = -96;

    byte[] arrayOfByte7 = new byte[arrayOfByte1.length + arrayOfByte2.length + arrayOfByte3.length + arrayOfByte4.length + arrayOfByte5.length + arrayOfByte6.length];

    int i = 0;
    System.arraycopy(arrayOfByte1, 0, arrayOfByte7, i, arrayOfByte1.length);
    i += arrayOfByte1.length;
    System.arraycopy(arrayOfByte2, 0, arrayOfByte7, i, arrayOfByte2.length);
    i += arrayOfByte2.length;
    System.arraycopy(arrayOfByte3, 0, arrayOfByte7, i, arrayOfByte3.length);
    i += arrayOfByte3.length;
    System.arraycopy(arrayOfByte4, 0, arrayOfByte7, i, arrayOfByte4.length);
    i += arrayOfByte4.length;
    System.arraycopy(arrayOfByte5, 0, arrayOfByte7, i, arrayOfByte5.length);
    i += arrayOfByte5.length;
    System.arraycopy(arrayOfByte6, 0, arrayOfByte7, i, arrayOfByte6.length);

    return KSDer.SEQUENCE(arrayOfByte7);
  }

  /**
   * Returns a new copy of the attribute template on each call, because SignerInfoEx overwrites its
   * first byte.
   */
  public byte[] getAttributes(byte[] paramArrayOfByte) throws KSException
  {
    // SET { contentType data, signingTime UTCTime, messageDigest OCTET STRING (32) }
    byte[] arrayOfByte1 = { 49, 105,
      48, 24, 6, 9, 42, -122, 72, -122, -9, 13, 1, 9, 3, 49, 11, 6, 9, 42, -122, 72, -122, -9, 13, 1, 7, 1,
      48, 28, 6, 9, 42, -122, 72, -122, -9, 13, 1, 9, 5, 49, 15, 23, 13, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      48, 47, 6, 9, 42, -122, 72, -122, -9, 13, 1, 9, 4, 49, 34, 4, 32, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
      0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    // The signing time and the SHA-2 digest of the content are written into the template
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat(KSString.anyValidIdentifierName(""));
    localSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(KSX501Name.anyValidIdentifierName("")));
    String str = localSimpleDateFormat.format(new Date());
    // The formatted current time is copied into the template at index 45 for as many bytes as the
    // string's encoding produces.
    System.arraycopy(str.getBytes(), 0, arrayOfByte1, 45, str.getBytes().length);

    KSSha2 localKSSha2 = new KSSha2();
    byte[] arrayOfByte2 = localKSSha2.digest(paramArrayOfByte);
    // The digest of the given bytes fills the template from index 75, so the content checked later
    // is what was passed in here.
    System.arraycopy(arrayOfByte2, 0, arrayOfByte1, 75, arrayOfByte2.length);
    return arrayOfByte1;
  }

  /**
   * Wraps SignedAndEnvelopedData in SEQUENCE { pkcs7SignedAndEnvelopedData OID, [0] body }; the
   * arguments are the content, the signer certificate, the decrypted signer key, and the recipient
   * certificate.
   */
  public byte[] EncodeSignedAndEnvelopedData(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3, byte[] paramArrayOfByte4)
    throws KSException
  {
    if (paramArrayOfByte1 == null)
    {
      KSException localKSException1 = new KSException(KSString.anyValidIdentifierName(""));
      throw localKSException1;
    }
    if (paramArrayOfByte2 == null)
    {
      KSException localKSException2 = new KSException(KSX501Name.anyValidIdentifierName(""));
      throw localKSException2;
    }
    if (paramArrayOfByte3 == null)
    {
      KSException localKSException3 = new KSException(KSString.anyValidIdentifierName(""));
      throw localKSException3;
    }
    if (paramArrayOfByte4 == null)
    {
      KSException localKSException4 = new KSException(KSX501Name.anyValidIdentifierName(""));
      throw localKSException4;
    }

    byte[] arrayOfByte1 = KSOid.pkcs7SignedAndEnvelopedData;
    byte[] arrayOfByte2 = SignedAndEnvelopedData(paramArrayOfByte1, paramArrayOfByte2, paramArrayOfByte3, paramArrayOfByte4);
    arrayOfByte2 = KSDer.CONTEXTSPECIFIC(arrayOfByte2, (byte)0);
    byte[] arrayOfByte3 = new byte[arrayOfByte1.length + arrayOfByte2.length];

    System.arraycopy(arrayOfByte1, 0, arrayOfByte3, 0, arrayOfByte1.length);
    System.arraycopy(arrayOfByte2, 0, arrayOfByte3, arrayOfByte1.length, arrayOfByte2.length);

    return KSDer.SEQUENCE(arrayOfByte3);
  }

  /**
   * Signs the attribute bytes, then pads and encrypts the signature with EncryptedContent, so iv
   * and sessionKey must already be set.
   */
  public byte[] EncryptedDigestEx(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2)
    throws KSException
  {
    KSPkcs1PrivateKey localKSPkcs1PrivateKey = new KSPkcs1PrivateKey(paramArrayOfByte2);
    KSPkcs1 localKSPkcs1 = new KSPkcs1();
    byte[] arrayOfByte = EncryptedContent(localKSPkcs1.RsassaPkcs1V15Sign(localKSPkcs1PrivateKey, paramArrayOfByte1));
    // Retag the encrypted signature as an OCTET STRING
    arrayOfByte[0] = 4;
    return arrayOfByte;
  }

  /**
   * Wraps the single SignerInfoEx in a SET for SignedAndEnvelopedData.
   */
  public byte[] SignerInfosEx(byte[] paramArrayOfByte1, byte[] paramArrayOfByte2, byte[] paramArrayOfByte3)
    throws KSException
  {
    byte[] arrayOfByte1 = SignerInfoEx(paramArrayOfByte1, paramArrayOfByte2, paramArrayOfByte3);
    byte[] arrayOfByte2 = KSDer.SET(arrayOfByte1);

    return arrayOfByte2;
  }

  /**
   * Always three bytes; the value is cast to a byte, so only 0 to 127 encode as the same positive
   * INTEGER.
   */
  public byte[] Version(int paramInt)
  {
    // DER INTEGER of one byte
    return new byte[] { 2, 1, (byte)paramInt };
  }
}
