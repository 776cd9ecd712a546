/*
 * Builds and reads DER-encoded byte structures through a DerCodec, nesting SEQUENCE, SET, INTEGER,
 * OCTET STRING and context-tagged elements. encryptWithContext unlocks key bytes with a PIN
 * through PinPolicyStore and passes them to buildEnvelope. buildEnvelope puts the data, an
 * optional certificate and an RSA output over the data behind the SIGNED_DATA_TYPE bytes.
 * buildEnvelopeSimple AES-encrypts the data under a fresh random nonce and IV and stores the IV,
 * passed through an RSA call with the certificate, behind the ENVELOPED_DATA_TYPE bytes.
 * parseEnvelope walks that enveloped layout, gets the IV back with the static key set by init,
 * reads the nonce from the buffer and leaves the plaintext in result.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.dalleria.oms.asm.storage2.RegistrationRecord;
import com.dalleria.oms.asm.utility.StringDecoder;

/**
 * Later calls overwrite iv, nonceBytes, result, elapsedMillis and state, so each field holds
 * whatever the most recent call that set it produced.
 */
public class CryptoCodec {

    /**
     * Every DER wrap and read in this class goes through this codec.
     */
    public DerCodec codec;
    /**
     * This field is static, so a key set by init on one instance is seen by every instance.
     * readCipherParams refuses to run while it is still null.
     */
    private static RsaKeyData cipher;
    /**
     * decryptAndUnpad sets this to the unpadded plaintext, and parseEnvelope returns it.
     */
    public byte[] result;
    /**
     * encryptWithContext sets this to the time, in milliseconds, spent in unlockSession alone.
     */
    public long elapsedMillis;
    /**
     * buildRandomBlock sets this to 16 fresh random bytes, and parseRandomBlock sets it from the
     * buffer. The AES calls then use it together with iv.
     */
    private byte[] nonceBytes;
    /**
     * generateAndEncrypt sets this to 16 random bytes, and readCipherParams sets it by RSA
     * decryption. padAndEncrypt and decryptAndUnpad read it.
     */
    private byte[] iv;
    /**
     * Any nonzero value makes assembleMessage embed the certificate. enable and disable switch it
     * between 1 and 0.
     */
    int paddingEnabled;
    /**
     * getState returns this session, which encryptWithContext takes from PinPolicyStore.
     */
    SignedMessage state;

    /**
     * The object starts with padding enabled and with no IV or nonce until a build or parse method
     * creates them.
     */
    public CryptoCodec() {
        this.elapsedMillis = 0L;
        this.codec = new DerCodec();
        this.iv = null;
        this.nonceBytes = null;
        this.paddingEnabled = 1;
    }

    /**
     * This writes the static cipher field, so a call replaces the key for all instances. It must
     * happen before any parseEnvelope call, or readCipherParams throws.
     */
    public void init(final byte[] cNonce) throws CryptoException {
        this.cipher = new RsaKeyData(cNonce);
    }

    public byte[] encryptWithContext(final byte[] data, final byte[] certificate, final byte[] keyData, final String pin) throws CryptoException {
        // pin.getBytes() runs before the null checks and uses the platform default charset, so a
        // null pin fails here with a NullPointerException.
        final byte[] bytes = pin.getBytes();
        if (data == null) {
            throw new CryptoException(StringDecoder.decodeString(""));
        }
        if (certificate == null) {
            throw new CryptoException(RegistrationRecord.decodeString(""));
        }
        if (keyData == null) {
            throw new CryptoException(StringDecoder.decodeString(""));
        }
        final PinPolicyStore pinPolicyStore = new PinPolicyStore();
        final long currentTimeMillis = System.currentTimeMillis();
        // Only this call is timed. Its returned bytes become the RSA key material that
        // buildEnvelope uses.
        final byte[] unlockSession = pinPolicyStore.unlockSession(keyData, bytes);
        this.elapsedMillis = System.currentTimeMillis() - currentTimeMillis;
        // The session is stored before the envelope is built, so getState works even if
        // buildEnvelope then throws.
        this.state = pinPolicyStore.getSession();
        return this.buildEnvelope(data, certificate, unlockSession);
    }

