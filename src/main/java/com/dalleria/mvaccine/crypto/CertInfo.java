package com.dalleria.mvaccine.crypto;

import java.io.UnsupportedEncodingException;

public class CertInfo extends CertificateParser {
    public String prefix = "";

    /* Returns the algorithmName field */
    public String getVersion() {
        return this.algorithmName;
    }

    /* Formats the first six digits of the notAfter date with separators */
    public String formatDateDashed() {
        String dateStr = getDateAt(0);
        return CryptoException.decode("")
                + dateStr.substring(0, 2)
                + StringDecoder.decode("")
                + dateStr.substring(2, 4)
                + CryptoException.decode("")
                + dateStr.substring(4, 6)
                + StringDecoder.decode("");
    }

    /* Converts a YYMMDDHH date to a year, month and day string, shifted by nine hours */
    public String normalizeDate(String encodedDate, String sep) {
        String result = "";
        byte[] chars = encodedDate.getBytes();
        int[] daysPerMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        if (encodedDate != null) {
            int year = ((chars[0] - 48) * 10) + (chars[1] - 48);
            int month = ((chars[2] - 48) * 10) + (chars[3] - 48);
            int day = ((chars[4] - 48) * 10) + (chars[5] - 48);
            int hour = ((chars[6] - 48) * 10) + (chars[7] - 48);
            year = year > 50 ? year + 1900 : year + 2000;
            daysPerMonth[1] = year % 4 == 0 ? 29 : 28;
            int newHour = hour + 9;
            if (newHour > 23) {
                day++;
            }
            if (day > daysPerMonth[month - 1]) {
                day = 1;
                month++;
            }
            if (month > 12) {
                month = 1;
                year++;
            }
            String yearStr = new Integer(year).toString();
            String dateStr = month < 10
                    ? String.valueOf(yearStr) + CryptoException.decode("") + month
                    : String.valueOf(yearStr) + StringDecoder.decode("") + month;
            dateStr = day < 10
                    ? String.valueOf(dateStr) + CryptoException.decode("") + day
                    : String.valueOf(dateStr) + StringDecoder.decode("") + day;
            result = dateStr;
        }
        return result;
    }

    /* Returns the name matching the algorithm identifier of keyInfo */
    public String getCode() throws CryptoException {
        ByteComparator idBytes = new ByteComparator();
        byte[] encoded = this.keyInfo.algorithmId.oid;

        if (idBytes.compare(encoded, PrefixPatterns.prefixPattern) == 0) {
            return new String(StringDecoder.decode(""));
        }
        if (idBytes.compare(encoded, PrefixPatterns.prefixPatternW) == 0) {
            return new String(CryptoException.decode(""));
        }
        if (idBytes.compare(encoded, PrefixPatterns.prefixPatternKBig) == 0) {
            return new String(StringDecoder.decode(""));
        }
        if (idBytes.compare(encoded, PrefixPatterns.prefixPatternJ) == 0) {
            return new String(CryptoException.decode(""));
        }
        if (idBytes.compare(encoded, PrefixPatterns.prefixPatternR) == 0) {
            return new String(StringDecoder.decode(""));
        }
        if (idBytes.compare(encoded, PrefixPatterns.prefixPatternKSmall) == 0) {
            return new String(CryptoException.decode(""));
        }
        if (idBytes.compare(encoded, PrefixPatterns.prefixPatternU) == 0) {
            return new String(StringDecoder.decode(""));
        }
        if (idBytes.compare(encoded, PrefixPatterns.prefixPatternHSmall) == 0) {
            return new String(CryptoException.decode(""));
        }
        if (idBytes.compare(encoded, PrefixPatterns.prefixPatternJSmall) == 0) {
            return new String(StringDecoder.decode(""));
        }
        if (idBytes.compare(encoded, PrefixPatterns.prefixPatternL) == 0) {
            return new String(CryptoException.decode(""));
        }
        if (idBytes.compare(encoded, PrefixPatterns.prefixPatternG) == 0) {
            return new String(StringDecoder.decode(""));
        }
        if (idBytes.compare(encoded, PrefixPatterns.prefixPatternP) == 0) {
            return new String(CryptoException.decode(""));
        }
        if (idBytes.compare(encoded, PrefixPatterns.prefixPatternFBig) == 0) {
            return new String(StringDecoder.decode(""));
        }
        if (idBytes.compare(encoded, PrefixPatterns.prefixPatternV) == 0) {
            return new String(CryptoException.decode(""));
        }
        if (idBytes.compare(encoded, PrefixPatterns.prefixPatternX) == 0) {
            return new String(StringDecoder.decode(""));
        }
        return new String(CryptoException.decode(""));
    }

