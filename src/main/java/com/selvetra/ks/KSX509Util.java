/*
 * Exposes the fields of a certificate parsed by the base KSX509 class as strings and byte arrays.
 * Names are joined from the cn, OU, o and c parts of a KSX501Name, with OUs taken from the last
 * index down to the first. Dates come from the raw notBefore/notAfter text, whose layout is chosen
 * by its length: 15 characters means a four-digit year, anything else a two-digit year. Policy
 * OIDs are decoded from their DER content bytes by two separate routines. checkValidity runs a
 * date-window check, then a CA lookup by issuer organisation, then a native signature check, and
 * returns a distinct negative code at the first step that fails.
 */
package com.selvetra.ks;

import com.dalleria.crypto.KSPem;
import com.dalleria.crypto.KSNative;
import com.dalleria.crypto.KSX501Name;
import com.dalleria.crypto.KSX509;
import com.dalleria.crypto.KSHex;
import android.content.Context;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.GregorianCalendar;

public final class KSX509Util extends KSX509 {
    /**
     * Separator and prefixes used when names are joined. Both constructors set them to empty
     * strings, and no method in this class assigns them again.
     */
    private String fieldSeparator;
    private String cnPrefix;
    private String ouPrefix;
    private String oPrefix;
    private String cPrefix;

    /**
     * Private copy of the encoded certificate. getPEMCert, getCert and the signature step of
     * checkValidity read it.
     */
    private byte cert[] = null;

    /**
     * The superclass parses cert_data first, so a parse failure throws before any field here is
     * set.
     */
    public KSX509Util(byte[] cert_data) throws KSException {
        super(cert_data);
        fieldSeparator = "";
        cnPrefix = "";
        ouPrefix = "";
        oPrefix = "";
        cPrefix = "";

        // Copies the input, so later writes to the caller's array do not reach the stored
        // certificate.
        cert = new byte[cert_data.length];
        System.arraycopy(cert_data, 0, cert, 0, cert_data.length);
    }

    public String getPEMCert() throws KSException {
        return KSPem.encode("", cert);
    }

    /**
     * Builds the order cn, then OUs from last index to first, then o, then c, with fieldSeparator
     * after every part except c. cn, o, c and each OU are decoded with the platform default
     * charset and must be non-null. l and st are added, each after a separator, only when present.
     */
    public String getDn(KSX501Name x) {
        StringBuffer sb = new StringBuffer();
        sb.append(new StringBuilder().insert(0, "").append(new String(x.cn)).append(fieldSeparator).toString());

        for (int i = x.ouCount - 1; i >= 0; i--) {
            sb.append(new StringBuilder().insert(0, "").append(new String(x.ou[i])).append(fieldSeparator).toString());
        }

        sb.append(new StringBuilder().insert(0, "").append(new String(x.o)).append(fieldSeparator).toString());
        sb.append(new StringBuilder().insert(0, "").append(new String(x.c)).toString());
        if (x.l != null) {
            sb.append(new StringBuilder().insert(0, fieldSeparator).append(KSPkcs1.decodeString("")).append(new String(x.l)).toString());
        }
        if (x.st != null) {
            sb.append(new StringBuilder().insert(0, fieldSeparator).append(KSString.decodeString("")).append(new String(x.st)).toString());
        }
        return sb.toString();
    }