    public byte[] buildEnvelope(final byte[] data, final byte[] certificate, final byte[] keyBytes) throws CryptoException {
        final byte[] contentType = Asn1Constants.SIGNED_DATA_TYPE;
        final byte[] assembleMessage = this.assembleMessage(data, certificate, keyBytes);
        // The message is placed under context tag 0 and follows the content-type bytes, and the
        // outer SEQUENCE then wraps both.
        final byte[] wrapContextTag = this.codec.wrapContextTag(assembleMessage, (byte) 0);
        final byte[] envelope = new byte[contentType.length + wrapContextTag.length];
        System.arraycopy(contentType, 0, envelope, 0, contentType.length);
        System.arraycopy(wrapContextTag, 0, envelope, contentType.length, wrapContextTag.length);
        return this.codec.wrapSequence(envelope);
    }

    public byte[] buildEnvelopeSimple(final byte[] data, final byte[] certificate) throws CryptoException {
        if (data == null) {
            throw new CryptoException(RegistrationRecord.decodeString(""));
        }
        if (certificate == null) {
            throw new CryptoException(StringDecoder.decodeString(""));
        }
        final byte[] contentType = Asn1Constants.ENVELOPED_DATA_TYPE;
        // buildKeyBlock generates a new IV and nonce each time, so two calls with the same data
        // give different output.
        final byte[] buildKeyBlock = this.buildKeyBlock(data, certificate);
        final byte[] wrapContextTag = this.codec.wrapContextTag(buildKeyBlock, (byte) 0);
        final byte[] envelope = new byte[contentType.length + wrapContextTag.length];
        System.arraycopy(contentType, 0, envelope, 0, contentType.length);
        System.arraycopy(wrapContextTag, 0, envelope, contentType.length, wrapContextTag.length);
        return this.codec.wrapSequence(envelope);
    }

    public byte[] parseEnvelope(final byte[] buffer) throws CryptoException {
        // The offset where the content-type bytes must start is the header length of the outer
        // SEQUENCE.
        final int position = this.codec.readSequence(buffer, 0).headerLen + 0;
        final int contentStart = position + this.checkPrefix(buffer, position);
        final DecodeResult decodeResult = this.codec.readContextTag(buffer, contentStart);
        // The context tag must report an offset of 0, or parsing stops here.
        if (decodeResult.offset != 0) {
            throw new CryptoException(RegistrationRecord.decodeString(""));
        }
        // The byte count that skipRecord returns is not used. The plaintext reaches the caller
        // only through result.
        this.skipRecord(buffer, contentStart + decodeResult.headerLen);
        return this.result;
    }

    public int checkPrefix(final byte[] buffer, final int offset) throws CryptoException {
        if (this.codec.compareRange(buffer, offset, Asn1Constants.ENVELOPED_DATA_TYPE, 0, Asn1Constants.ENVELOPED_DATA_TYPE.length) != 0) {
            throw new CryptoException(RegistrationRecord.decodeString(""));
        }
        // The two offset terms cancel, so this always returns ENVELOPED_DATA_TYPE.length.
        return Asn1Constants.ENVELOPED_DATA_TYPE.length + offset - offset;
    }

    public int skipRecord(final byte[] buffer, final int offset) throws CryptoException {
        // Steps mirror buildKeyBlock: SEQUENCE header, version INTEGER 0, SET of recipient info,
        // then the content block. The return value is the number of bytes consumed from offset.
        int position = this.codec.readSequence(buffer, offset).headerLen + offset;
        position += this.readTagExpect(buffer, position, 0);
        position += this.skipSequence(buffer, position);
        return position + this.parseHashBlock(buffer, position) - offset;
    }

    /**
     * The parts are concatenated in this order: version INTEGER 1, digest-algorithm SET, content
     * block, optional [0] certificate, and the SET holding the RSA block. The whole is then
     * wrapped in one SEQUENCE.
     */
    public byte[] assembleMessage(final byte[] data, final byte[] certificate, final byte[] keyBytes) throws CryptoException {
        int position = 0;
        final byte[] buildVersionTag = this.buildVersionTag();
        final byte[] buildHeaderBytes = this.buildHeaderBytes();
        final byte[] buildMac = this.buildMac(data);
        byte[] certificates = null;
        int length = 0;
        // The certificate is only embedded while paddingEnabled is set
        if (this.paddingEnabled != 0) {
            certificates = this.codec.wrapContextTag(certificate, (byte) 0);
            length = certificates.length;
        }
        final byte[] encryptBody = this.encryptBody(data, certificate, keyBytes);
        // The certificate takes up length bytes, which stays 0 when padding is disabled.
        final byte[] message = new byte[buildVersionTag.length + buildHeaderBytes.length + buildMac.length + length + encryptBody.length];
        System.arraycopy(buildVersionTag, 0, message, 0, buildVersionTag.length);
        position += buildVersionTag.length;
        System.arraycopy(buildHeaderBytes, 0, message, position, buildHeaderBytes.length);
        position += buildHeaderBytes.length;
        System.arraycopy(buildMac, 0, message, position, buildMac.length);
        position += buildMac.length;
        if (length != 0) {
            System.arraycopy(certificates, 0, message, position, certificates.length);
            position += length;
        }
        System.arraycopy(encryptBody, 0, message, position, encryptBody.length);
        return this.codec.wrapSequence(message);
    }

