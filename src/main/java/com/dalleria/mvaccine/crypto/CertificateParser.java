/*
 * Walks a DER-encoded X.509 certificate held in a byte array, recording parts of it in public
 * fields and checking whether today falls within its validity dates. parse reads the outer
 * SEQUENCE and passes the offset along a chain of helpers. Each helper takes the current offset,
 * stores what it decodes and returns how many bytes it consumed, and the caller adds that count to
 * the offset before the next step. Tags, lengths, integers and bit strings are decoded by one
 * shared Asn1Codec, and fixed prefixes are compared against PrefixPatterns. A failure at any step
 * surfaces as CryptoException and leaves the fields already set in place.
 */
package com.dalleria.mvaccine.crypto;

import java.util.Calendar;

/**
 * Parses X.509 certificate structure.
 */
public class CertificateParser {

    public static final String OID_SHA1_RSA = "";
    public static final String OID_SHA256_RSA = "";
    public static final String OID_MD5_RSA = "";

    /**
     * Holds the encoded version integer plus one, set by parseVersion.
     */
    public int certVersion;
    public int sigAlgLength;

    public byte[] tbsCertificate = null;
    public byte[] tbsRaw = null;
    /**
     * Set by skipOptionalFields according to which prefix pattern matched.
     */
    public String algorithmName = "";

    SignedDataParser issuerLengthParser = null;
    SignedDataParser dataLengthParser = null;

    byte[] headerBytes = null;
    byte[] signatureAlgBytes = null;
    /**
     * Holds the normalized validity times in the form YYMMDDHHMMSS followed by Z, with nine hours
     * already added.
     */
    public byte[] notBefore = null;
    public byte[] notAfter = null;
    public byte[] signatureBytes = null;
    public byte[] serialBytes = null;
    public byte[] issuerBytes = null;

    TlvParser sequenceParser = null;
    byte[] subjectBytes = null;

    public Asn1Codec derUtil = new Asn1Codec();

    /**
     * Dispatches on the tag type reported by decodeTag. Type 1 fills serialBytes, type 2 fills
     * issuerBytes, type 3 builds a TlvParser, and any other type throws. The returned count covers
     * the tag header plus whatever the chosen handler consumed.
     */
    public int parseElement(byte[] data, int offset) throws CryptoException {
        DecodeResult info = this.derUtil.decodeTag(data, offset);
        int headerLen = info.headerLength;
        // Despite its name, this is the absolute offset where the element's content starts.
        int contentLen = headerLen + offset;

        int bytesRead;
        switch (info.tagType) {
            case 1:
                bytesRead = this.parseSerialNumber(data, contentLen);
                break;
            case 2:
                bytesRead = this.parseIssuerBytes(data, contentLen);
                break;
            case 3:
                this.sequenceParser = new TlvParser(data, contentLen);
                bytesRead = this.sequenceParser.parsedLength;
                break;
            default:
                throw new CryptoException(Asn1Codec.decodeString(""));
        }

        return (contentLen + bytesRead) - offset;
    }

    /**
     * Returns 1 when today's date lies between notBefore and notAfter, with both days inclusive,
     * and 0 otherwise; time of day is ignored. Two-digit years are read as 2000 plus the digits,
     * so the bytes '2','4' give 2024.
     */
    public int checkValidity() {
        int notBeforeYear = (this.notBefore[0] - '0') * 10 + (this.notBefore[1] - '0') + 2000;
        int notBeforeMonth = (this.notBefore[2] - '0') * 10 + (this.notBefore[3] - '0');
        int notBeforeDay = (this.notBefore[4] - '0') * 10 + (this.notBefore[5] - '0');

        int notAfterYear = (this.notAfter[0] - '0') * 10 + (this.notAfter[1] - '0') + 2000;
        int notAfterMonth = (this.notAfter[2] - '0') * 10 + (this.notAfter[3] - '0');
        int notAfterDay = (this.notAfter[4] - '0') * 10 + (this.notAfter[5] - '0');

        Calendar cal = Calendar.getInstance();
        int currentYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to compare with the 1-based months in the
        // certificate fields.
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentDay = cal.get(Calendar.DATE);

        if (currentYear > notBeforeYear || (currentYear == notBeforeYear && (currentMonth > notBeforeMonth || currentMonth == notBeforeMonth && currentDay >= notBeforeDay))) {
            return currentYear < notAfterYear || currentYear == notAfterYear && (currentMonth < notAfterMonth || currentMonth == notAfterMonth && currentDay <= notAfterDay) ? 1 : 0;
        } else {
            return 0;
        }
    }