    /**
     * Makes a first pass to size the buffer from prefix, value and separator lengths, then a
     * second pass that copies the same parts in the same order as getDn, without l and st. For
     * example, with empty prefixes and separator, cn of 5 bytes, one OU of 3, o of 4 and c of 2
     * give total 14. The result is then trimmed to idx, the count of bytes actually written.
     */
    public byte[] getDnByteArray(KSX501Name x) throws UnsupportedEncodingException {
        int total = cnPrefix.getBytes().length + x.cn.length + fieldSeparator.getBytes().length;
        for (int i = x.ouCount - 1; i >= 0; i--) {
            total += ouPrefix.getBytes().length + x.ou[i].length + fieldSeparator.getBytes().length;
        }
        total += oPrefix.getBytes().length + x.o.length + fieldSeparator.getBytes().length;
        total += cPrefix.getBytes().length + x.c.length;

        byte[] bytedata = new byte[total];
        int idx;
        System.arraycopy(cnPrefix.getBytes(), 0, bytedata, 0, cnPrefix.getBytes().length);
        idx = cnPrefix.getBytes().length;
        System.arraycopy(x.cn, 0, bytedata, idx, x.cn.length);
        idx += x.cn.length;
        System.arraycopy(fieldSeparator.getBytes(), 0, bytedata, idx, fieldSeparator.getBytes().length);

        idx += fieldSeparator.getBytes().length;

        for (int i = x.ouCount - 1; i >= 0; i--) {

            System.arraycopy(ouPrefix.getBytes(), 0, bytedata, idx, ouPrefix.getBytes().length);
            idx += ouPrefix.getBytes().length;
            System.arraycopy(x.ou[i], 0, bytedata, idx, x.ou[i].length);
            idx += x.ou[i].length;
            System.arraycopy(fieldSeparator.getBytes(), 0, bytedata, idx, fieldSeparator.getBytes().length);
            idx += fieldSeparator.getBytes().length;
        }
        System.arraycopy(oPrefix.getBytes(), 0, bytedata, idx, oPrefix.getBytes().length);
        idx += oPrefix.getBytes().length;
        System.arraycopy(x.o, 0, bytedata, idx, x.o.length);
        idx += x.o.length;
        System.arraycopy(fieldSeparator.getBytes(), 0, bytedata, idx, fieldSeparator.getBytes().length);
        idx += fieldSeparator.getBytes().length;
        System.arraycopy(cPrefix.getBytes(), 0, bytedata, idx, cPrefix.getBytes().length);
        idx += cPrefix.length();
        System.arraycopy(x.c, 0, bytedata, idx, x.c.length);
        idx += x.c.length;

        // The copy to a new array of length idx trims any unused tail of bytedata.
        byte[] b = new byte[idx];
        System.arraycopy(bytedata, 0, b, 0, idx);

        return b;
    }

    /**
     * Every OU, the last one included, is followed by delim, and the OUs run from the highest
     * index down. With no OUs the result is an empty string.
     */
    public String getOu(KSX501Name x, String delim) {
        StringBuffer sb = new StringBuffer();
        for (int i = x.ouCount - 1; i >= 0; i--) {
            sb.append(new StringBuilder().insert(0, "").append(new String(x.ou[i])).append(delim).toString());
        }
        return sb.toString();
    }


    public String getCname(KSX501Name x)
            throws UnsupportedEncodingException {
        byte[] b = getCn(x);
        return new String(b);
    }

    /**
     * Returns the subject or issuer's own cn array, not a copy.
     */
    public byte[] getCn(KSX501Name x)
            throws UnsupportedEncodingException {
        return x.cn;
    }

    /**
     * prefix is accepted but not used, so the output matches the two-argument getOu.
     */
    public String getOu(KSX501Name x, String prefix, String delim)
            throws UnsupportedEncodingException {
        StringBuffer sb = new StringBuffer();
        for (int i = x.ouCount - 1; i >= 0; i--)
            sb.append(new StringBuilder().insert(0, "").append(new String(x.ou[i])).append(delim).toString());
        return sb.toString();
    }

    public String getOrg(KSX501Name x)
            throws UnsupportedEncodingException {
        return new String(x.o);
    }