    public byte[] buildVersionTag() {
        return this.buildVersionBytes(1);
    }

    public int readTagExpect(final byte[] buffer, final int offset, final int expected) throws CryptoException {
        final DecodeResult decodeResult = this.codec.readInteger(buffer, offset);
        // bitCount holds the decoded integer value compared here, as readTagValue also returns it.
        // For example, the version check in skipRecord accepts only 0.
        if (decodeResult.bitCount != expected) {
            throw new CryptoException(RegistrationRecord.decodeString(""));
        }
        // The offset terms cancel, so the result is the headerLen reported for the INTEGER, which
        // callers add to their position.
        return offset + decodeResult.headerLen - offset;
    }

    public int skipTlvValue(final byte[] buffer, final int offset) throws CryptoException {
        return offset + this.codec.readInteger(buffer, offset).headerLen - offset;
    }

    public int readTagValue(final byte[] buffer, final int offset) throws CryptoException {
        return this.codec.readInteger(buffer, offset).bitCount;
    }

    public byte[] buildHeaderBytes() {
        final byte[] digestAlgorithm = Asn1Constants.DIGEST_ALGORITHM;
        final byte[] header = new byte[digestAlgorithm.length + 2];
        // Bytes 49 and 11 are a DER SET tag with a one-byte length of 11. That length matches the
        // content only while DIGEST_ALGORITHM is 11 bytes long.
        header[0] = 49;
        header[1] = 11;
        System.arraycopy(digestAlgorithm, 0, header, 2, digestAlgorithm.length);
        return header;
    }

    public byte[] buildMac(final byte[] data) {
        final byte[] dataType = Asn1Constants.DATA_TYPE;
        // The data sits as OCTET STRING inside context tag 0, after the DATA_TYPE bytes, all
        // within one SEQUENCE.
        final byte[] wrapContextTag = this.codec.wrapContextTag(this.codec.wrapOctetString(data), (byte) 0);
        final byte[] block = new byte[dataType.length + wrapContextTag.length];
        System.arraycopy(dataType, 0, block, 0, dataType.length);
        System.arraycopy(wrapContextTag, 0, block, dataType.length, wrapContextTag.length);
        return this.codec.wrapSequence(block);
    }

    public byte[] encryptBody(final byte[] data, final byte[] certificate, final byte[] keyBytes) throws CryptoException {
        return this.codec.wrapSet(this.buildSignedBlock(data, certificate, keyBytes));
    }

    /**
     * The parts are concatenated in this order: version 1, issuer-and-serial SEQUENCE,
     * DIGEST_ALGORITHM, ENCRYPTION_ALGORITHM, and the RSA output. The RSA step runs on data as
     * given, not on a digest of it.
     */
    public byte[] buildSignedBlock(final byte[] data, final byte[] certificate, final byte[] keyBytes) throws CryptoException {
        int position = 0;
        final byte[] buildVersionTag = this.buildVersionTag();
        final byte[] encodeRecipient = this.encodeRecipient(certificate);
        final byte[] digestAlgorithm = Asn1Constants.DIGEST_ALGORITHM;
        final byte[] encryptionAlgorithm = Asn1Constants.ENCRYPTION_ALGORITHM;
        final byte[] decryptWithKey = this.decryptWithKey(data, keyBytes);
        final byte[] block = new byte[buildVersionTag.length + encodeRecipient.length + digestAlgorithm.length + encryptionAlgorithm.length + decryptWithKey.length];
        System.arraycopy(buildVersionTag, 0, block, 0, buildVersionTag.length);
        position += buildVersionTag.length;
        System.arraycopy(encodeRecipient, 0, block, position, encodeRecipient.length);
        position += encodeRecipient.length;
        System.arraycopy(digestAlgorithm, 0, block, position, digestAlgorithm.length);
        position += digestAlgorithm.length;
        System.arraycopy(encryptionAlgorithm, 0, block, position, encryptionAlgorithm.length);
        position += encryptionAlgorithm.length;
        System.arraycopy(decryptWithKey, 0, block, position, decryptWithKey.length);
        return this.codec.wrapSequence(block);
    }

