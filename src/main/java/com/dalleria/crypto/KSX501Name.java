/*
 * Parses a DER-encoded X.501 distinguished name from a byte array and keeps each recognised
 * attribute value as raw bytes. The constructor reads the outer SEQUENCE header, then
 * dRelativeDistinguishedName calls dRdnSequence once per SET until the SEQUENCE's content length
 * is used up. dRdnSequence matches the attribute type against the KSOid constants and reads the
 * string value through dRdnVal. After parsing, the constructor records the total encoded length
 * and has encodeDn build a comma-joined text form in dn.
 */
package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;

public final class KSX501Name {
    /**
     * Capacity of the ou array; parsing throws once the count of organizational units reaches this
     * value.
     */
    public static final int OUMAX = 10;
    /**
     * Comma-joined text of cn, each ou, o and c, built by encodeDn; null if any of cn, o or c was
     * never set.
     */
    private byte[] dn;
    /**
     * Encoded size of the whole name, SEQUENCE header included, so callers can step past it and
     * copy its raw bytes.
     */
    private int nameLength;
    public byte[] c;
    public byte[] cn;
    public byte[] dc;
    public byte[] e;
    public byte[] l;
    public byte[] o;
    public int ouCount;
    public byte[] rdn;
    public byte[] s;
    public byte[] st;
    public byte[] street;
    public byte[][] ou = new byte[OUMAX][];

    /**
     * Decodes one SET holding an attribute type and value and returns how many bytes it consumed
     * from offset. For a known type, the count runs to the end of the value just read. For an
     * unknown type, it runs to the end of the SET.
     */
    public int dRdnSequence(byte[] encCert, int offset) throws RSKSWException {
        int ret;
        KSDerType analysis_1 = KSDer.dSET(encCert, offset);
        int tmpOffset = offset + analysis_1.ret;
        // End of the whole SET (header length plus content length), used only when the attribute
        // type is not recognised.
        int offsetDone = offset + analysis_1.ret + analysis_1.len;
        KSDerType analysis_2 = KSDer.dSEQUENCE(encCert, tmpOffset);
        tmpOffset += analysis_2.ret;
        // The bytes at the current position are compared with each KSOid constant, and the
        // position moves past the constant's length, so the value's tag must follow directly.
        if (KSDer.byteCompare(KSOid.country, 0, encCert, tmpOffset, KSOid.country.length) == 0) {
            tmpOffset += KSOid.country.length;
            this.c = this.dRdnVal(encCert, tmpOffset);
            // The value's tag and its one-byte length add 2 to the value length. For example, a
            // 5-byte value consumes 7 bytes.
            ret = this.c.length + 2;
            tmpOffset += ret;
        } else if (KSDer.byteCompare(KSOid.organizationName, 0, encCert, tmpOffset, KSOid.organizationName.length) == 0) {
            tmpOffset += KSOid.organizationName.length;
            this.o = this.dRdnVal(encCert, tmpOffset);
            ret = this.o.length + 2;
            tmpOffset += ret;
        } else if (KSDer.byteCompare(KSOid.organizationalUnit, 0, encCert, tmpOffset, KSOid.organizationalUnit.length) == 0) {
            tmpOffset += KSOid.organizationalUnit.length;
            this.ou[this.ouCount] = this.dRdnVal(encCert, tmpOffset);
            ret = this.ou[this.ouCount].length + 2;
            tmpOffset += ret;

            // The value is stored before the count is checked, so the tenth unit is written to
            // ou[9] and then the exception is thrown.
            if (++this.ouCount >= OUMAX) {
                throw new RSKSWException(RSKSWException.decode(""));
            }
        } else if (KSDer.byteCompare(KSOid.commonName, 0, encCert, tmpOffset, KSOid.commonName.length) == 0) {
            tmpOffset += KSOid.commonName.length;
            this.cn = this.dRdnVal(encCert, tmpOffset);
            ret = this.cn.length + 2;
            tmpOffset += ret;
        } else if (KSDer.byteCompare(KSOid.serialNumber, 0, encCert, tmpOffset, KSOid.serialNumber.length) == 0) {
            tmpOffset += KSOid.serialNumber.length;
            this.s = this.dRdnVal(encCert, tmpOffset);
            ret = this.s.length + 2;
            tmpOffset += ret;
        } else if (KSDer.byteCompare(KSOid.localityName, 0, encCert, tmpOffset, KSOid.localityName.length) == 0) {
            tmpOffset += KSOid.localityName.length;
            this.l = this.dRdnVal(encCert, tmpOffset);
            ret = this.l.length + 2;
            tmpOffset += ret;
        } else if (KSDer.byteCompare(KSOid.stateOrProvinceName, 0, encCert, tmpOffset, KSOid.stateOrProvinceName.length) == 0) {
            tmpOffset += KSOid.stateOrProvinceName.length;
            this.st = this.dRdnVal(encCert, tmpOffset);
            ret = this.st.length + 2;
            tmpOffset += ret;
        } else if (KSDer.byteCompare(KSOid.streetAddress, 0, encCert, tmpOffset, KSOid.streetAddress.length) == 0) {
            tmpOffset += KSOid.streetAddress.length;
            this.street = this.dRdnVal(encCert, tmpOffset);
            ret = this.street.length + 2;
            tmpOffset += ret;
        } else if (KSDer.byteCompare(KSOid.dnQualifier, 0, encCert, tmpOffset, KSOid.dnQualifier.length) == 0) {
            tmpOffset += KSOid.dnQualifier.length;
            this.rdn = this.dRdnVal(encCert, tmpOffset);
            ret = this.rdn.length + 2;
            tmpOffset += ret;
        } else if (KSDer.byteCompare(KSOid.domainComponent, 0, encCert, tmpOffset, KSOid.domainComponent.length) == 0) {
            tmpOffset += KSOid.domainComponent.length;
            this.dc = this.dRdnVal(encCert, tmpOffset);
            ret = this.dc.length + 2;
            tmpOffset += ret;
        } else {
            // unknown attribute type: skip the whole SET
            if (KSDer.byteCompare(KSOid.emailAddress, 0, encCert, tmpOffset, KSOid.emailAddress.length) != 0) {
                // Skips the SET by its declared length and leaves every field unchanged.
                return offsetDone - offset;
            }
            tmpOffset += KSOid.emailAddress.length;
            this.e = this.dRdnVal(encCert, tmpOffset);
            ret = this.e.length + 2;
            tmpOffset += ret;
        }
        return tmpOffset - offset;
    }