    /**
     * With 15 characters, positions 0–3 are the year, 4–5 the month and 6–7 the day. Otherwise
     * positions 0–1 are a two-digit year, which gets a decoded prefix, followed by month and day.
     * Both separators are decoded constants, and the delim argument does not affect the output.
     */
    public String getInnerDate(String date, String delim) {
        String year = "";
        String month = "";
        String day = "";

        if (date.length() == 15) {
            year = date.substring(0, 4);
            month = date.substring(4, 6);
            day = date.substring(6, 8);
        } else {
            year = new StringBuilder().insert(0, KSString.decodeString("")).append(date.substring(0, 2)).toString();
            month = date.substring(2, 4);
            day = date.substring(4, 6);
        }

        return new StringBuilder().insert(0, year).append(KSPkcs1.decodeString("")).append(month).append(KSString.decodeString("")).append(day).toString();
    }

    /**
     * type 0 returns the raw notBefore text and types 1 and 2 return it reformatted by
     * getInnerDate with different separator constants. Any other type returns an empty string.
     */
    public String getDateBefore(int type) {
        if (type == 0)
            return new String(notBefore);
        if (type == 1)
            return getInnerDate(new String(notBefore), KSPkcs1.decodeString(""));
        if (type == 2) {
            return getInnerDate(new String(notBefore), KSString.decodeString(""));
        }
        return "";
    }

    /**
     * Works like getDateBefore on notAfter, except that type 3 is also accepted and formats the
     * same way as type 1.
     */
    public String getDateAfter(int type) {
        if (type == 0)
            return new String(notAfter);
        if (type == 1)
            return getInnerDate(new String(notAfter), KSPkcs1.decodeString(""));
        if (type == 2) {
            return getInnerDate(new String(notAfter), KSString.decodeString(""));
        }
        if (type == 3) {
            return getInnerDate(new String(notAfter), KSPkcs1.decodeString(""));
        }
        return "";
    }

    public String getNotBefore(int type) {
        return getDateBefore(type);
    }

    public String getNotAfter(int type) {
        return getDateAfter(type);
    }

    /**
     * Returns null only when UTF-8 decoding throws. Java requires every platform to support UTF-8,
     * so in practice the name is returned.
     */
    public String getIssuerDnUtf8() {
        try {
            return getDnUtf8(issuerName);
        } catch (UnsupportedEncodingException ex) {
        }
        return null;
    }

    // A missing component still reads as "null" in the joined name.
    private static String utf8 (byte[] value) throws UnsupportedEncodingException
    {
        return value == null ? null : new String (value, "UTF-8");
    }

    /**
     * Same order and separators as getDn, but each part is decoded as UTF-8, and locality and
     * state are never added.
     */
    public String getDnUtf8 (KSX501Name x) throws UnsupportedEncodingException
    {
        StringBuffer sb = new StringBuffer ();
        sb.append (new StringBuilder ().insert (0, "").append (utf8 (x.cn)).append (fieldSeparator).toString ());
        for (int i = x.ouCount - 1; i >= 0; i--)
        {
            sb.append (new StringBuilder ().insert (0, "").append (utf8 (x.ou[i])).append (fieldSeparator).toString ());
        }
        sb.append (new StringBuilder ().insert (0, "").append (utf8 (x.o)).append (fieldSeparator).toString ());
        sb.append (new StringBuilder ().insert (0, "").append (utf8 (x.c)).toString ());
        return sb.toString ();
    }

    /**
     * Each DER getter here returns the superclass array itself, so a caller that writes to it
     * changes this object.
     */
    public byte[] getSerialNumberDer() {
        return serialNumberTlv;
    }

    public byte[] getSubjectPublicKeyDer() {
        return publicKey;
    }

    public byte[] getIssuerDer() {
        return issuerNameBytes;
    }

    public byte[] getSubjectDer() {
        return subjectName;
    }

    /**
     * Null when the object was built with the no-argument constructor.
     */
    public byte[] getCert() {
        return cert;
    }

    /**
     * Returns an empty string when the certificate has no policies extension. Otherwise it decodes
     * the first policy OID held in certificatePolicies.policyOid.
     */
    public String getOID() throws Exception {
        if (extensions.certificatePolicies == null)
            return "";
        return getOID(extensions.certificatePolicies.policyOid);
    }

