/*
 * Decodes a DER X.509 certificate into raw field values. The constructor checks the ASN.1 prefix
 * and then calls CerificateStructure, which steps through the TBSCertificate, the signature
 * algorithm and the signature value in order. Each d* method takes the current offset, stores what
 * it decodes into a field, and returns the number of bytes it consumed, which the caller adds to
 * its own offset. Names go to KSX501Name, extensions go to KSX509Extension, and validity times
 * pass through convertTime before they are stored. Each method depends on the one before it having
 * left the offset at the start of its element.
 */
package com.dalleria.crypto;

import com.selvetra.ks.KSPkcs1PublicKey;
import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWUtils;

public class KSX509 {
    public static final String SignatureAlgorithmShaRsa = "";
    public static final String SignatureAlgorithmMd5Rsa = "";
    public static final String SignatureAlgorithmSha256Rsa = "";
    /**
     * Decoded issuer name; issuerNameBytes holds the same bytes in raw encoded form.
     */
    protected KSX501Name issuerName;
    /**
     * Validity start, after the hour shift in convertTime, as ASCII digits ending in 'Z'.
     */
    protected byte[] notBefore;
    private byte[] subjectUniqueId;
    protected byte[] publicKey;
    protected int serialNumberLength;
    protected int version;
    private byte[] issuerUniqueId;
    private byte[] signatureValue;
    protected byte[] publicKeyAlgorithmOid;
    protected byte[] subjectName;
    protected byte[] serialNumberValue;
    protected byte[] serialNumberTlv;
    protected KSX509Extension extensions;
    protected byte[] issuerNameBytes;
    public byte[] notAfter;
    public KSX501Name subject;
    /**
     * Set by dSignature to one of the SignatureAlgorithm constants.
     */
    protected String signatureAlgorithm = "";

    /**
     * Walks the TBSCertificate fields in their DER order and returns the bytes consumed, starting
     * from its SEQUENCE header.
     */
    public int dTBSCertificate(byte[] data, int offset) throws RSKSWException {
        KSDerType type = KSDer.dSEQUENCE(data, offset);
        int certOffset = offset + type.ret;
        int totalLen = type.len;
        // A first byte of -96 (0xA0) is the context-specific [0] tag for an explicit version. If
        // it is missing, the version defaults to 1.
        if (data[certOffset] == -96) {
            certOffset += this.dVersion(data, certOffset);
        } else {
            this.version = 1;
        }
        certOffset += this.dSerialNumber(data, certOffset);
        certOffset += this.dSignature(data, certOffset);
        certOffset += this.dIssuer(data, certOffset);
        certOffset += this.dValidity(data, certOffset);
        certOffset += this.dSubject(data, certOffset);
        certOffset += this.dSubjectPublicKeyInfo(data, certOffset);
        // Up to three trailing fields tagged [1], [2] or [3] are read while the consumed count
        // stays below the SEQUENCE length.
        if (certOffset - offset < totalLen) {
            certOffset += this.dOptional(data, certOffset);
        }
        if (certOffset - offset < totalLen) {
            certOffset += this.dOptional(data, certOffset);
        }
        if (certOffset - offset < totalLen) {
            certOffset += this.dOptional(data, certOffset);
        }
        return certOffset - offset;
    }

    /**
     * Stores the serial number's value and number, and copies the complete INTEGER encoding into
     * serialNumberTlv.
     */
    public int dSerialNumber(byte[] data, int offset) throws RSKSWException {
        int ret;
        KSDerType type = KSDer.dINTEGER(data, offset);
        this.serialNumberValue = type.dest;
        this.serialNumberLength = type.num;
        // The offsets cancel out, so ret is type.ret, the INTEGER's full encoded size, which is
        // both the copy length and the return value.
        ret = offset + type.ret - offset;
        this.serialNumberTlv = new byte[ret];
        System.arraycopy(data, offset, this.serialNumberTlv, 0, ret);
        return ret;
    }

