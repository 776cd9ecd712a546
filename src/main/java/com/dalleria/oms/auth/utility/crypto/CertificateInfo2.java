/*
 * Turns the fields inherited from ChallengeParser into display strings and byte accessors for one
 * parsed record. Two AttributeParser instances, ownerRecord and serverId, feed buildRecord and
 * buildBuffer, which join a parser's items from last to first with a caller-chosen separator; most
 * public wrappers differ only in which parser and which separator they pass. The date helpers read
 * validity or peerKey as YYMMDDHH text and format it directly or through parseExpiry. The mutable
 * text field reaches the builders only as an argument they ignore.
 */
package com.dalleria.oms.auth.utility.crypto;

import com.dalleria.mvaccine.crypto.CryptoException;

import com.priretec.fido.tlv.TlvMessage;

import java.io.UnsupportedEncodingException;

public class CertificateInfo2 extends ChallengeParser {
    /**
     * Starts empty and changes only through setText; getText is the only method whose result
     * depends on it.
     */
    public String text = "";

    public CertificateInfo2() {
    }

    public CertificateInfo2(byte[] data) throws CryptoException {
        super(data);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }

    public String getPrefix() {
        // Puts a decoded constant before the string form of the inherited hash field.
        return new StringBuilder(TlvParser.decodeString("")).append(this.hash).toString();
    }

    public String getIssuer() {
        return Base64Codec.encode(this.issuer);
    }

    public String getExpiry() {
        // Despite the name, this returns the inherited statusCode as text, converted by appending
        // it to a builder.
        return new StringBuilder("").append(this.statusCode).toString();
    }

    public String getSubjectName() {
        return this.dataLength;
    }

    public String getTextWithDefault() throws UnsupportedEncodingException {
        // The owner-record wrappers all route to buildRecord with ownerRecord, and only the third
        // argument is used.
        return buildRecord(this.ownerRecord, this.text, TlvMessage.decodeString(""));
    }

    public String getTextFor(String text) throws UnsupportedEncodingException {
        return buildRecord(this.ownerRecord, text, TlvParser.decodeString(""));
    }

    /**
     * The parameters are passed swapped: first becomes the separator, and second lands in the
     * ignored slot.
     */
    public String getTextPair(String first, String second) throws UnsupportedEncodingException {
        return buildRecord(this.ownerRecord, second, first);
    }

    // The second argument is not used; the record is built from the signed text, the items in reverse order,
    // the signature and the public key, each followed by the separator.
    public String buildRecord(AttributeParser parser, String arg2, String arg3) throws UnsupportedEncodingException {
        String result = new String();
        // The signed text always comes from serverId through getSignedText, whatever parser was
        // passed, so an ownerRecord build mixes serverId's hash with ownerRecord's items,
        // signature and key.
        String built = new StringBuilder(TlvMessage.decodeString("")).append(this.getSignedText()).append(arg3).toString();
        result = new StringBuilder(result).append(built).toString();
        // Walks items from itemCount - 1 down to 0, so output order is the reverse of storage. An
        // itemCount of 0 skips the loop, and an itemCount above items.length throws
        // ArrayIndexOutOfBoundsException; new String uses the platform default charset.
        for (int i = parser.itemCount - 1; i >= 0; i--) {
            String part = new StringBuilder(TlvParser.decodeString("")).append(new String(parser.items[i])).append(arg3).toString();
            result = new StringBuilder(result).append(part).toString();
        }
        String sigPart = new StringBuilder(TlvMessage.decodeString("")).append(new String(parser.signature)).append(arg3).toString();
        result = new StringBuilder(result).append(sigPart).toString();
        // The public key is the last segment and, unlike the others, gets no trailing separator.
        // With itemCount 2 the order is signed text, item 1, item 0, signature, then key.
        String keyPart = new StringBuilder(TlvParser.decodeString("")).append(new String(parser.publicKey)).toString();
        result = new StringBuilder(result).append(keyPart).toString();
        return result;
    }