    /**
     * Parses the first twelve characters of a UTCTime as YYMMDDHHMMSS and shifts the time forward
     * by nine hours, carrying into day, month and year. It then rebuilds the string with a
     * trailing Z; any character after the twelfth in the input is ignored.
     */
    private byte[] normalizeTime(byte[] src) {
        String timeStr = new String(src);
        // The two-digit year is prefixed with a resolved string before parsing, and that full year
        // is the one the leap-year test below sees.
        int year = Integer.parseInt(new StringBuilder().insert(0, StringResolver.resolve((Object) "")).append(timeStr.substring(0, 2)).toString());
        int month = Integer.parseInt(timeStr.substring(2, 4));
        int day = Integer.parseInt(timeStr.substring(4, 6));
        int hours = Integer.parseInt(timeStr.substring(6, 8));
        int minutes = Integer.parseInt(timeStr.substring(8, 10));
        int seconds = Integer.parseInt(timeStr.substring(10, 12));

        // Add nine hours, carrying into the day
        hours += 9;
        int dayCarry;
        if (hours >= 24) {
            hours -= 24;
            dayCarry = 1;
        } else {
            dayCarry = 0;
        }

        // The default of 29 days is kept only for a leap-year February; every other month is set
        // to 31 or 30 below.
        int daysInMonth = 29;
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            daysInMonth = 31;
        } else {
            if (month == 2) {
                int remainder = year % 4;
                // February drops to 28 days unless the year passes the Gregorian leap rule. For
                // example, 2024 and 2000 keep 29 days, while 2023 and 2100 drop to 28.
                if ((remainder != 0 || year % 100 != 0 || year % 400 != 0) && (remainder == 0 && year % 100 == 0 || remainder != 0)) {
                    daysInMonth = 28;
                }
            } else {
                daysInMonth = 30;
            }
        }

        // At most one day is carried, so one subtraction of the month length is enough. For
        // example, 31 December at 20:00 becomes 05:00 on day 32; the overflow of 1 gives day 1 of
        // month 13, which then rolls to January of the next year.
        day += dayCarry;
        int dayOverflow = day - daysInMonth;
        int monthCarry;
        if (dayOverflow > 0) {
            day = dayOverflow;
            monthCarry = 1;
        } else {
            monthCarry = 0;
        }

        month += monthCarry;
        int yearCarry;
        if (month - 12 > 0) {
            yearCarry = 1;
            month = 1;
        } else {
            yearCarry = 0;
        }