    /**
     * Decodes base-128 arcs. Each byte adds its low 7 bits, and a set high bit means the arc
     * continues. The first complete value is split into two arcs, using 40 as the divisor.
     * Example: 0x2A 0x86 0x48 gives 42, emitted as "1" then ".2". Next, 6 waits while its high bit
     * is set, and 6*128+72 = 840 is appended, giving "1.2.840". Empty or null input throws
     * KSException(-3006).
     */
    public String getOID(byte[] derOID) throws Exception {


        if ((derOID == null) || (derOID.length == 0)) {
            throw new KSException(-3006);
        }

        boolean first = true;
        BigInteger bigValue = null;
        long value = 0L;
        StringBuffer result = new StringBuffer();

        for (int i = 0; i != derOID.length; i++) {
            int valueFromByte = derOID[i] & 0xFF;
            // 36028797018963968 is 2^55. While value stays below it, value*128+127 cannot overflow
            // a long. Past it, the arc moves to BigInteger and is finished there.
            if (value < 36028797018963968L)
                value = value * 128L + (valueFromByte & 0x7F);
            else {
                if (bigValue == null)
                    bigValue = BigInteger.valueOf(value);
                bigValue = bigValue.shiftLeft(7).or(BigInteger.valueOf(valueFromByte & 0x7F));
                if ((valueFromByte & 0x80) != 0) {
                    continue;
                }
                // An arc finished in BigInteger skips the first-arc split below and is appended
                // directly after a dot.
                result.append('.');
                result.append(bigValue);
                value = 0L;

                bigValue = null;
                continue;
            }

            if ((valueFromByte & 0x80) != 0) {
                continue;
            }

            if (first == true) {
                switch ((int) value / 40) {
                    case 0:
                        result.append('0');
                        break;
                    case 1:
                        result.append('1');
                        value -= 40L;
                        break;
                    default:
                        result.append('2');
                        value -= 80L;
                }
                first = false;
            }

            result.append('.');
            result.append(value);
            value = 0L;
        }

        String str = result.toString();
        return str;
    }

    /**
     * Unlike getOID(), this throws -3006 for a null or empty policy OID and returns the
     * extension's own array.
     */
    public byte[] getOIDBytes() throws Exception {
        if ((extensions.certificatePolicies.policyOid == null) || (extensions.certificatePolicies.policyOid.length == 0)) {
            throw new KSException(-3006);
        }
        return extensions.certificatePolicies.policyOid;
    }

    public byte[] getIssuerDnByteArray() {
        try {
            return getDnByteArray(issuerName);
        } catch (UnsupportedEncodingException ex) {
        }
        return null;
    }

    public String getSubjectDnUtf8() {
        try {
            return getDnUtf8(subject);
        } catch (UnsupportedEncodingException ex) {
        }
        return null;
    }

    public byte[] getSubjectDnByteArray() {
        try {
            return getDnByteArray(subject);
        } catch (UnsupportedEncodingException ex) {
        }
        return null;
    }


    public String getIssuerOrg() throws UnsupportedEncodingException {
        return getOrg(issuerName);
    }

    public String getIssuerDn() {
        return getDn(issuerName);
    }