    public byte[] encodeRecipient(final byte[] certificate) throws CryptoException {
        // CertificateInfo2 parses the certificate bytes. Its issuer and serial number bytes are
        // concatenated unchanged inside a new SEQUENCE.
        final CertificateInfo2 certificateInfo2 = new CertificateInfo2(certificate);
        final byte[] issuer = certificateInfo2.getIssuerBytes();
        final byte[] serialNumber = certificateInfo2.getSerialNumberBytes();
        final byte[] recipient = new byte[issuer.length + serialNumber.length];
        System.arraycopy(issuer, 0, recipient, 0, issuer.length);
        System.arraycopy(serialNumber, 0, recipient, issuer.length, serialNumber.length);
        return this.codec.wrapSequence(recipient);
    }

    public int skipLength(final byte[] buffer, final int offset) throws CryptoException {
        final DecodeResult sequence = this.codec.readSequence(buffer, offset);
        // This skips a whole SEQUENCE and returns header plus content length. For example,
        // headerLen 2 and dataLen 30 give 32.
        return offset + sequence.headerLen + sequence.dataLen - offset;
    }

    public byte[] decryptWithKey(final byte[] data, final byte[] keyBytes) throws CryptoException {
        final RsaKeyData key = new RsaKeyData(keyBytes);
        // The RSA output from publicEncryptPadded, made with a key parsed from keyBytes, is
        // returned as a DER OCTET STRING.
        return this.codec.wrapOctetString(new RsaPadding().publicEncryptPadded(key, data));
    }

    /**
     * Order matters here: wrapPayload runs generateAndEncrypt, which sets iv, before
     * buildHashBlock creates nonceBytes and encrypts with both. Running the hash block first would
     * encrypt with a stale or null IV.
     */
    public byte[] buildKeyBlock(final byte[] data, final byte[] certificate) throws CryptoException {
        final byte[] versionBytes = this.buildVersionBytes(0);
        final byte[] wrapPayload = this.wrapPayload(certificate);
        final byte[] buildHashBlock = this.buildHashBlock(data);
        final byte[] block = new byte[versionBytes.length + wrapPayload.length + buildHashBlock.length];
        System.arraycopy(versionBytes, 0, block, 0, versionBytes.length);
        System.arraycopy(wrapPayload, 0, block, versionBytes.length + 0, wrapPayload.length);
        System.arraycopy(buildHashBlock, 0, block, versionBytes.length + 0 + wrapPayload.length, buildHashBlock.length);
        return this.codec.wrapSequence(block);
    }

    public byte[] wrapPayload(final byte[] certificate) throws CryptoException {
        return this.codec.wrapSet(this.buildSignature(certificate));
    }

    public int skipSequence(final byte[] buffer, final int offset) throws CryptoException {
        // The consumed count is the SET header plus whatever parseSignature consumed after it.
        final int position = this.codec.readSet(buffer, offset).headerLen + offset;
        return position + this.parseSignature(buffer, position) - offset;
    }

    public byte[] buildSignature(final byte[] certificate) throws CryptoException {
        final byte[] versionBytes = this.buildVersionBytes(0);
        final byte[] encodeRecipient = this.encodeRecipient(certificate);
        final byte[] encryptionAlgorithm = Asn1Constants.ENCRYPTION_ALGORITHM;
        // This call replaces iv as a side effect, and the plaintext encryption later reads that
        // new value.
        final byte[] generateAndEncrypt = this.generateAndEncrypt(certificate);
        final byte[] block = new byte[versionBytes.length + encodeRecipient.length + encryptionAlgorithm.length + generateAndEncrypt.length];
        System.arraycopy(versionBytes, 0, block, 0, versionBytes.length);
        final int position = 0 + versionBytes.length;
        System.arraycopy(encodeRecipient, 0, block, position, encodeRecipient.length);
        System.arraycopy(encryptionAlgorithm, 0, block, position + encodeRecipient.length, encryptionAlgorithm.length);
        System.arraycopy(generateAndEncrypt, 0, block, position + encodeRecipient.length + encryptionAlgorithm.length, generateAndEncrypt.length);
        return this.codec.wrapSequence(block);
    }

