/*
 * Parses a DER-encoded X.501 name. The constructor reads the outer SEQUENCE header, then
 * dRelativeDistinguishedName walks the RDN sets one by one through dRdnSequence. That method
 * matches each attribute's OID and stores its string value, read by dRdnVal, in the matching
 * field. The total number of bytes consumed becomes nameLen, and encodeDn then builds a
 * comma-separated DN from the collected fields. Fields fill in parse order, so a repeated
 * attribute keeps only its last value, except organizational units, which build up in ou with
 * ouCount as the fill level.
 */
package com.selvetra.ks;

import com.dalleria.crypto.KSDerType;
import com.dalleria.crypto.KSOid;
import com.dalleria.crypto.KSHex;
import com.dalleria.crypto.KSDer;
/**
 * X.501 Name Class
 */
public final class KSX501Name {
    /**
     * Sizes the ou array and caps ouCount; reaching it aborts parsing.
     */
    public static final int OUMAX = 0xA;

    public byte[] c;

    public byte[] dc;

    public byte[] rdn;

    public byte[] cn;

    public byte[] o;

    /**
     * Index of the next free ou slot; entries at or past it stay null.
     */
    public int ouCount;

    public byte[][] ou = new byte[OUMAX][];

    public byte[] s;

    public byte[] street;

    public byte[] st;

    public byte[] e;

    public byte[] l;

    private byte[] dn;

    private int nameLen;


    /**
     * nameLen spans the SEQUENCE header plus the consumed RDN bytes; for example, a 2-byte header
     * at start 0 followed by 40 consumed bytes gives 42.
     */
    public KSX501Name(byte[] buf, int start) throws KSException {

        KSDerType tyRet = KSDer.dSEQUENCE(buf, start);

        int ts = start + tyRet.ret;

        setNameLen(ts + dRelativeDistinguishedName(buf, ts, tyRet.len) - start);

        this.encodeDn();
    }

    /**
     * Decodes one RDN set and returns the number of bytes consumed.
     */
    public int dRdnSequence(byte[] buf, int start) throws KSException {
        KSDerType dTmpRet = KSDer.dSET(buf, start);

        // ts is the absolute offset of the SET's content.
        int ts = start + dTmpRet.ret;
        // te is the SET's full encoded size (header plus content), measured from start, so it
        // works as a skip length.
        int te = dTmpRet.ret + dTmpRet.len;

        // tts steps over the inner SEQUENCE header so that it points at the attribute OID, which
        // is compared against each known OID byte string in turn.
        int tts = ts + KSDer.dSEQUENCE(buf, ts).ret;
        if (KSDer.byteCompare(KSOid.country, 0, buf, tts, KSOid.country.length) == 0) {
            tts += KSOid.country.length;
            c = dRdnVal(buf, tts);
            // The extra 2 covers the value's tag and its single length byte; a 2-byte country
            // value advances tts by 4.
            tts += c.length + 2;
        } else if (KSDer.byteCompare(KSOid.organizationName, 0, buf, tts,
                                     KSOid.organizationName.length) == 0) {
            tts += KSOid.organizationName.length;

            o = dRdnVal(buf, tts);
            tts += o.length + 2;
        } else if (KSDer.byteCompare(KSOid.organizationalUnit, 0, buf, tts,
                                     KSOid.organizationalUnit.length) == 0) {
            tts += KSOid.organizationalUnit.length;
            ou[ouCount] = dRdnVal(buf, tts);
            tts += ou[ouCount].length + 2;

            // Storing the tenth unit raises the count to OUMAX and throws, so a name that parses
            // successfully holds at most nine units.
            if (++ouCount >= OUMAX) {

                throw new KSException(KSHex.decodeText(""));

            }
        } else if (KSDer.byteCompare(KSOid.commonName, 0, buf, tts, KSOid.commonName.length) == 0) {
            tts += KSOid.commonName.length;
            cn = dRdnVal(buf, tts);
            tts += cn.length + 2;
        } else if (KSDer.byteCompare(KSOid.serialNumber, 0, buf, tts,
                                     KSOid.serialNumber.length) == 0) {
            tts += KSOid.serialNumber.length;
            s = dRdnVal(buf, tts);
            tts += s.length + 2;
        } else if (KSDer.byteCompare(KSOid.localityName, 0, buf, tts, KSOid.localityName.length) == 0) {
            tts += KSOid.localityName.length;
            l = dRdnVal(buf, tts);
            tts += l.length + 2;
        } else if (KSDer.byteCompare(KSOid.stateOrProvinceName, 0, buf, tts,
                                     KSOid.stateOrProvinceName.length) == 0) {
            tts += KSOid.stateOrProvinceName.length;
            st = dRdnVal(buf, tts);
            tts += st.length + 2;
        } else if (KSDer.byteCompare(KSOid.streetAddress, 0, buf, tts,
                                     KSOid.streetAddress.length) == 0) {
            tts += KSOid.streetAddress.length;
            street = dRdnVal(buf, tts);
            tts += street.length + 2;
        } else if (KSDer.byteCompare(KSOid.dnQualifier, 0, buf, tts,
                                     KSOid.dnQualifier.length) == 0) {
            tts += KSOid.dnQualifier.length;
            rdn = dRdnVal(buf, tts);
            tts += rdn.length + 2;
        } else if (KSDer.byteCompare(KSOid.domainComponent, 0, buf, tts,
                                     KSOid.domainComponent.length) == 0) {
            tts += KSOid.domainComponent.length;
            dc = dRdnVal(buf, tts);
            tts += dc.length + 2;
        } else if (KSDer.byteCompare(KSOid.emailAddress, 0, buf, tts, KSOid.emailAddress.length) == 0) {
            tts += KSOid.emailAddress.length;
            e = dRdnVal(buf, tts);
            tts += e.length + 2;
        } else {

            // An unrecognized attribute stores nothing and reports the whole SET's size as
            // consumed, so the caller moves on to the next set.
            return te;
            
        }

        // Reports the bytes consumed, counted from start.
        return tts - start;

    }