    /**
     * Parses notAfter and notBefore the same way as getInnerDate, down to seconds. Months are
     * decremented because GregorianCalendar counts them from zero. Fields 11, 12 and 13 are
     * Calendar.HOUR_OF_DAY, MINUTE and SECOND. Returns -321 when now is outside the window, -322
     * if the issuer organisation cannot be decoded, -323 with no CA path, -324 if the CA file
     * cannot be read, -325 if checkSign is negative, and 0 otherwise.
     */
    public int checkValidity(Context context) {
        int year = 0;
        int month = 0;
        int day = 0;
        int hour = 0;
        int min = 0;
        int sec = 0;

        String date = new String(notAfter);

        if (date.length() == 15) {
            year = Integer.parseInt(date.substring(0, 4));
            month = Integer.parseInt(date.substring(4, 6));
            month--;
            day = Integer.parseInt(date.substring(6, 8));
            hour = Integer.parseInt(date.substring(8, 10));
            min = Integer.parseInt(date.substring(10, 12));
            sec = Integer.parseInt(date.substring(12, 14));
        } else {
            year = Integer.parseInt(new StringBuilder().insert(0, KSString.decodeString("")).append(date.substring(0, 2)).toString());
            month = Integer.parseInt(date.substring(2, 4));
            month--;
            day = Integer.parseInt(date.substring(4, 6));
            hour = Integer.parseInt(date.substring(6, 8));
            min = Integer.parseInt(date.substring(8, 10));
            sec = Integer.parseInt(date.substring(10, 12));
        }

        GregorianCalendar mCalExpire = new GregorianCalendar(year, month, day);
        mCalExpire.set(11, hour);
        mCalExpire.set(12, min);
        mCalExpire.set(13, sec);

        year = 0;
        month = 0;
        day = 0;
        hour = 0;
        min = 0;
        sec = 0;

        date = new String(notBefore);

        if (date.length() == 15) {
            year = Integer.parseInt(date.substring(0, 4));
            month = Integer.parseInt(date.substring(4, 6));
            month--;
            day = Integer.parseInt(date.substring(6, 8));
            hour = Integer.parseInt(date.substring(8, 10));
            min = Integer.parseInt(date.substring(10, 12));
            sec = Integer.parseInt(date.substring(12, 14));
        } else {
            year = Integer.parseInt(new StringBuilder().insert(0, KSPkcs1.decodeString("")).append(date.substring(0, 2)).toString());
            month = Integer.parseInt(date.substring(2, 4));
            month--;
            day = Integer.parseInt(date.substring(4, 6));
            hour = Integer.parseInt(date.substring(6, 8));
            min = Integer.parseInt(date.substring(8, 10));
            sec = Integer.parseInt(date.substring(10, 12));
        }

        GregorianCalendar mCalIssue = new GregorianCalendar(year, month, day);
        mCalIssue.set(11, hour);
        mCalIssue.set(12, min);
        mCalIssue.set(13, sec);

        GregorianCalendar now = new GregorianCalendar();

        // Fails when expiry is not after now, or when issue is after now, so the check takes place
        // before any file access.
        if (!mCalExpire.after(now) || mCalIssue.after(now)) {
            return -321;
        }

        String issuerOrg = "";
        try {
            issuerOrg = getIssuerOrg();
        } catch (UnsupportedEncodingException ex1) {
            return -322;
        }

        // The CA certificate is found by issuer organisation name alone.
        String caCertPathName = KSCertificateManager.getCaCertPath(issuerOrg, context);

        if ((caCertPathName == null) || (caCertPathName.equals(""))) {
            return -323;
        }
        byte[] caCert = null;
        try {
            // The CA file path is caCertPathName plus a decoded suffix.
            caCert = KSUtil.readFile(new StringBuilder().insert(0, caCertPathName).append(KSString.decodeString("")).toString());
        } catch (IOException ex) {
            return -324;
        }

        // Checks the stored certificate bytes against the CA certificate in native code, so the
        // cert field must be set, which the byte-array constructor does.
        if (KSNative.getInstance().checkSign(cert, caCert) < 0) {
            return -325;
        }

        return 0;
    }

    public byte[] getSubjectPublicKey_ByteArray() {
        return publicKey;
    }

    public String getSignatureAlgorithm() {
        return signatureAlgorithm;
    }