        // Only the last two digits of the year are kept, matching the input format.
        String yearStr = Integer.toString((year + yearCarry) % 100);
        yearStr = yearStr.length() == 1 ? "" + yearStr : yearStr;
        String monthStr = Integer.toString(month);
        monthStr = monthStr.length() == 1 ? "" + monthStr : monthStr;
        String dayStr = Integer.toString(day);
        dayStr = dayStr.length() == 1 ? "" + dayStr : dayStr;
        String hoursStr = Integer.toString(hours);
        hoursStr = hoursStr.length() == 1 ? "" + hoursStr : hoursStr;
        String minutesStr = Integer.toString(minutes);
        minutesStr = minutesStr.length() == 1 ? "" + minutesStr : minutesStr;
        String secondsStr = Integer.toString(seconds);
        secondsStr = secondsStr.length() == 1 ? "" + secondsStr : secondsStr;
        return new StringBuilder().insert(0, yearStr).append(monthStr).append(dayStr).append(hoursStr).append(minutesStr).append(secondsStr).append('Z')
                .toString().getBytes();
    }

    /**
     * Reads the TBS SEQUENCE header, then runs the fixed steps in certificate order, each
     * advancing the running offset by its own consumed count. Up to three trailing elements follow
     * through parseElement, each parsed only while the bytes consumed since offset remain below
     * the declared length. The result is the byte count consumed from offset.
     */
    public int parseTbsCertificate(byte[] data, int offset) throws CryptoException {
        DecodeResult seqHeader = this.derUtil.decodeSequence(data, offset);
        int headerLen = seqHeader.headerLength;

        int contentStart = offset + headerLen;
        int declaredLen = seqHeader.length;

        // From here on, headerLen is the running absolute offset, not a header length.
        headerLen = contentStart + this.parseVersion(data, contentStart);
        headerLen += this.parseTbsRaw(data, headerLen);
        headerLen += this.skipOptionalFields(data, headerLen);
        headerLen += this.readHeader(data, headerLen);
        headerLen += this.parseValidity(data, headerLen);
        headerLen += this.parseSigAlgBytes(data, headerLen);
        headerLen += this.parsePublicKey(data, headerLen);

        int totalConsumed = headerLen;
        if (totalConsumed - offset < declaredLen) {
            headerLen += this.parseElement(data, headerLen);
            totalConsumed = headerLen;
        }
        if (totalConsumed - offset < declaredLen) {
            headerLen += this.parseElement(data, headerLen);
            totalConsumed = headerLen;
        }
        if (totalConsumed - offset < declaredLen) {
            headerLen += this.parseElement(data, headerLen);
            totalConsumed = headerLen;
        }

        return totalConsumed - offset;
    }

    /**
     * Requires a tag of type 0 before the integer and throws otherwise. An encoded value of 2, for
     * example, yields a certVersion of 3.
     */
    public int parseVersion(byte[] data, int offset) throws CryptoException {
        DecodeResult tag = this.derUtil.decodeTag(data, offset);
        if (tag.tagType != 0) {
            throw new CryptoException(StringResolver.resolve((Object) ""));
        }
        int headerLen = offset + tag.headerLength;
        DecodeResult intResult = this.derUtil.decodeInteger(data, headerLen);
        this.certVersion = intResult.value + 1;
        headerLen += intResult.headerLength;
        return headerLen - offset;
    }

    public CertificateParser() {
    }

    public CertificateParser(byte[] certData) throws CryptoException {
        this.parse(certData);
    }

    /**
     * Copies the entire element whose encoded length SignedDataParser reports, keeps that parser
     * in a field, and consumes exactly that many bytes.
     */
    public int parseSigAlgBytes(byte[] data, int offset) throws CryptoException {
        this.dataLengthParser = new SignedDataParser(data, offset);
        int encodedLen = this.dataLengthParser.getEncodedLength();
        this.signatureAlgBytes = new byte[encodedLen];
        System.arraycopy(data, offset, this.signatureAlgBytes, 0, encodedLen);
        return this.dataLengthParser.getEncodedLength();
    }

    /**
     * Expects tag byte 23 and returns a copy of the content that follows. The single byte after
     * the tag is taken directly as the content length.
     */
    public byte[] readUtcTimeBytes(byte[] data, int offset) throws CryptoException {
        int tag = data[offset];
        int idx = offset + 1;
        if (tag != 23) {
            throw new CryptoException(Asn1Codec.decodeString(""));
        }
        int timeLen = data[idx];
        idx++;
        byte[] result = new byte[timeLen];
        System.arraycopy(data, idx, result, 0, timeLen);
        return result;
    }

    /**
     * Stores the bit string content in issuerBytes. The returned count is decodeBitString's
     * headerLength, since the offset terms cancel out.
     */
    public int parseIssuerBytes(byte[] data, int offset) throws CryptoException {
        DecodeResult bitString = this.derUtil.decodeBitString(data, offset);
        this.issuerBytes = new byte[bitString.length];
        System.arraycopy(bitString.content, 0, this.issuerBytes, 0, bitString.length);
        return (bitString.headerLength + offset) - offset;
    }

    /**
     * When prefixPatternA matches at offset, its length is the number of bytes skipped; otherwise
     * the whole SEQUENCE, header plus content, is skipped. Here and elsewhere, matchBytes
     * returning 0 counts as a match.
     */
    public int skipSignatureAlgorithm(byte[] data, int offset) throws CryptoException {
        int matched = this.derUtil.matchBytes(PrefixPatterns.prefixPatternA, 0, data, offset, PrefixPatterns.prefixPatternA.length);
        if (matched == 0) {
            return PrefixPatterns.prefixPatternA.length;
        } else {
            DecodeResult seqHeader = this.derUtil.decodeSequence(data, offset);
            return seqHeader.headerLength + seqHeader.length;
        }
    }

    /**
     * Reads the validity SEQUENCE, which holds two UTCTime values, and normalizes each one before
     * storing it.
     */
    public int parseValidity(byte[] data, int offset) throws CryptoException {
        DecodeResult seqHeader = this.derUtil.decodeSequence(data, offset);
        int headerLen = offset + seqHeader.headerLength;

        byte[] notBeforeRaw = this.readUtcTimeBytes(data, headerLen);
        this.notBefore = this.normalizeTime(notBeforeRaw);
        // The advance adds two bytes for tag and length to the normalized length. It therefore
        // stays aligned only while normalizeTime returns as many bytes as the raw time held.
        headerLen += this.notBefore.length + 2;

        byte[] notAfterRaw = this.readUtcTimeBytes(data, headerLen);
        this.notAfter = this.normalizeTime(notAfterRaw);
        headerLen += this.notAfter.length + 2;

        return headerLen - offset;
    }

    public int readHeader(byte[] data, int offset) throws CryptoException {
        this.issuerLengthParser = new SignedDataParser(data, offset);
        int encodedLen = this.issuerLengthParser.getEncodedLength();
        this.headerBytes = new byte[encodedLen];
        System.arraycopy(data, offset, this.headerBytes, 0, encodedLen);
        return this.issuerLengthParser.getEncodedLength();
    }

    public int skipOptionalFields(byte[] data, int offset) throws CryptoException {
        int matched = this.derUtil.matchBytes(PrefixPatterns.prefixPatternA, 0, data, offset, PrefixPatterns.prefixPatternA.length);

        DecodeResult result;
        if (matched == 0) {
            this.algorithmName = OID_SHA1_RSA;
            return PrefixPatterns.prefixPatternA.length;
        } else {
            matched = this.derUtil.matchBytes(PrefixPatterns.prefixPatternT, 0, data, offset, PrefixPatterns.prefixPatternT.length);
            if (matched == 0) {
                this.algorithmName = OID_SHA256_RSA;
                return PrefixPatterns.prefixPatternT.length;
            } else {
                matched = this.derUtil.matchBytes(PrefixPatterns.prefixPatternI, 0, data, offset, PrefixPatterns.prefixPatternI.length);
                if (matched == 0) {
                    this.algorithmName = OID_MD5_RSA;
                    return PrefixPatterns.prefixPatternI.length;
                } else {
                    this.algorithmName = OID_MD5_RSA;
                    result = this.derUtil.decodeSequence(data, offset);
                    return result.headerLength + result.length;
                }
            }
        }
    }

    /**
     * Stores the bit string content in subjectBytes. parse calls this last, on the element after
     * the signature algorithm.
     */
    public int parseSubject(byte[] data, int offset) throws CryptoException {
        DecodeResult bitString = this.derUtil.decodeBitString(data, offset);
        this.subjectBytes = new byte[bitString.length];
        System.arraycopy(bitString.content, 0, this.subjectBytes, 0, bitString.length);
        return (bitString.headerLength + offset) - offset;
    }

    /**
     * The SEQUENCE content must begin with prefixPatternS, or CryptoException is thrown. The bit
     * string after that prefix is copied into signatureBytes.
     */
    public int parsePublicKey(byte[] data, int offset) throws CryptoException {
        DecodeResult seqHeader = this.derUtil.decodeSequence(data, offset);
        int headerLen = offset + seqHeader.headerLength;

        int matched = this.derUtil.matchBytes(PrefixPatterns.prefixPatternS, 0, data, headerLen, PrefixPatterns.prefixPatternS.length);
        if (matched != 0) {
            throw new CryptoException(Asn1Codec.decodeString(""));
        }
        headerLen += PrefixPatterns.prefixPatternS.length;
        DecodeResult bitString = this.derUtil.decodeBitString(data, headerLen);
        this.signatureBytes = new byte[bitString.length];
        System.arraycopy(bitString.content, 0, this.signatureBytes, 0, bitString.length);
        headerLen += bitString.headerLength;

        return headerLen - offset;
    }

    /**
     * Decodes an INTEGER: its content goes to tbsCertificate, its value to sigAlgLength, and its
     * full encoding, sized by headerLength, is copied into tbsRaw.
     */
    public int parseTbsRaw(byte[] data, int offset) throws CryptoException {
        DecodeResult tlv = this.derUtil.decodeInteger(data, offset);
        this.tbsCertificate = tlv.content;
        this.sigAlgLength = tlv.value;
        int totalLen = (tlv.headerLength + offset) - offset;
        this.tbsRaw = new byte[totalLen];
        System.arraycopy(data, offset, this.tbsRaw, 0, totalLen);
        return totalLen;
    }

    public int parseSerialNumber(byte[] data, int offset) throws CryptoException {
        DecodeResult bitString = this.derUtil.decodeBitString(data, offset);
        this.serialBytes = new byte[bitString.length];
        System.arraycopy(bitString.content, 0, this.serialBytes, 0, bitString.length);
        return (bitString.headerLength + offset) - offset;
    }

    /**
     * The order matters because each step starts where the previous one stopped. The TBS part must
     * be consumed before the signature algorithm is skipped and the final bit string is read.
     */
    public void parse(byte[] certData) throws CryptoException {
        DecodeResult mainSeq = this.derUtil.decodeSequence(certData, 0);
        int headerLen = 0 + mainSeq.headerLength;

        headerLen += this.parseTbsCertificate(certData, headerLen);
        headerLen += this.skipSignatureAlgorithm(certData, headerLen);
        this.parseSubject(certData, headerLen);
    }
}