    public String getFormattedDate() {
        // Slices characters 0-2, 2-4 and 4-6 of peerKey, which are the YY, MM and DD of its
        // YYMMDDHH form, and places decoded strings around them. Text shorter than six characters
        // throws StringIndexOutOfBoundsException.
        String raw = this.getDataPart(0);
        return new StringBuilder(TlvMessage.decodeString("")).append(raw.substring(0, 2)).append(TlvParser.decodeString(""))
                  .append(raw.substring(2, 4)).append(TlvMessage.decodeString("")).append(raw.substring(4, 6)).append(TlvParser.decodeString("")).toString();
    }

    public String getFieldByIndex(int fieldIndex) {
        return this.getDataPart(fieldIndex);
    }

    public String getFormattedDateAlt() {
        // Same slicing as getFormattedDate, but over validity instead of peerKey.
        String raw = this.getFieldPart(0);
        return new StringBuilder(TlvMessage.decodeString("")).append(raw.substring(0, 2)).append(TlvParser.decodeString(""))
                  .append(raw.substring(2, 4)).append(TlvMessage.decodeString("")).append(raw.substring(4, 6)).append(TlvParser.decodeString("")).toString();
    }

    public String getFieldAt(int fieldIndex) {
        return this.getFieldPart(fieldIndex);
    }

    public String getFieldPart(int fieldIndex) {
        String result = "";
        // Index 0 gives the raw validity text, and 1 or 2 give the parseExpiry form with one of
        // two decoded separators. Any other index falls through to the empty string.
        switch (fieldIndex) {
            case 0:
                result = new String(this.validity);
                break;
            case 1:
                result = this.parseExpiry(new String(this.validity), TlvParser.decodeString(""));
                break;
            case 2:
                result = this.parseExpiry(new String(this.validity), TlvMessage.decodeString(""));
                break;
        }
        return result;
    }

    public String getDataPart(int index) {
        String result = "";
        // Mirrors getFieldPart for peerKey; for peerKey "99123120", index 1 yields year 2000,
        // month 1, day 1 through parseExpiry.
        switch (index) {
            case 0:
                result = new String(this.peerKey);
                break;
            case 1:
                result = this.parseExpiry(new String(this.peerKey), TlvParser.decodeString(""));
                break;
            case 2:
                result = this.parseExpiry(new String(this.peerKey), TlvMessage.decodeString(""));
                break;
        }
        return result;
    }

    // Reads a YYMMDDHH timestamp, shifts it by nine hours and joins year, month and day with decoded separators.
    public String parseExpiry(String expiryStr, String separator) {
        String result = "";
        // A fresh array on each call, so the leap-year change below never carries over to the next
        // call.
        int[] daysInMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        if (expiryStr != null) {
            byte[] expBytes = expiryStr.getBytes();
            // Each pair of ASCII digits becomes tens * 10 + units, and non-digit bytes are not
            // checked. The input needs at least eight bytes, or ArrayIndexOutOfBoundsException is
            // thrown.
            int yearVal = (expBytes[1] - '0') + (expBytes[0] - '0') * 10;
            int monthVal = (expBytes[3] - '0') + (expBytes[2] - '0') * 10;
            int dayVal = (expBytes[5] - '0') + (expBytes[4] - '0') * 10;
            int hourVal = (expBytes[7] - '0') + (expBytes[6] - '0') * 10;
            // Two-digit years 51-99 map to 1951-1999, and 00-50 map to 2000-2050.
            if (yearVal > 50) {
                yearVal += 1900;
            } else {
                yearVal += 2000;
            }
            // The divisible-by-four test matches the Gregorian rule for every year from 1951 to
            // 2050, including 2000.
            daysInMonth[1] = yearVal % 4 == 0 ? 29 : 28;
            // Hours 15-23 push the date forward one day, and minutes are never read. For
            // "99123120" the hour gives 20 + 9 = 29 > 23, so day 31 becomes 32; that exceeds
            // December, giving day 1 of month 13, which wraps to January 2000.
            if (hourVal + 9 > 23) {
                dayVal++;
            }
            // monthVal must be 1-12 here, or the array index throws. One step of carry through
            // day, month and year is enough because at most one day is added.
            if (dayVal > daysInMonth[monthVal - 1]) {
                dayVal = 1;
                monthVal++;
            }
            if (monthVal > 12) {
                monthVal = 1;
                yearVal++;
            }
            String yearStr = new Integer(yearVal).toString();
            // Month and day are appended as plain ints without padding. Values below 10 take the
            // TlvParser separator and the rest the TlvMessage one.
            if (monthVal < 10) {
                yearStr = new StringBuilder(yearStr).append(TlvParser.decodeString("")).append(monthVal).toString();
            } else {
                yearStr = new StringBuilder(yearStr).append(TlvMessage.decodeString("")).append(monthVal).toString();
            }
            if (dayVal < 10) {
                yearStr = new StringBuilder(yearStr).append(TlvParser.decodeString("")).append(dayVal).toString();
            } else {
                yearStr = new StringBuilder(yearStr).append(TlvMessage.decodeString("")).append(dayVal).toString();
            }
            result = yearStr;
        }
        return result;
    }