    /**
     * Parses like checkValidity, but leaves the month 1-based, because the numbers go straight to
     * the translator and not into a Calendar.
     */
    public String getNotBefore() {
        String date = getDateBefore(0);
        int year;
        int month;
        int day;
        int hour;
        int min;
        int sec;
        if (date.length() == 15) {
            year = Integer.parseInt(date.substring(0, 4));
            month = Integer.parseInt(date.substring(4, 6));
            day = Integer.parseInt(date.substring(6, 8));
            hour = Integer.parseInt(date.substring(8, 10));
            min = Integer.parseInt(date.substring(10, 12));
            sec = Integer.parseInt(date.substring(12, 14));
        } else {
            year = Integer.parseInt(new StringBuilder().insert(0, KSPkcs1.decodeString("")).append(date.substring(0, 2)).toString());

            month = Integer.parseInt(date.substring(2, 4));
            day = Integer.parseInt(date.substring(4, 6));
            hour = Integer.parseInt(date.substring(6, 8));
            min = Integer.parseInt(date.substring(8, 10));
            sec = Integer.parseInt(date.substring(10, 12));
        }
        return KSUtil.getTranslator().TranslateDate(year, month, day, hour, min, sec);
    }

    public String getSubjectOu() {
        String ou = getOu(subject, "");
        return ou.substring(0, ou.length() - 1);
    }

    public String getSubjectOu(String delim) throws UnsupportedEncodingException {
        return getOu(subject, delim, "");
    }

    public String getSubjectOu(String prefix, String delim) throws UnsupportedEncodingException {
        return getOu(subject, delim);
    }

    public String getSubjectDn() {
        return getDn(subject);
    }

    public String getSubjectOrg() throws UnsupportedEncodingException {
        return getOrg(subject);
    }

    /**
     * Formats serialNumberLength as a decimal string, not the serial value; getSerialNumberHex
     * gives the value.
     */
    public String getSerialNumberInt() {
        return new String(new StringBuilder().insert(0, "").append(serialNumberLength).toString());
    }

    public String getSerialNumberHex() {
        return KSHex.encodeLowerSpace(serialNumberValue);
    }

    public KSPkcs1PublicKey getPkcs1PublicKey() throws KSException {
        return new KSPkcs1PublicKey(publicKey);
    }

    /**
     * Mirrors getNotBefore() for notAfter: same two layouts and a 1-based month.
     */
    public String getNotAfter() {
        String date = getDateAfter(0);
        int year;
        int month;
        int day;
        int hour;
        int min;
        int sec;
        if (date.length() == 15) {
            year = Integer.parseInt(date.substring(0, 4));
            month = Integer.parseInt(date.substring(4, 6));
            day = Integer.parseInt(date.substring(6, 8));
            hour = Integer.parseInt(date.substring(8, 10));
            min = Integer.parseInt(date.substring(10, 12));
            sec = Integer.parseInt(date.substring(12, 14));
        } else {
            year = Integer.parseInt(new StringBuilder().insert(0, KSPkcs1.decodeString("")).append(date.substring(0, 2)).toString());

            month = Integer.parseInt(date.substring(2, 4));
            day = Integer.parseInt(date.substring(4, 6));
            hour = Integer.parseInt(date.substring(6, 8));
            min = Integer.parseInt(date.substring(8, 10));
            sec = Integer.parseInt(date.substring(10, 12));
        }
        return KSUtil.getTranslator().TranslateDate(year, month, day, hour, min, sec);
    }

    /**
     * Leaves cert null, and relies on the superclass default constructor for the parsed fields.
     */
    public KSX509Util() {
        fieldSeparator = "";
        cnPrefix = "";
        ouPrefix = "";
        oPrefix = "";
        cPrefix = "";

        cert = null;
    }

    /**
     * Passes the caller's time text as bytes, together with the raw notAfter, to KSUtil.diffTime.
     */
    public int getRemain(String todayTime) {
        return KSUtil.diffTime(todayTime.getBytes(), notAfter);
    }

    /**
     * Returns an empty array when there is no subjectAltName. Otherwise it copies the last size
     * bytes of it, where size is 20 or 32 depending on which signature-algorithm comparison
     * matches. If neither matches, size stays 0 and the result is empty.
     */
    public byte[] getVidMsg() {
        byte[] forVid = getSubjectAltName();

        if (forVid == null) {
            return new String("").getBytes();
        }
        int size = 0;
        if (getSignatureAlgorithm() == "") {
            size = 20;
        } else if (getSignatureAlgorithm() == "") {
            size = 32;
        }

        byte[] msg = new byte[size];

        System.arraycopy(forVid, forVid.length - size, msg, 0, size);

        return msg;
    }