    public int parseSignature(final byte[] buffer, final int offset) throws CryptoException {
        // The version must be 0. The recipient SEQUENCE is skipped without being checked, and the
        // algorithm bytes must match ENCRYPTION_ALGORITHM exactly.
        int position = this.codec.readSequence(buffer, offset).headerLen + offset;
        position += this.readTagExpect(buffer, position, 0);
        position += this.skipLength(buffer, position);
        if (this.codec.compareRange(buffer, position, Asn1Constants.ENCRYPTION_ALGORITHM, 0, Asn1Constants.ENCRYPTION_ALGORITHM.length) != 0) {
            throw new CryptoException(StringDecoder.decodeString(""));
        }
        position += Asn1Constants.ENCRYPTION_ALGORITHM.length;
        return position + this.readCipherParams(buffer, position) - offset;
    }

    public byte[] generateAndEncrypt(final byte[] certificate) throws CryptoException {
        this.iv = new RandomBytes().generateBytes(16);
        final CertificateInfo2 certificateInfo2 = new CertificateInfo2(certificate);
        // The 16 random IV bytes pass through RsaPadding.privateDecrypt with the certificate
        // object and are stored as an OCTET STRING.
        return this.codec.wrapOctetString(new RsaPadding().privateDecrypt(certificateInfo2.getCertObject(), this.iv));
    }

    public int readCipherParams(final byte[] buffer, final int offset) throws CryptoException {
        final DecodeResult octetString = this.codec.readOctetString(buffer, offset);
        // Only the OCTET STRING's headerLen is added to the position.
        final int end = octetString.headerLen + offset;
        if (this.cipher == null) {
            throw new CryptoException(StringDecoder.decodeString(""));
        }
        // This recovers iv from the stored bytes with the static key. It is the reverse of
        // generateAndEncrypt.
        this.iv = new RsaPadding().publicDecrypt(this.cipher, octetString.bytes);
        return end - offset;
    }

    public byte[] buildHashBlock(final byte[] data) throws CryptoException {
        final byte[] dataType = Asn1Constants.DATA_TYPE;
        // buildRandomBlock must run before padAndEncrypt, because it creates the nonceBytes the
        // encryption uses.
        final byte[] buildRandomBlock = this.buildRandomBlock();
        final byte[] padAndEncrypt = this.padAndEncrypt(data);
        final byte[] block = new byte[dataType.length + buildRandomBlock.length + padAndEncrypt.length];
        System.arraycopy(dataType, 0, block, 0, dataType.length);
        System.arraycopy(buildRandomBlock, 0, block, dataType.length + 0, buildRandomBlock.length);
        System.arraycopy(padAndEncrypt, 0, block, dataType.length + 0 + buildRandomBlock.length, padAndEncrypt.length);
        return this.codec.wrapSequence(block);
    }

    public int parseHashBlock(final byte[] buffer, final int offset) throws CryptoException {
        int position = this.codec.readSequence(buffer, offset).headerLen + offset;
        if (this.codec.compareRange(buffer, position, Asn1Constants.DATA_TYPE, 0, Asn1Constants.DATA_TYPE.length) != 0) {
            throw new CryptoException(StringDecoder.decodeString(""));
        }
        position += Asn1Constants.DATA_TYPE.length;
        // parseRandomBlock loads nonceBytes from the buffer before decryptAndUnpad needs them.
        position += this.parseRandomBlock(buffer, position);
        return position + this.decryptAndUnpad(buffer, position) - offset;
    }

    public byte[] buildRandomBlock() {
        final byte[] algorithm = Asn1Constants.CONTENT_ENCRYPTION_ALGORITHM;
        // A fresh 16-byte nonce is generated each time and stored in clear as an OCTET STRING
        // after the algorithm bytes.
        this.nonceBytes = new RandomBytes().generateBytes(16);
        final byte[] wrapOctetString = this.codec.wrapOctetString(this.nonceBytes);
        final byte[] block = new byte[algorithm.length + wrapOctetString.length];
        System.arraycopy(algorithm, 0, block, 0, algorithm.length);
        System.arraycopy(wrapOctetString, 0, block, 0 + algorithm.length, wrapOctetString.length);
        return this.codec.wrapSequence(block);
    }