    public int getChecksum() {
        // Passes a decoded constant's bytes and the raw validity bytes to FileUtils.daysBetween
        // and returns its int unchanged.
        return FileUtils.daysBetween(TlvMessage.decodeString("").getBytes(), this.validity);
    }

    public String getSignedText() throws UnsupportedEncodingException {
        // getKeyString ignores its text argument, so this is serverId's hash read with the
        // platform charset.
        return this.getKeyString(this.serverId, this.text);
    }

    public String getDecodedText() throws UnsupportedEncodingException {
        byte[] keyBytes = this.getKeyBytes(this.serverId);
        // Decodes the hash with FileUtils.decodeUtf8 rather than the platform charset that
        // getSignedText uses. It then keeps only the part before the first decoded separator, or
        // the whole text when none occurs.
        char[] decoded = FileUtils.decodeUtf8(keyBytes, keyBytes.length);
        String full = new String(decoded);
        int sep = full.indexOf(TlvParser.decodeString(""));
        if (sep < 0) {
            return full.substring(0);
        }
        return full.substring(0, sep);
    }

    public String getTextWithSuffix(String text) throws UnsupportedEncodingException {
        return getKeyString(this.serverId, text);
    }

    public String getKeyString(AttributeParser parser, String text) throws UnsupportedEncodingException {
        return new String(parser.hash);
    }

    public byte[] getKeyBytes(AttributeParser parser) throws UnsupportedEncodingException {
        return parser.hash;
    }

    public String getTrimmedText() throws UnsupportedEncodingException {
        String buffer = buildBuffer(this.serverId, this.text, TlvMessage.decodeString(""));
        // Drops the final character of the buffer. An empty buffer makes substring(0, -1) throw
        // StringIndexOutOfBoundsException.
        return buffer.substring(0, buffer.length() - 1);
    }

    public String getTextSuffixed(String external) throws UnsupportedEncodingException {
        // The caller's string reaches buildBuffer only in its unused slot, so the result depends
        // on serverId alone.
        return buildBuffer(this.serverId, external, TlvMessage.decodeString(""));
    }

    public String getJoinedText(String first, String second) throws UnsupportedEncodingException {
        // second becomes the separator, and first is dropped.
        return buildBuffer(this.serverId, first, second);
    }

    // Joins the items in reverse order, each followed by the separator; the second argument is not used.
    public String buildBuffer(AttributeParser parser, String arg2, String arg3) throws UnsupportedEncodingException {
        StringBuffer buffer = new StringBuffer();
        // Uses the same reverse walk as buildRecord, but leaves out the signed text, signature and
        // public key; every item, including item 0, ends with the separator.
        for (int i = parser.itemCount - 1; i >= 0; i--) {
            String part = new StringBuilder(TlvParser.decodeString("")).append(new String(parser.items[i])).append(arg3).toString();
            buffer.append(part);
        }
        return buffer.toString();
    }

    public String getTextAlt() throws UnsupportedEncodingException {
        // These three are the serverId versions of the owner-record wrappers; getTextBetween
        // likewise uses second as the separator and ignores first.
        return buildRecord(this.serverId, this.text, TlvMessage.decodeString(""));
    }

    public String getTextPrefixed(String prefix) throws UnsupportedEncodingException {
        return buildRecord(this.serverId, prefix, TlvParser.decodeString(""));
    }

    public String getTextBetween(String first, String second) throws UnsupportedEncodingException {
        return buildRecord(this.serverId, first, second);
    }

    public String getPolicy() {
        return Base64Codec.encode(this.rawData);
    }

    public byte[] getRawBytes() {
        // Returns the stored array itself, so a caller's writes change this object's rawData.
        return this.rawData;
    }