    /**
     * Reads the explicit [0] wrapper and the INTEGER inside it, and throws if the tag number is
     * not 0.
     */
    public int dVersion(byte[] data, int offset) throws RSKSWException {
        KSDerType type = KSDer.dCONTEXTSPECIFIC(data, offset);
        if (type.spec != 0) {
            throw new RSKSWException(KSPkcs1PublicKey.decode(""));
        }
        int iOffset = offset + type.ret;
        KSDerType iValue = KSDer.dINTEGER(data, iOffset);
        // The encoded version is zero-based. For example, an encoded 2 is stored as version 3.
        this.version = iValue.num + 1;
        iOffset += iValue.ret;
        return iOffset - offset;
    }

    /**
     * Dispatches on the context-specific tag number. [1] and [2] are unique IDs, [3] holds the
     * extensions, and any other tag throws.
     */
    public int dOptional(byte[] data, int offset) throws RSKSWException {
        KSDerType type = KSDer.dCONTEXTSPECIFIC(data, offset);
        int iOffset = offset + type.ret;
        if (type.spec == 1) {
            iOffset += this.dIssuerUniqueID(data, iOffset);
        } else if (type.spec == 2) {
            iOffset += this.dSubjectUniqueID(data, iOffset);
        } else if (type.spec == 3) {
            this.extensions = new KSX509Extension(data, iOffset);
            iOffset += this.extensions.ret;
        } else {
            throw new RSKSWException(KSW_EncDecCrypto.decode(""));
        }
        return iOffset - offset;
    }

    /**
     * Matches the bytes at offset against the three algorithm constants and consumes the length of
     * the one that matches.
     */
    public int dSignature(byte[] data, int offset) throws RSKSWException {
        int totalLen = 0;
        if (KSDer.byteCompare(KSOid.SHA1WithRSAEncryption, 0, data, offset, KSOid.SHA1WithRSAEncryption.length) == 0) {
            this.signatureAlgorithm = SignatureAlgorithmShaRsa;
            totalLen = KSOid.SHA1WithRSAEncryption.length;
        } else if (KSDer.byteCompare(KSOid.SHA256WithRSAEncryption, 0, data, offset, KSOid.SHA256WithRSAEncryption.length) == 0) {
            this.signatureAlgorithm = SignatureAlgorithmSha256Rsa;
            totalLen = KSOid.SHA256WithRSAEncryption.length;
        } else if (KSDer.byteCompare(KSOid.MD5WithRSAEncryption, 0, data, offset, KSOid.MD5WithRSAEncryption.length) == 0) {
            this.signatureAlgorithm = SignatureAlgorithmMd5Rsa;
            totalLen = KSOid.MD5WithRSAEncryption.length;
        } else {
            // An unmatched algorithm is skipped as a whole SEQUENCE (header plus content), and the
            // MD5 label is recorded.
            this.signatureAlgorithm = SignatureAlgorithmMd5Rsa;
            KSDerType type = KSDer.dSEQUENCE(data, offset);
            totalLen = type.ret + type.len;
        }
        return totalLen;
    }

    /**
     * Decodes the issuer name, copies its encoded bytes and returns their length.
     */
    public int dIssuer(byte[] data, int offset) throws RSKSWException {
        int totalLen;
        this.issuerName = new KSX501Name(data, offset);
        totalLen = this.issuerName.getNameLen();
        this.issuerNameBytes = new byte[totalLen];
        System.arraycopy(data, offset, this.issuerNameBytes, 0, totalLen);
        return this.issuerName.getNameLen();
    }

    /**
     * Parses the certificate right away and throws code -8041 if the data does not start with the
     * ASN.1 prefix that RSKSWUtils checks for.
     */
    public KSX509(byte[] certData) throws RSKSWException {
        if (!RSKSWUtils.isAsnPrefix(certData)) {
            throw new RSKSWException(-8041);
        }
        this.CerificateStructure(certData);
    }