    /* Joins the signature text, the certificates in reverse order, the content and the signer info */
    public String joinRecordWithHeader(SignedDataParser signedData, String data, String sep) throws UnsupportedEncodingException {
        String result = new String();
        String headerLine = CryptoException.decode("") + getDataSignature() + sep;
        result = String.valueOf(result) + headerLine;
        for (int i = signedData.certCount - 1; i >= 0; i--) {
            String certLine = String.valueOf(StringDecoder.decode("")) + new String(signedData.certificates[i]) + sep;
            result = String.valueOf(result) + certLine;
        }
        String contentLine = String.valueOf(new String(CryptoException.decode("")))
                + new String(signedData.contentBytes) + sep;
        result = String.valueOf(result) + contentLine;
        String tailLine = String.valueOf(StringDecoder.decode("")) + new String(signedData.signerInfo);
        return String.valueOf(result) + tailLine;
    }

    /* Returns contentBytes as string */
    public String getPrimaryText(SignedDataParser signedData) throws UnsupportedEncodingException {
        return new String(signedData.contentBytes);
    }

    /* Returns the encoded tbsCertificate */
    public String getTbsString() {
        return ByteEncoder.encode(this.tbsCertificate);
    }

    public CertInfo() {
    }

    public CertInfo(byte[] encoded) throws CryptoException {
        super(encoded);
    }

    /* Returns the content text of dataLengthParser */
    public String getDataText() throws UnsupportedEncodingException {
        return getPrimaryText(this.dataLengthParser);
    }

    /* Formats the first six digits of the notBefore date with separators */
    public String formatDate() {
        String dateStr = getDateVariant(0);
        return CryptoException.decode("")
                + dateStr.substring(0, 2)
                + StringDecoder.decode("")
                + dateStr.substring(2, 4)
                + CryptoException.decode("")
                + dateStr.substring(4, 6)
                + StringDecoder.decode("");
    }

    /* Returns notBefore date in various formats */
    public String getDateVariant(int mode) {
        String result = "";
        if (mode == 0) {
            result = new String(this.notBefore);
        } else if (mode == 1) {
            result = normalizeDate(new String(this.notBefore), CryptoException.decode(""));
        } else if (mode == 2) {
            result = normalizeDate(new String(this.notBefore), StringDecoder.decode(""));
        }
        return result;
    }

    /* Returns signature bytes from signedData */
    public byte[] getSignatureBytes(SignedDataParser signedData) throws UnsupportedEncodingException {
        return signedData.signature;
    }

    /* Returns rawBytes field */
    public byte[] getRawBytes() {
        return this.rawBytes;
    }

    /* Returns the signature text up to the first separator */
    public String getTrimmedString() throws UnsupportedEncodingException {
        byte[] sigBytes = getSignatureBytes(this.dataLengthParser);
        char[] sigChars = ByteUtil.toChars(sigBytes, sigBytes.length);
        String sigStr = new String(sigChars);
        int separatorIndex = sigStr.indexOf(StringDecoder.decode(""));
        if (separatorIndex < 0) {
            return sigStr.substring(0);
        }
        return sigStr.substring(0, separatorIndex);
    }

    /* Compares a fixed byte sequence with notAfter */
    public int computeCheckValue() {
        byte[] checkData = CryptoException.decode("").getBytes();
        return ByteUtil.compare(checkData, this.notAfter);
    }

    /* Trims last char from joined data string */
    public String getCheckString() throws UnsupportedEncodingException {
        String data = joinRecord(this.dataLengthParser, this.prefix, CryptoException.decode(""));
        return data.substring(0, data.length() - 1);
    }

    /* Returns sigAlgLength as a string */
    public String getSigAlgLength() {
        return new String("" + this.sigAlgLength);
    }

    /* Concatenates all stored certificates in reverse order, each followed by the separator */
    public String joinRecord(SignedDataParser signedData, String data, String sep) throws UnsupportedEncodingException {
        StringBuffer buf = new StringBuffer();
        for (int i = signedData.certCount - 1; i >= 0; i--) {
            String label = String.valueOf(String.valueOf(CryptoException.decode(""))
                    + new String(signedData.certificates[i]))
                    + sep;
            buf.append(label);
        }
        return buf.toString();
    }

    /* Returns notBefore date in various formats */
    public String getDate(int mode) {
        return getDateVariant(mode);
    }

    /* Returns headerBytes field */
    public byte[] getHeaderBytes() {
        return this.headerBytes;
    }

