/*
 * Extends MessageCipher with a one-time static setup and many signing wrappers. Either setup
 * constructor derives a key block through SessionKeyGen and passes it to buildSignedBlock. Each
 * wrapper turns its path strings into bytes, calls buildPacket, buildMessage or signBlock, and may
 * encode the result with StringDecoder or Base64Codec. The static initialized flag is shared by
 * all instances.
 */
package com.dalleria.mvaccine.crypto;

import java.io.IOException;

public final class Secrets extends MessageCipher
{
   static final String certFileName = "signCert.der";
   static final String keyFileName = "signPri.key";
   static final String separator = System.getProperty(Asn1Codec.unscramble(""));
   static boolean initialized  = false;

   public Secrets()
   {
   }

   public Secrets(String strCertDir, String strLicenseKey) throws IOException, CryptoException
   {
      // After one successful setup, later constructions return at once and ignore their arguments,
      // even a different directory or license key.
      if (initialized) return;

      byte[] keyFilePath = ByteConverter.toBytes(strCertDir+separator+keyFileName);
      byte[] deviceInfo = new SessionKeyGen().deriveKey(keyFilePath, strLicenseKey);

      // On failure initialized stays false, so a later construction tries the derivation again.
      if (deviceInfo == null)  throw new CryptoException(Asn1Codec.unscramble(""));

      buildSignedBlock(deviceInfo);
      initialized = true;
   }

   public Secrets(String deviceId, String certDir, String licenseKey) throws IOException, CryptoException
   {
      if (initialized) return;

      // certDir is used directly as the key file path; nothing is appended to it.
      byte[] keyFilePath = ByteConverter.toBytes(certDir);
      byte[] deviceInfo = new SessionKeyGen().deriveKey(keyFilePath, licenseKey);

      if (deviceInfo == null)  throw new CryptoException(BigNumber.unscramble(""));

      buildSignedBlock(deviceInfo);
      initialized = true;
   }

   public byte[] signBlock(byte[] plainData, byte[] certPath, byte[] keyPath, String password, String licenseKey) throws IOException, CryptoException
   {
      ItemMapHolder Envelope = new ItemMapHolder();
      // Only certPath, the inherited cipherState and licenseKey feed the wrapped key.
      byte[] wrappedKey = Envelope.wrapKey(certPath, cipherState, licenseKey);

      // layout: type byte, 2-byte length + data, 2-byte length + wrapped key
      byte[] signedBlock = new byte[1 + 2 + plainData.length + 2 + wrappedKey.length];

      int idx = 0;

      // Type byte 1; each length below is written big-endian in two bytes, e.g. 300 becomes 0x01
      // 0x2C, so the format carries lengths up to 65535.
      signedBlock[idx++] = 1;
      signedBlock[idx++] = (byte)((plainData.length >>> 8) & 255);
      signedBlock[idx++] = (byte)(plainData.length & 255);
      System.arraycopy(plainData, 0, signedBlock, idx, plainData.length);
      idx += plainData.length;
      signedBlock[idx++] = (byte)((wrappedKey.length >>> 8) & 255);
      signedBlock[idx++] = (byte)(wrappedKey.length & 255);
      System.arraycopy(wrappedKey, 0, signedBlock, idx, wrappedKey.length);
      idx += wrappedKey.length;

      return signedBlock;
   }

   public byte[] signWithDir(byte[] rawData, String directoryPath, String credential) throws IOException, CryptoException
   {
      // Joins with a literal "/" rather than the separator property used by the first setup
      // constructor.
      return buildPacket(rawData, ByteConverter.toBytes(directoryPath+"/"+certFileName), ByteConverter.toBytes(directoryPath+"/"+keyFileName), credential);
   }

   public byte[] signWithDirNoPin(byte[] rawData, String directoryPath, String credential) throws IOException, CryptoException
   {
      // Passes credential on as signBlock's password and null as its licenseKey.
      return signWithDirAndPin(rawData, directoryPath, credential, null);
   }

   public byte[] signWithDirAndPin(byte[] rawData, String directoryPath, String credential, String pin) throws IOException, CryptoException
   {
      return signBlock(rawData, ByteConverter.toBytes(directoryPath+"/"+certFileName), ByteConverter.toBytes(directoryPath+"/"+keyFileName), credential, pin);
   }

   public byte[] signWithKeyFiles(byte[] rawData, String certPath, String keyPath, String password) throws IOException, CryptoException
   {
      return buildPacket(rawData, ByteConverter.toBytes(certPath), ByteConverter.toBytes(keyPath), password);
   }

   public byte[] signWithParts(byte[] payload, byte[] certData, byte[] keyData, String password) throws CryptoException
   {
      return buildPacket(payload, certData, keyData, password);
   }

   public byte[] signRaw(byte[] certData, byte[] keyData) throws CryptoException
   {
      return buildMessage(certData, keyData);
   }

   public String signEncoded(byte[] payload, String certPath, String keyPath) throws IOException, CryptoException
   {
      // certPath becomes signWithDir's directory and keyPath its credential.
      byte[] raw = signWithDir(payload, certPath, keyPath);
      return StringDecoder.encodeString(raw);
   }

   public String signEncodedParts(byte[] payload, byte[] authData) throws CryptoException
   {
      byte[] raw = buildMessage(payload, authData);
      return StringDecoder.encodeString(raw);
   }

   public String signPartsEncoded(byte[] payload, byte[] certData, byte[] keyData, String password) throws CryptoException
   {
      return StringDecoder.encodeString(signWithParts(payload, certData, keyData, password));
   }

   public String signPartsBase64(byte[] payload, byte[] certData, byte[] keyData, String password) throws CryptoException
   {
      byte[] b64 = Base64Codec.encodeBase64(signWithParts(payload, certData, keyData, password));
      return new String(b64);
   }

   public byte[] unwrapData(byte[] input) throws CryptoException
   {
      // Decodes text-form bytes with StringDecoder first, then unpacks them through wrapData.
      return wrapData(StringDecoder.decodeBytes(input));
   }

   public byte[] wrapData(byte[] rawInput) throws CryptoException
   {
      // A null input, including a failed decode above, raises CryptoException instead of reaching
      // unpackPayload.
      if (rawInput == null) throw new CryptoException(BigNumber.unscramble(""));

      return unpackPayload(rawInput);
   }

   public byte[] wrapString(String input) throws CryptoException
   {
      return wrapData(StringDecoder.decodeString(input));
   }

   public String signBytesBase64(byte[] payload, byte[] dataSource) throws CryptoException
   {
      byte[] result = buildMessage(payload, dataSource);
      byte[] b64 = Base64Codec.encodeBase64(result);
      return new String(b64);
   }

   public String signEncodedWithKey(byte[] payload, String certPath, String keyPath, String password) throws IOException, CryptoException
   {
      byte[] signed = signWithKeyFiles(payload, certPath, keyPath, password);
      return StringDecoder.encodeString(signed);
   }

   public String signWithDirBase64(byte[] payload, String certPath, String keyPath) throws IOException, CryptoException
   {
      byte[] signed = signWithDir(payload, certPath, keyPath);
      byte[] b64 = Base64Codec.encodeBase64(signed);
      return new String(b64);
   }

   public String signWithKeyFilesBase64(byte[] payload, String certPath, String keyPath, String password) throws IOException, CryptoException
   {
      byte[] signed = signWithKeyFiles(payload, certPath, keyPath, password);
      byte[] b64 = Base64Codec.encodeBase64(signed);
      return new String(b64);
   }
}