    public byte[] getL() {
        return this.l;
    }

    /**
     * Parses the name starting at offset. The SEQUENCE header's length limits how many RDN SETs
     * are read.
     */
    public KSX501Name(byte[] data, int offset) throws RSKSWException {
        int nextOffset;
        KSDerType analyInfo;
        analyInfo = KSDer.dSEQUENCE(data, offset);
        int dnLen = analyInfo.len;
        nextOffset = offset + analyInfo.ret;
        // Adds the bytes consumed by all SETs, so nextOffset - offset covers the header plus
        // content.
        nextOffset += this.dRelativeDistinguishedName(data, nextOffset, dnLen);
        this.setNameLen(nextOffset - offset);
        this.encodeDn();
    }

    /**
     * Reads a string value with tag 19, 12, 22 or 20 and a single length byte, and returns a copy
     * of its content. For example, 0C 03 61 62 63 yields the three bytes 61 62 63.
     */
    public byte[] dRdnVal(byte[] encCert, int offset) throws RSKSWException {
        int tmpOffset = offset;
        if (encCert[tmpOffset] != 19 && encCert[tmpOffset] != 12 && encCert[tmpOffset] != 22 && encCert[tmpOffset] != 20) {
            throw new RSKSWException(RSKSWException.decode(""));
        }
        // The length byte is signed, so values 0x80 and above become negative and are rejected by
        // the next check.
        int realLen = encCert[++tmpOffset];
        // Makes sure that realLen bytes remain after the length byte, so the copy below stays
        // inside the array.
        if (realLen < 0 || realLen > encCert.length - tmpOffset - 1) {
            throw new RSKSWException(RSKSWException.decode(""));
        }
        byte[] signValue = new byte[realLen];
        ++tmpOffset;
        System.arraycopy(encCert, tmpOffset, signValue, 0, realLen);
        return signValue;
    }

    public byte[] getCn() {
        return this.cn;
    }

    public byte[] getSt() {
        return this.st;
    }

    public byte[][] getOu() {
        return this.ou;
    }

    public byte[] getDn() {
        return this.dn;
    }

    public byte[] getStreet() {
        return this.street;
    }

    public byte[] getS() {
        return this.s;
    }

    public int getNameLen() {
        return this.nameLength;
    }

    public byte[] getE() {
        return this.e;
    }

    public byte[] getC() {
        return this.c;
    }

    public byte[] getDc() {
        return this.dc;
    }

    public void setNameLen(int value) {
        this.nameLength = value;
    }

    /**
     * Returns the bytes consumed by the SETs. At least one SET is always read, and the loop stops
     * once the total reaches oidSeqLen or turns negative.
     */
    public int dRelativeDistinguishedName(byte[] data, int offset, int oidSeqLen) throws RSKSWException {
        int ret = 0;
        do {
            ret += this.dRdnSequence(data, offset + ret);
        } while (ret < oidSeqLen && ret >= 0);
        return ret;
    }

    public byte[] getRdn() {
        return this.rdn;
    }

    public byte[] getO() {
        return this.o;
    }

    /**
     * Builds the text as cn, then ou[0..ouCount-1], then o, then c, with commas between them and
     * none after c. For example, it gives "A,B,C,D" for one unit.
     */
    public void encodeDn() throws RSKSWException {
        StringBuffer rsbfName = new StringBuffer();
        try {
            rsbfName.append(new StringBuilder().insert(0, "").append(new String(this.cn)).toString())
                    .append(',');
            int i = 0;
            while (i < this.ouCount) {
                rsbfName.append(new StringBuilder().insert(0, "").append(new String(this.ou[i++])).toString())
                        .append(',');
            }
            rsbfName.append(new StringBuilder().insert(0, "").append(new String(this.o)).toString())
                    .append(',');
            rsbfName.append(new StringBuilder().insert(0, "").append(new String(this.c)).toString());
            this.dn = rsbfName.toString().getBytes();
        } catch (Exception e) {
            this.dn = null;
        }
    }
}