    public int parseRandomBlock(final byte[] buffer, final int offset) throws CryptoException {
        int position = this.codec.readSequence(buffer, offset).headerLen + offset;
        if (this.codec.compareRange(buffer, position, Asn1Constants.CONTENT_ENCRYPTION_ALGORITHM, 0, Asn1Constants.CONTENT_ENCRYPTION_ALGORITHM.length) != 0) {
            throw new CryptoException(StringDecoder.decodeString(""));
        }
        position += Asn1Constants.CONTENT_ENCRYPTION_ALGORITHM.length;
        final DecodeResult octetString = this.codec.readOctetString(buffer, position);
        position += octetString.headerLen;
        // dataLen bytes are copied from the decoded bytes, replacing any nonce left by an earlier
        // build.
        this.nonceBytes = new byte[octetString.dataLen];
        System.arraycopy(octetString.bytes, 0, this.nonceBytes, 0, octetString.dataLen);
        return position - offset;
    }

    public byte[] padAndEncrypt(final byte[] data) throws CryptoException {
        // Pad to a multiple of 16 bytes, each pad byte holding the pad length
        final int padding = 16 - data.length % 16;
        // For example, 20 data bytes give 20 % 16 = 4 and padding 12, so the padded length is 32.
        // A 32-byte input gets a whole extra block of sixteen 16s, and empty data becomes 16 bytes
        // of 16.
        final int paddedLength = data.length + padding;
        final byte[] padded = new byte[paddedLength];
        System.arraycopy(data, 0, padded, 0, data.length);
        for (int i = data.length; i < paddedLength; ++i) {
            padded[i] = (byte) padding;
        }
        // The ciphertext is wrapped as primitive context tag 0, which decryptAndUnpad reads back
        // through readContextTag.
        return this.codec.wrapContextPrimitive(new AesCipher().encrypt(padded, this.nonceBytes, this.iv), (byte) 0);
    }

    public int decryptAndUnpad(final byte[] buffer, final int offset) throws CryptoException {
        final DecodeResult contextTag = this.codec.readContextTag(buffer, offset);
        final int contentStart = contextTag.headerLen + offset;
        final AesCipher aesCipher = new AesCipher();
        // The check is written as a subtraction so that a large dataLen cannot overflow
        // contentStart + dataLen. The copy below is then always within the buffer.
        if (contextTag.dataLen < 0 || contentStart < 0 || contentStart > buffer.length - contextTag.dataLen) {
            throw new CryptoException(RegistrationRecord.decodeString(""));
        }
        final byte[] encrypted = new byte[contextTag.dataLen];
        System.arraycopy(buffer, contentStart, encrypted, 0, contextTag.dataLen);
        final byte[] decrypted = aesCipher.decrypt(encrypted, this.nonceBytes, this.iv);
        // The last byte holds the pad length
        if (decrypted.length == 0) {
            throw new CryptoException(RegistrationRecord.decodeString(""));
        }
        // Only the last byte is read. Values from 0 to 16 are accepted, and 0 keeps the full
        // decrypted length. For example, 32 decrypted bytes ending in 12 leave a 20-byte result.
        final int padding = decrypted[decrypted.length - 1] & 0xFF;
        if (padding > 16 || padding > decrypted.length) {
            throw new CryptoException(RegistrationRecord.decodeString(""));
        }
        this.result = new byte[decrypted.length - padding];
        System.arraycopy(decrypted, 0, this.result, 0, decrypted.length - padding);
        // Only the tag header length is returned, so the encrypted bytes are not counted in the
        // total that skipRecord builds.
        return contentStart - offset;
    }

    public void enable() {
        this.paddingEnabled = 1;
    }

    public void disable() {
        this.paddingEnabled = 0;
    }

    /**
     * This throws until encryptWithContext has stored a session.
     */
    public SignedMessage getState() throws CryptoException {
        final SignedMessage state = this.state;
        if (state == null) {
            throw new CryptoException(RegistrationRecord.decodeString(""));
        }
        return state;
    }

    public byte[] buildVersionBytes(final int version) {
        // This is a DER INTEGER with tag 2 and length 1, so only versions 0 to 127 encode as a
        // positive single byte.
        return new byte[]{2, 1, (byte) version};
    }
}