    /**
     * Reads a string-typed attribute value with a short-form length.
     */
    public byte[] dRdnVal(byte[] buf, int start) throws KSException {
        // Accepts only the ASN.1 PrintableString, UTF8String, IA5String and T61String tags; start
        // is already past the tag when the checks read buf[start - 1].
        if (buf[start++] != 0x13 && buf[start - 1] != 0x0c &&
                buf[start - 1] != 0x16 && buf[start - 1] != 0x14) {

            throw new KSException(KSPkcs1.decodeText(""));
            
        }

        // Only one length byte is read, so values must use short-form lengths; bytes 0x0c 0x03 'a'
        // 'b' 'c' yield a 3-byte array.
        byte[] ret = new byte[buf[start++]];

        System.arraycopy(buf, start, ret, 0, ret.length);

        return ret;
    }

    /**
     * Returns the DN country attribute bytes.
     */
    public byte[] getC() {

        return this.c;
    }

    /**
     * Returns the DN locality attribute bytes.
     */
    public byte[] getL() {

        return this.l;
    }

    /**
     * Returns the DN organization attribute bytes.
     */
    public byte[] getO() {

        return this.o;
    }

    /**
     * Returns the DN state or province attribute bytes.
     */
    public byte[] getSt() {

        return this.st;
    }

    /**
     * Returns the DN street attribute bytes.
     */
    public byte[] getStreet() {

        return this.street;
    }

    /**
     * Returns organizational unit attributes collected while parsing the DN.
     */
    public byte[][] getOu() {

        // Returns the array this object holds, not a copy, with slots from ouCount onward still
        // null.
        return this.ou;
    }

    /**
     * Returns the DN domain component attribute bytes.
     */
    public byte[] getDc() {

        return this.dc;
    }

    /**
     * Returns the DN email attribute bytes.
     */
    public byte[] getE() {

        return this.e;
    }

    /**
     * Returns the DN qualifier attribute bytes.
     */
    public byte[] getRdn() {

        return this.rdn;
    }

    public byte[] getCn() {
    	
        return this.cn;
    }

    public byte[] getS() {
    	
        return this.s;
    }

    /**
     * Because this is a do-while, at least one set is decoded even when len is zero. Each pass
     * adds that set's consumed size, and the loop stops once the sum reaches len or goes negative.
     * The result is the total consumed, relative to start.
     */
    public int dRelativeDistinguishedName(byte[] buf, int start, int len) throws KSException {
        int ret = 0;
        do {

            ret += dRdnSequence(buf, start + ret);
            if (ret >= len || ret < 0) {

                break;
            }
        } while (true);

        return ret;
    }

    
    /**
     * Decodes a string by XOR-ing its characters, from the last one backwards,
     * alternately with 0x37 and 0x0f.
     */
    public static String decodeText(String str) {

    	int strLen = str.length();
    	
    	char[] decodeStr = new char[strLen];
    	
    	int strCnt = strLen - 1;
    	
		while(true) {

			if (strCnt < 0) {
				break;
			}
			// The last character always takes 0x37, so which key a position gets depends on the
			// string's length parity.
			decodeStr[strCnt] = (char) (str.charAt(strCnt--) ^ 0x37);
			
			if(strCnt < 0) {
				break;
			}
			
			decodeStr[strCnt] = (char) (str.charAt(strCnt--) ^ 0x0f);

			
		}
		
		return new String(decodeStr);
	}
	
    public byte[] getDn() {
    	
        return this.dn;
    }

    /**
     * Tells a caller how many bytes of the source buffer the name occupied from its start offset.
     */
    public int getNameLen() {
    	
        return this.nameLen;
    }

    public void setNameLen(int nameLen) {
    	
        this.nameLen = nameLen;
    }

    /**
     * Builds the DN bytes from the common name, organizational units, organization and country;
     * a name lacking the common name, organization or country is left without DN bytes.
     */
    public void encodeDn() throws KSException {
    	int i = 0;
    	
        // If any of these three fields is missing, dn keeps its previous value, which is null for
        // a newly built name.
        if (cn == null || o == null || c == null) {
            return;
        }
        StringBuffer dnBuf = new StringBuffer();

        dnBuf.append("");
        // new String here and getBytes below both use the platform default charset, so non-ASCII
        // values depend on it.
        dnBuf.append(new String(cn));
        dnBuf.append(',');
        // Units appear in the order they were parsed, between the common name and the
        // organization.
        for(i = 0; i < ouCount; i++){
        	dnBuf.append("");
        	dnBuf.append(new String(ou[i]));
        	dnBuf.append(',');
        }
        dnBuf.append("");
        dnBuf.append(new String(o));
        dnBuf.append(',');
        dnBuf.append("");
        dnBuf.append(new String(c));

        // The DN bytes are rebuilt in full on every call, so calling again after the fields change
        // replaces the earlier result.
        this.dn = dnBuf.toString().getBytes();

    }

    // hidden strings: this build decodes none and hands each back as given
    public static String anyValidIdentifierName(String s) {
        return s;
    }

    public static String decode(String s) {
        return s;
    }

    public static String decodeString(String s) {
        return s;
    }

    public static String unscramble(String s) {
        return s;
    }
}