    /**
     * Only the outer header is skipped here. The three parts follow one another, so each one
     * starts where the previous one ended.
     */
    public void CerificateStructure(byte[] data) throws RSKSWException {
        int offset = 0;
        KSDerType analyInfo = KSDer.dSEQUENCE(data, offset);
        offset += analyInfo.ret;
        offset += this.dTBSCertificate(data, offset);
        offset += this.dSignatureAlgorithm(data, offset);
        offset += this.dSignatureValue(data, offset);
    }

    public KSX509() {
    }

    /**
     * Parses a UTCTime or GeneralizedTime string, adds nine hours, carries the overflow into the
     * day, month and year, and formats the result in the same layout. For example, "231231200000Z"
     * becomes "240101050000Z": hour 29 becomes 5 with one extra day, day 32 becomes 1 of the next
     * month, and month 13 becomes January of the next year.
     */
    private byte[] convertTime(byte[] byteTime) {
        int xyear;
        int xmonth;
        int xday;
        int xhour;
        int xminute;
        int xsecond;
        String strTime = new String(byteTime);
        // A 15-character string is taken as YYYYMMDDHHMMSSZ. Any other length is read as
        // YYMMDDHHMMSSZ.
        if (strTime.length() == 15) {
            xyear = Integer.parseInt(strTime.substring(0, 4));
            xmonth = Integer.parseInt(strTime.substring(4, 6));
            xday = Integer.parseInt(strTime.substring(6, 8));
            xhour = Integer.parseInt(strTime.substring(8, 10));
            xminute = Integer.parseInt(strTime.substring(10, 12));
            xsecond = Integer.parseInt(strTime.substring(12, 14));
        } else {
            // The two-digit year is turned into a full year by putting a fixed prefix in front of
            // it.
            xyear = Integer.parseInt(new StringBuilder().insert(0, KSW_EncDecCrypto.decode("")).append(strTime.substring(0, 2)).toString());
            xmonth = Integer.parseInt(strTime.substring(2, 4));
            xday = Integer.parseInt(strTime.substring(4, 6));
            xhour = Integer.parseInt(strTime.substring(6, 8));
            xminute = Integer.parseInt(strTime.substring(8, 10));
            xsecond = Integer.parseInt(strTime.substring(10, 12));
        }
        int yearAdd = 0;
        int monthAdd = 0;
        int dayAdd = 0;
        // shift the time by nine hours, carrying into the day
        xhour += 9;
        if (xhour >= 24) {
            xhour -= 24;
            dayAdd = 1;
        }
        int month60days = 0;
        if (xmonth == 1 || xmonth == 3 || xmonth == 5 || xmonth == 7 || xmonth == 8 || xmonth == 10 || xmonth == 12) {
            month60days = 31;
        } else if (xmonth == 2) {
            // February gets 29 days when the year passes the divisibility test, and 28 otherwise.
            month60days = xyear % 4 == 0 && xyear % 100 == 0 && xyear % 400 == 0 || xyear % 4 == 0 && xyear % 100 != 0 ? 29 : 28;
        } else {
            month60days = 30;
        }
        int xday_new = dayAdd + xday;
        // A day past the end of the month wraps to the start of the next month. At most one day
        // can be added, so the result is at most 1.
        if (xday_new - month60days > 0) {
            xday_new -= month60days;
            monthAdd = 1;
        }
        int xmonth_new = monthAdd + xmonth;
        // Only December can pass 12, so the month wraps to January and the year goes up by one.
        if (xmonth_new - 12 > 0) {
            xmonth_new = 1;
            yearAdd = 1;
        }
        int xyear_new = yearAdd + xyear;
        // Two-digit input gets a two-digit, zero-padded year back, which keeps the output the same
        // width as the input. dValidity depends on this when it advances.
        String nyear = strTime.length() == 15 ? Integer.toString(xyear_new) : Integer.toString(xyear_new % 100);
        if (strTime.length() != 15 && nyear.length() == 1) {
            nyear = new StringBuilder().insert(0, "0").append(nyear).toString();
        }
        String nmonth = Integer.toString(xmonth_new);
        if (nmonth.length() == 1) {
            nmonth = new StringBuilder().insert(0, "0").append(nmonth).toString();
        }
        String nday = Integer.toString(xday_new);
        if (nday.length() == 1) {
            nday = new StringBuilder().insert(0, "0").append(nday).toString();
        }
        String nhour = Integer.toString(xhour);
        if (nhour.length() == 1) {
            nhour = new StringBuilder().insert(0, "0").append(nhour).toString();
        }
        String nminute = Integer.toString(xminute);
        if (nminute.length() == 1) {
            nminute = new StringBuilder().insert(0, "0").append(nminute).toString();
        }
        String nsecond = Integer.toString(xsecond);
        if (nsecond.length() == 1) {
            nsecond = new StringBuilder().insert(0, "0").append(nsecond).toString();
        }
        return new StringBuilder().insert(0, nyear).append(nmonth).append(nday).append(nhour).append(nminute).append(nsecond).append('Z').toString().getBytes();
    }