    public byte[] getSubjectAltName() {
        return extensions.subjectAltName;
    }

    /**
     * Returns true when the issuer organisation equals any of the listed constants. A decoding
     * failure gives false.
     */
    public boolean isGPKI() {
        try {
            String orgName = getIssuerOrg();

            if ((KSString.decodeString("").equals(orgName)) || ("".equals(orgName))
                    || (KSPkcs1.decodeString("").equals(orgName)) || (KSString.decodeString("").equals(orgName))) {
                return true;
            }
            return false;
        } catch (UnsupportedEncodingException ex) {
        }
        return false;
    }

    /**
     * Unlike getCname, this returns an empty string, not an exception, when the subject has no cn.
     */
    public String getSubjectNameOnly() {
        if (subject.cn == null)
            return "";
        return new String(subject.cn);
    }

    /**
     * Each arc is joined after a decoded separator. The first byte is not split into two arcs the
     * way getOID splits it, so 0x2A gives 42. Returns an empty string when the extension or OID is
     * missing.
     */
    public String getPolicyNumString() throws KSException {
        String OIDinfo = KSPkcs1.decodeString("");
        if (extensions.certificatePolicies == null) {
            return "";
        }
        byte[] oid = extensions.certificatePolicies.policyOid;
        if (oid == null)
            return "";
        byte[] patternOID = new byte[64];
        int x = 0;

        int i = 0;
        while (i != oid.length) {
            OIDinfo = new StringBuilder().insert(0, OIDinfo).append(KSString.decodeString("")).toString();
            // each arc is base-128 encoded in up to four bytes, the high bit marking a following byte
            patternOID[0] = (byte) (oid[i] & 0x7F);
            int more = 0x80 & oid[i];
            i++;
            x = 1;
            if (more == 128) {
                patternOID[1] = (byte) (oid[i] & 0x7F);
                more = 0x80 & oid[i];
                i++;
                if (more != 128) {
                    x = 2;
                } else {
                    x = 3;
                    patternOID[2] = (byte) (oid[i] & 0x7F);
                    more = 0x80 & oid[i];
                    i++;
                    if (more == 128) {
                        patternOID[3] = (byte) (oid[i] & 0x7F);
                        i++;
                        x = 4;
                    }
                }
            }
            int oidNum = 0;
            for (int j = 0; j < x; j++) {
                // Bytes are stored most significant first, so byte x-1-j is shifted by 7*j.
                // Example: 0x86 0x48 stores 6 and 72, and 72 + (6<<7) = 840.
                oidNum += (patternOID[(x - (j + 1))] << j * 7);
            }
            OIDinfo = new StringBuilder().insert(0, OIDinfo).append(Integer.toString(oidNum)).toString();
        }

        return OIDinfo;
    }

    public String getPolicyCode()
    {
        if (extensions.certificatePolicies == null)
        {
            return "";
        }
        // Gives the raw policy OID bytes as text through KSHex, or an empty string with no
        // policies.
        return KSHex.encodeLowerSpace(extensions.certificatePolicies.policyOid);
    }

    public String getSubjectPublicKey()
    {
        return KSHex.encodeLowerSpace(publicKey);
    }

    public String getVersion()
    {
        return new String(new StringBuilder().insert(0, KSPkcs1.decodeString("")).append(version).toString());
    }

    /**
     * When there is no policies extension, the translator receives null.
     */
    public String getPolicy()
            throws KSException
    {
        byte[] oid = null;

        if (extensions.certificatePolicies != null) {
            oid = extensions.certificatePolicies.policyOid;
        }

        return KSUtil.getTranslator().TranslatePolicy(oid);
    }
}