    public MpInt getCertObject() throws CryptoException {
        // Builds a new MpInt from rawData on each call.
        return new MpInt(this.rawData);
    }

    public String getAlgorithmName() {
        return Base64Codec.encode(this.certificate.signatureAlgorithm.oid);
    }

    public String getAlgorithmType() throws CryptoException {
        DerCodec codec = new DerCodec();
        byte[] algo = this.certificate.signatureAlgorithm.oid;
        // Checks the signature algorithm OID against fifteen constants in order and returns the
        // decoded label of the first exact match, where compareBytes returns 0. An OID that
        // matches none gets the final label.
        if (codec.compareBytes(algo, Asn1Constants.SIG_ALG_OID_1) == 0) {
            return new String(TlvParser.decodeString(""));
        } else if (codec.compareBytes(algo, Asn1Constants.SIG_ALG_OID_2) == 0) {
            return new String(TlvMessage.decodeString(""));
        } else if (codec.compareBytes(algo, Asn1Constants.SIG_ALG_OID_3) == 0) {
            return new String(TlvParser.decodeString(""));
        } else if (codec.compareBytes(algo, Asn1Constants.SIG_ALG_OID_4) == 0) {
            return new String(TlvMessage.decodeString(""));
        } else if (codec.compareBytes(algo, Asn1Constants.SIG_ALG_OID_5) == 0) {
            return new String(TlvParser.decodeString(""));
        } else if (codec.compareBytes(algo, Asn1Constants.SIG_ALG_OID_6) == 0) {
            return new String(TlvMessage.decodeString(""));
        } else if (codec.compareBytes(algo, Asn1Constants.SIG_ALG_OID_7) == 0) {
            return new String(TlvParser.decodeString(""));
        } else if (codec.compareBytes(algo, Asn1Constants.SIG_ALG_OID_8) == 0) {
            return new String(TlvMessage.decodeString(""));
        } else if (codec.compareBytes(algo, Asn1Constants.SIG_ALG_OID_9) == 0) {
            return new String(TlvParser.decodeString(""));
        } else if (codec.compareBytes(algo, Asn1Constants.SIG_ALG_OID_10) == 0) {
            return new String(TlvMessage.decodeString(""));
        } else if (codec.compareBytes(algo, Asn1Constants.SIG_ALG_OID_11) == 0) {
            return new String(TlvParser.decodeString(""));
        } else if (codec.compareBytes(algo, Asn1Constants.SIG_ALG_OID_12) == 0) {
            return new String(TlvMessage.decodeString(""));
        } else if (codec.compareBytes(algo, Asn1Constants.SIG_ALG_OID_13) == 0) {
            return new String(TlvParser.decodeString(""));
        } else if (codec.compareBytes(algo, Asn1Constants.SIG_ALG_OID_14) == 0) {
            return new String(TlvMessage.decodeString(""));
        } else if (codec.compareBytes(algo, Asn1Constants.SIG_ALG_OID_15) == 0) {
            return new String(TlvParser.decodeString(""));
        } else {
            return new String(TlvMessage.decodeString(""));
        }
    }

    public String getOwnerName() throws UnsupportedEncodingException {
        return this.getNameFromRecord(this.ownerRecord);
    }

    public String getSubjectValue() throws UnsupportedEncodingException {
        return this.getNameFromRecord(this.serverId);
    }

    public String getNameFromRecord(AttributeParser parser) throws UnsupportedEncodingException {
        // getOwnerName and getSubjectValue both read a parser's signature bytes as text, from
        // ownerRecord and serverId respectively.
        return new String(parser.signature);
    }

    public byte[] getCodecBytes() {
        return this.codec;
    }

    public byte[] getTokenBytes() {
        return this.token;
    }

    public byte[] getExtraData() {
        return this.extraData;
    }

    public byte[] getCertBytes() {
        return this.certificate.encoded;
    }

    // Last 20 bytes of the certificate value.
    public byte[] getCertTail() {
        byte[] src = this.getCertBytes();
        byte[] dst = new byte[20];
        // The encoded value must hold at least 20 bytes; a shorter one gives a negative source
        // offset, and System.arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(src, src.length - 20, dst, 0, 20);
        return dst;
    }
}