    /* Returns joined string for dataLengthParser using prefix */
    public String getDataRecord() throws UnsupportedEncodingException {
        return joinRecordWithHeader(this.dataLengthParser, this.prefix, StringDecoder.decode(""));
    }

    /* Returns BigNumber from signatureBytes */
    public BigNumber getBigNumber() throws CryptoException {
        return new BigNumber(this.signatureBytes);
    }

    /* Returns the encoded signatureBytes */
    public String getEncodedSignature() {
        return ByteEncoder.encode(this.signatureBytes);
    }

    /* Returns joined string for issuerLengthParser with separator */
    public String formatIssuerRecord(String data) throws UnsupportedEncodingException {
        return joinRecordWithHeader(this.issuerLengthParser, data, StringDecoder.decode(""));
    }

    /* Returns joined string for dataLengthParser with prefix data */
    public String joinRecordPrefix(String prefixData) throws UnsupportedEncodingException {
        return joinRecordWithHeader(this.dataLengthParser, prefixData, CryptoException.decode(""));
    }

    /* Returns the content text of issuerLengthParser */
    public String getIssuerText() throws UnsupportedEncodingException {
        return getPrimaryText(this.issuerLengthParser);
    }

    /* Returns certVersion as a prefixed string */
    public String getCertVersion() {
        return new String(String.valueOf(StringDecoder.decode("")) + this.certVersion);
    }

    /* Returns last 20 bytes of secret data */
    public byte[] getLast20Bytes() {
        byte[] secret = getSecretBytes();
        byte[] result = new byte[20];
        System.arraycopy(secret, secret.length - 20, result, 0, 20);
        return result;
    }

    /* Returns notAfter date in various formats */
    public String getDateAt(int mode) {
        String result = "";
        if (mode == 0) {
            result = new String(this.notAfter);
        } else if (mode == 1) {
            result = normalizeDate(new String(this.notAfter), CryptoException.decode(""));
        } else if (mode == 2) {
            result = normalizeDate(new String(this.notAfter), StringDecoder.decode(""));
        }
        return result;
    }

    /* Returns keyData of keyInfo */
    public byte[] getSecretBytes() {
        return this.keyInfo.keyData;
    }

    /* Sets prefix field */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    /* Returns joined certificates of dataLengthParser with separator */
    public String joinDataCertificates(String label, String sep) throws UnsupportedEncodingException {
        return joinRecord(this.dataLengthParser, label, sep);
    }

    /* Returns the encoded algorithm identifier of keyInfo */
    public String getPrimaryString() {
        byte[] data = this.keyInfo.algorithmId.oid;
        return ByteEncoder.encode(data);
    }

    /* Returns signature string from dataLengthParser */
    public String joinRecordLabel(String label) throws UnsupportedEncodingException {
        return getSignatureString(this.dataLengthParser, label);
    }

    /* Returns prefix field string */
    public String getPrefix() {
        return this.prefix;
    }

    /* Returns joined certificates of dataLengthParser with separator */
    public String joinRecordSep(String label) throws UnsupportedEncodingException {
        return joinRecord(this.dataLengthParser, label, StringDecoder.decode(""));
    }

    /* Returns signature string from dataLengthParser */
    public String getDataSignature() throws UnsupportedEncodingException {
        return getSignatureString(this.dataLengthParser, this.prefix);
    }

    /* Returns joined string for issuerLengthParser with separator and label */
    public String joinIssuerRecord(String label, String sep) throws UnsupportedEncodingException {
        return joinRecordWithHeader(this.issuerLengthParser, sep, label);
    }

    /* Returns joined string for issuerLengthParser with prefix and separator */
    public String getIssuerRecord() throws UnsupportedEncodingException {
        return joinRecordWithHeader(this.issuerLengthParser, this.prefix, CryptoException.decode(""));
    }

    /* Returns tbsRaw field bytes */
    public byte[] getTbsRaw() {
        return this.tbsRaw;
    }

    /* Returns signatureBytes field */
    public byte[] getSignatureData() {
        return this.signatureBytes;
    }

    /* Returns notAfter date in various formats */
    public String getDateText(int mode) {
        return getDateAt(mode);
    }

    /* Returns joined string for dataLengthParser with prefix and separator */
    public String joinDataRecord(String prefix2, String sep) throws UnsupportedEncodingException {
        return joinRecordWithHeader(this.dataLengthParser, prefix2, sep);
    }

    /* Returns the signature as a string */
    public String getSignatureString(SignedDataParser signedData, String data) throws UnsupportedEncodingException {
        return new String(signedData.signature);
    }
}
