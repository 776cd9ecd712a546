package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import java.math.BigInteger;

/**
 * Reads an X.509 certificate (DER): version, serial number, issuer and subject names, validity, public key,
 * extensions, signature algorithm and signature. Also the hidden strings' decoder, which returns what it is given.
 */
public class ChallengeParser {

    public static String decode(String s) {
        return s;
    }

    /** The whole certificate and its signature algorithm. */
    public static class Entry {
        public byte[] encoded;
        public final Algorithm signatureAlgorithm = new Algorithm();
        public final Record certRecord = new Record();
    }

    public static class Algorithm {
        /** the algorithm's OBJECT IDENTIFIER, tag and length included */
        public byte[] oid;
    }

    public static class Record {
        public byte[] serialBytes;
    }

    protected byte[] data;
    public final Entry certificate = new Entry();
    public final Entry certEntry = certificate;
    /** version number, 1 to 3 */
    public int hash;
    /** serial number */
    public BigInteger statusCode;
    /** organization of the issuer */
    public byte[] issuer;
    /** common name of the subject */
    public String dataLength;
    public AttributeParser ownerRecord;
    public AttributeParser serverId;
    /** notBefore, notAfter (time text as written) */
    public byte[] peerKey;
    public byte[] validity;
    public byte[] ItemMapHolder;
    /** subject public key (RSAPublicKey) */
    public byte[] rawData;
    /** to-be-signed part, signature value, extensions */
    public byte[] codec;
    public byte[] token;
    public byte[] extraData;
    public String hashAlgorithm = "";
    private byte[] issuerName;
    private byte[] serialNumber;

    public ChallengeParser() {
    }

    public ChallengeParser(byte[] data) throws CryptoException {
        this.data = data;
        parse();
    }

    public void parse() throws CryptoException {
        DerCodec der = new DerCodec();
        certificate.encoded = data;
        int pos = der.readSequence(data, 0).headerLen;

        DecodeResult tbs = der.readSequence(data, pos);
        codec = slice(data, pos, tbs.headerLen + tbs.dataLen);
        int tbsEnd = pos + tbs.headerLen + tbs.dataLen;
        pos += tbs.headerLen;

        hash = 1;
        if ((data[pos] & 0xff) == 0xa0) {
            DecodeResult tag = der.readContextTag(data, pos);
            hash = der.readInteger(data, pos + tag.headerLen).bitCount + 1;
            pos += tag.headerLen + tag.dataLen;
        }

        DecodeResult serial = der.readInteger(data, pos);
        serialNumber = slice(data, pos, serial.headerLen);
        certEntry.certRecord.serialBytes = serial.bytes;
        statusCode = new BigInteger(serial.bytes);
        pos += serial.headerLen;

        DecodeResult innerAlgorithm = der.readSequence(data, pos);
        pos += innerAlgorithm.headerLen + innerAlgorithm.dataLen;

        ownerRecord = new AttributeParser(data, pos);
        issuerName = slice(data, pos, ownerRecord.getLength());
        issuer = ownerRecord.signature;
        pos += ownerRecord.getLength();

        pos += der.readSequence(data, pos).headerLen;
        peerKey = readTime(data, pos);
        pos += 2 + peerKey.length;
        validity = readTime(data, pos);
        ItemMapHolder = validity;
        pos += 2 + validity.length;

        serverId = new AttributeParser(data, pos);
        dataLength = serverId.hash == null ? "" : new String(serverId.hash);
        pos += serverId.getLength();

        DecodeResult keyInfo = der.readSequence(data, pos);
        int keyPos = pos + keyInfo.headerLen;
        DecodeResult keyAlgorithm = der.readSequence(data, keyPos);
        rawData = der.readBitString(data, keyPos + keyAlgorithm.headerLen + keyAlgorithm.dataLen).bytes;
        pos += keyInfo.headerLen + keyInfo.dataLen;

        if (pos < tbsEnd && (data[pos] & 0xff) == 0xa3) {
            DecodeResult extensions = der.readContextTag(data, pos);
            extraData = slice(data, pos + extensions.headerLen, extensions.dataLen);
        }
        pos = tbsEnd;

        DecodeResult algorithm = der.readSequence(data, pos);
        DecodeResult oid = der.readObjectId(data, pos + algorithm.headerLen);
        certificate.signatureAlgorithm.oid = slice(data, pos + algorithm.headerLen, oid.headerLen);
        hashAlgorithm = hashOf(certificate.signatureAlgorithm.oid);
        pos += algorithm.headerLen + algorithm.dataLen;

        token = der.readBitString(data, pos).bytes;
    }

    /** the issuer's name, DER */
    public byte[] getIssuerBytes() {
        return issuerName;
    }

    /** the serial number, DER INTEGER */
    public byte[] getSerialNumberBytes() {
        return serialNumber;
    }

    private static String hashOf(byte[] oid) {
        DerCodec der = new DerCodec();
        if (der.compareBytes(oid, Asn1Constants.SIG_ALG_OID_2) == 0)
            return "MD5";
        if (der.compareBytes(oid, Asn1Constants.SIG_ALG_OID_4) == 0 || der.compareBytes(oid, Asn1Constants.SIG_ALG_OID_12) == 0)
            return "SHA256";
        if (der.compareBytes(oid, Asn1Constants.SIG_ALG_OID_5) == 0 || der.compareBytes(oid, Asn1Constants.SIG_ALG_OID_13) == 0)
            return "SHA384";
        if (der.compareBytes(oid, Asn1Constants.SIG_ALG_OID_6) == 0 || der.compareBytes(oid, Asn1Constants.SIG_ALG_OID_14) == 0)
            return "SHA512";
        return "SHA1";
    }

    /* UTCTime or GeneralizedTime, short length */
    private static byte[] readTime(byte[] data, int pos) throws CryptoException {
        if (pos + 2 > data.length || (data[pos] != DerCodec.TAG_UTC_TIME && data[pos] != DerCodec.TAG_GENERALIZED_TIME))
            throw new CryptoException(decode(""));
        return slice(data, pos + 2, data[pos + 1] & 0xff);
    }

    private static byte[] slice(byte[] data, int from, int length) throws CryptoException {
        if (from < 0 || length < 0 || from + length > data.length)
            throw new CryptoException(decode(""));
        byte[] out = new byte[length];
        System.arraycopy(data, from, out, 0, length);
        return out;
    }
}