    /**
     * Reads a UTCTime (tag 23) with a single length byte and returns its content. Long-form or
     * out-of-range lengths throw.
     */
    public byte[] dUTCTime(byte[] data, int offset) throws RSKSWException {
        int tmpOffset = offset;
        if (data[tmpOffset] != 23) {
            throw new RSKSWException(KSPkcs1PublicKey.decode(""));
        }
        int realLen = data[++tmpOffset];
        if (realLen < 0 || realLen > data.length - tmpOffset - 1) {
            throw new RSKSWException(KSPkcs1PublicKey.decode(""));
        }
        byte[] signValue = new byte[realLen];
        ++tmpOffset;
        System.arraycopy(data, tmpOffset, signValue, 0, realLen);
        return signValue;
    }

    /**
     * Copies the BIT STRING content and returns its full encoded size. The two offset terms cancel
     * out.
     */
    public int dIssuerUniqueID(byte[] data, int offset) throws RSKSWException {
        KSDerType type = KSDer.dBITSTRING(data, offset);
        this.issuerUniqueId = new byte[type.len];
        System.arraycopy(type.dest, 0, this.issuerUniqueId, 0, type.len);
        return type.ret + offset - offset;
    }

    /**
     * Stores the certificate signature bytes, taken from the BIT STRING content as KSDer returns
     * it.
     */
    public int dSignatureValue(byte[] data, int offset) throws RSKSWException {
        KSDerType type = KSDer.dBITSTRING(data, offset);
        this.signatureValue = new byte[type.len];
        System.arraycopy(type.dest, 0, this.signatureValue, 0, type.len);
        return type.ret + offset - offset;
    }

    /**
     * Decodes the subject name, keeps its raw encoding in subjectName and returns its length.
     */
    public int dSubject(byte[] data, int offset) throws RSKSWException {
        int nameByteArrLen;
        this.subject = new KSX501Name(data, offset);
        nameByteArrLen = this.subject.getNameLen();
        this.subjectName = new byte[nameByteArrLen];
        System.arraycopy(data, offset, this.subjectName, 0, nameByteArrLen);
        return this.subject.getNameLen();
    }

    /**
     * Reads the notBefore and notAfter times, each of which may be a UTCTime or a GeneralizedTime,
     * and returns the bytes consumed, including the Validity SEQUENCE header.
     */
    public int dValidity(byte[] data, int offset) throws RSKSWException {
        int timeOffset = offset + KSDer.dSEQUENCE(data, offset).ret;
        byte[] notBeforeByte = null;
        byte[] notAfterByte = null;
        if (data[timeOffset] == 23) {
            notBeforeByte = this.dUTCTime(data, timeOffset);
        } else if (data[timeOffset] == 24) {
            notBeforeByte = this.dGeneralizedTime(data, timeOffset);
        } else {
            throw new RSKSWException(KSW_EncDecCrypto.decode(""));
        }
        this.notBefore = this.convertTime(notBeforeByte);
        // Advances by the converted length plus the tag byte and length byte. This works because
        // convertTime returns the same number of characters it was given.
        timeOffset += this.notBefore.length + 2;
        if (data[timeOffset] == 23) {
            notAfterByte = this.dUTCTime(data, timeOffset);
        } else if (data[timeOffset] == 24) {
            notAfterByte = this.dGeneralizedTime(data, timeOffset);
        } else {
            throw new RSKSWException(KSPkcs1PublicKey.decode(""));
        }
        this.notAfter = this.convertTime(notAfterByte);
        timeOffset += this.notAfter.length + 2;
        timeOffset -= offset;
        return timeOffset;
    }

    /**
     * Reads the public key algorithm OID and the key's BIT STRING, and returns the bytes consumed,
     * starting from the outer SEQUENCE header.
     */
    public int dSubjectPublicKeyInfo(byte[] data, int offset) throws RSKSWException {
        int iOffset = offset + KSDer.dSEQUENCE(data, offset).ret;
        KSDerType iValue = KSDer.dSEQUENCE(data, iOffset);
        iOffset += iValue.ret;
        // End of the AlgorithmIdentifier SEQUENCE. Jumping there skips any parameters that follow
        // the OID.
        int sequenceLimit = iOffset + iValue.len;
        iValue = KSDer.dOBJECTIDENTIFIER(data, iOffset);
        this.publicKeyAlgorithmOid = new byte[iValue.len];
        System.arraycopy(iValue.dest, 0, this.publicKeyAlgorithmOid, 0, iValue.len);
        iValue = KSDer.dBITSTRING(data, sequenceLimit);
        this.publicKey = new byte[iValue.len];
        System.arraycopy(iValue.dest, 0, this.publicKey, 0, iValue.len);
        sequenceLimit += iValue.ret;
        return sequenceLimit - offset;
    }

    /**
     * Same as dUTCTime but for GeneralizedTime (tag 24).
     */
    public byte[] dGeneralizedTime(byte[] data, int offset) throws RSKSWException {
        int tmpOffset = offset;
        if (data[tmpOffset] != 24) {
            throw new RSKSWException(KSPkcs1PublicKey.decode(""));
        }
        int realLen = data[++tmpOffset];
        if (realLen < 0 || realLen > data.length - tmpOffset - 1) {
            throw new RSKSWException(KSPkcs1PublicKey.decode(""));
        }
        byte[] signValue = new byte[realLen];
        ++tmpOffset;
        System.arraycopy(data, tmpOffset, signValue, 0, realLen);
        return signValue;
    }

    public int dSubjectUniqueID(byte[] data, int offset) throws RSKSWException {
        KSDerType type = KSDer.dBITSTRING(data, offset);
        this.subjectUniqueId = new byte[type.len];
        System.arraycopy(type.dest, 0, this.subjectUniqueId, 0, type.len);
        return type.ret + offset - offset;
    }

    /**
     * Consumes the outer signature algorithm. A SHA-1 constant match is skipped by its length, and
     * anything else is skipped as a whole SEQUENCE. The algorithm is not recorded here.
     */
    public int dSignatureAlgorithm(byte[] data, int offset) throws RSKSWException {
        int ret;
        if (KSDer.byteCompare(KSOid.SHA1WithRSAEncryption, 0, data, offset, KSOid.SHA1WithRSAEncryption.length) == 0) {
            ret = KSOid.SHA1WithRSAEncryption.length;
        } else {
            KSDerType type = KSDer.dSEQUENCE(data, offset);
            ret = type.ret + type.len;
        }
        return ret;
    }
}
