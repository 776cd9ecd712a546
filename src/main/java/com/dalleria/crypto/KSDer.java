/*
 * Encodes and decodes ASN.1 DER tag-length-value fields in byte arrays through static helpers that
 * keep no state. The encoders build a tag and length header and put it in front of a payload. The
 * d-prefixed decoders read a tag at a given offset, reject a wrong one with RSKSWException, parse
 * the length with getLen and return a KSDerType. A caller walks a buffer by adding each result's
 * ret to its offset: for primitive types ret covers the whole field, but for SET, SEQUENCE and
 * context-specific tags it covers only the header, so the next call lands on the first inner
 * field.
 */
package com.dalleria.crypto;

import com.dalleria.ksw.RSKSWException;
import com.dalleria.ksw.RSKSWUtils;

import java.io.Serializable;

/**
 * Holds only static helpers and constants, so the public constructor creates an object with
 * nothing to do; serialization uses the fixed serialVersionUID below.
 */
public final class KSDer implements Serializable {

    private static final long serialVersionUID = 2108561220259057874L;

    /** ASN.1 타입 */
    public static final byte DERTYPE_BOOLEAN = 0x01;
    public static final byte DERTYPE_INTEGER = 0x02;
    public static final byte DERTYPE_BITSTRING = 0x03;
    public static final byte DERTYPE_OCTETSTRING = 0x04;
    public static final byte DERTYPE_NULL = 0x05;
    public static final byte DERTYPE_OBJECTIDENTIFIER = 0x06;
    public static final byte DERTYPE_UTF8STRING = 0x0c;
    public static final byte DERTYPE_PRINTABLESTRING = 0x13;
    public static final byte DERTYPE_T61STRING = 0x14;
    public static final byte DERTYPE_IA5STRING = 0x16;
    public static final byte DERTYPE_UTCTIME = 0x17;
    public static final byte DERTYPE_GENERALIZEDTIME = 0x18;
    /**
     * SEQUENCE and SET are universal tags 16 and 17 with the constructed bit 0x20 set, which gives
     * 0x30 and 0x31.
     */
    public static final byte DERTYPE_SEQUENCE = 0x30;
    public static final byte DERTYPE_SET = 0x31;

    /** CONTEXTSPECIFIC */
    public static final byte DERTYPE_CONTEXTSPECIFIC = (byte) 0xa0;

    public KSDer() {
    }

    /**
     * 길이를 DER Length 바이트로 변환
     */
    public static KSDerType setLen(int len) {
        // Returns only the length octets, with no tag, and sets len to how many octets were
        // written, so a caller can size the header before building it.
        KSDerType retType;
        retType = new KSDerType();

        // Short form: a single octet holds the value; a negative len also falls into this branch.
        if (len < 0x80) {
            retType.len = 0x01;
            retType.dest = new byte[retType.len];
            retType.dest[0] = (byte) (len % 256);
        } else if (len >= 0x80 && len < 0x100) {
            retType.len = 0x02;
            retType.dest = new byte[retType.len];
            retType.dest[0] = (byte) 0x81;
            retType.dest[1] = (byte) (len % 256);
        } else if (len >= 0x100 && len < 0x10000) {
            retType.len = 0x03;
            retType.dest = new byte[retType.len];
            retType.dest[0] = (byte) 0x82;
            retType.dest[1] = (byte) (len / 256);
            retType.dest[2] = (byte) (len % 256);
        } else if (len >= 0x10000 && len < 0x1000000) {
            retType.len = 0x04;
            retType.dest = new byte[retType.len];
            retType.dest[0] = (byte) 0x83;
            retType.dest[1] = (byte) ((len >>> 16) & 0xff);
            retType.dest[2] = (byte) ((len >>> 8) & 0xff);
            retType.dest[3] = (byte) (len & 0xff);
        } else {
            retType.len = 0x05;
            retType.dest = new byte[retType.len];
            retType.dest[0] = (byte) 0x84;
            retType.dest[1] = (byte) ((len >>> 24) & 0xff);
            retType.dest[2] = (byte) ((len >>> 16) & 0xff);
            retType.dest[3] = (byte) ((len >>> 8) & 0xff);
            retType.dest[4] = (byte) (len & 0xff);
        }

        return retType;
    }

    /**
     * DER Type, Length 변수를 dest함수에 복사
     */
    public static byte[] setTypeLen(byte type, byte[] src) {
        return setTypeLen(type, src, src.length);
    }

    /**
     * Allocates header plus length bytes, writes the tag and the same length octets that setLen
     * would produce, and copies the payload after them; for example type 0x04 with 200 bytes gives
     * 04 81 C8 followed by the data, 203 bytes in all.
     */
    public static byte[] setTypeLen(byte type, byte[] src, int length) {
        byte[] dest = null;
        int ret = 0;

        if (length < 0x80) {
            dest = new byte[length + 2];
            dest[0] = type;
            dest[1] = (byte) (length % 256);
            ret = 2;
        } else if (length >= 0x80 && length < 0x100) {
            dest = new byte[length + 3];
            dest[0] = type;
            dest[1] = (byte) 0x81;
            dest[2] = (byte) (length % 256);
            ret = 3;
        } else if (length >= 0x100 && length < 0x10000) {
            dest = new byte[length + 4];
            dest[0] = type;
            dest[1] = (byte) 0x82;
            dest[2] = (byte) (length / 256);
            dest[3] = (byte) (length % 256);
            ret = 4;
        } else if (length >= 0x10000 && length < 0x1000000) {
            dest = new byte[length + 5];
            dest[0] = type;
            dest[1] = (byte) 0x83;
            dest[2] = (byte) ((length >>> 16) & 0xff);
            dest[3] = (byte) ((length >>> 8) & 0xff);
            dest[4] = (byte) (length & 0xff);
            ret = 5;
        } else {
            dest = new byte[length + 6];
            dest[0] = type;
            dest[1] = (byte) 0x84;
            dest[2] = (byte) ((length >>> 24) & 0xff);
            dest[3] = (byte) ((length >>> 16) & 0xff);
            dest[4] = (byte) ((length >>> 8) & 0xff);
            dest[5] = (byte) (length & 0xff);
            ret = 6;
        }
        // ret is the header size, so the payload starts right after it; a length larger than src
        // makes this copy throw.
        System.arraycopy(src, 0, dest, ret, length);
        return dest;
    }

    /**
     * byte를 부호 없는 int로 변환
     */
    public static int cint(byte bt) {
        return (((int) bt) & 0x000000FF);
    }

    /**
     * Returns 0 only for equal arrays; different lengths return the length difference, otherwise
     * the 1-based index of the first differing byte, so a nonzero result can mean either case.
     */
    public static int byteCompare(byte[] org, byte[] target) {
        if (org.length != target.length) {
            return org.length - target.length;
        }

        for (int i = 0; i < org.length; i++) {
            if (org[i] != target[i]) {
                return i + 1;
            }
        }

        return 0;
    }

    public static int oidByteCompare(byte[] org, byte[] target) {
        return byteCompare(org, target);
    }

    /**
     * src byte[]의 부분을 target byte[]의 부분과 비교한다.
     *
     * @param src    비교할 대상
     * @param srcPos src의 시작위치
     * @param target 원본 데이터
     * @param tarPos target의 시작위치
     * @param len    비교할 길이
     * @return 비교결과, 일치하면 0, 그렇지 않으면 첫 불일치 부분의 위치를 반환
     */
    public static int byteCompare(byte[] src, int srcPos, byte[] target, int tarPos, int len) {
        // No bounds check: a range past either array throws ArrayIndexOutOfBoundsException. A
        // mismatch at src[srcPos+2] returns 3.
        for (int i = 0; i < len; i++) {
            if (src[srcPos + i] != target[tarPos + i]) {
                return i + 1;
            }
        }

        return 0;
    }

    /**
     * return DER Length
     */
    public static KSDerType getLen(byte[] src, int srcCnt) {
        // Reads the length octets starting at srcCnt, which must point just past the tag; len gets
        // the decoded value and ret the number of length octets consumed.
        KSDerType retType = new KSDerType();
        int start = srcCnt;

        if (cint(src[srcCnt]) < 0x80) {
            retType.len = cint(src[srcCnt]);
            srcCnt += 1;
        } else if (cint(src[srcCnt]) == 0x81) {
            srcCnt += 1;
            retType.len = cint(src[srcCnt]);
            srcCnt += 1;
        } else if (cint(src[srcCnt]) == 0x82) {
            srcCnt += 1;
            retType.len = cint(src[srcCnt]) * 256;
            srcCnt += 1;
            retType.len += cint(src[srcCnt]);
            srcCnt += 1;
        } else if (cint(src[srcCnt]) == 0x83) {
            srcCnt += 1;
            retType.len = cint(src[srcCnt]) * 256 * 256;
            srcCnt += 1;
            retType.len += cint(src[srcCnt]) * 256;
            srcCnt += 1;
            retType.len += cint(src[srcCnt]);
            srcCnt += 1;
        } else {
            srcCnt += 1;
            retType.len = cint(src[srcCnt]) * 256 * 256 * 256;
            srcCnt += 1;
            retType.len = cint(src[srcCnt]) * 256 * 256;
            srcCnt += 1;
            retType.len += cint(src[srcCnt]) * 256;
            srcCnt += 1;
            retType.len += cint(src[srcCnt]);
            srcCnt += 1;
        }

        // ret counts only the length octets, not the tag, which is why every decoder adds it to an
        // offset that is already past the tag.
        retType.ret = srcCnt - start;

        return retType;
    }

    /**
     * return CONTEXTSPECIFIC '0~9'의 '0'
     */
    public static KSDerType dCONTEXTSPECIFIC(byte[] src, int srcCnt) throws RSKSWException {
        KSDerType retType;
        int a, b, i = 0;

        // Masks to 0..255 so the shifts below see the unsigned tag octet.
        a = src[srcCnt] & 0xff;
        srcCnt++;
        i++;

        // The top two bits must be 10, the context-specific class, or the tag is rejected.
        b = a >>> 6;

        if (b != 2) {
            throw new RSKSWException(KSHex.decodeString(""));
        }

        // The top three bits tell the two forms apart: 100 marks a primitive tag (0x80 base),
        // anything else a constructed one (0xa0 base); for 0xa3, a>>>5 is 5, so spec becomes 3.
        b = a >>> 5;

        if (b == 4) {
            a -= 0x80;
        } else {
            a -= 0xa0;
        }

        retType = getLen(src, srcCnt);
        i += retType.ret;
        // ret becomes one tag octet plus the length octets, so the caller steps only into the
        // contents; len is the content length.
        retType.ret = i;
        retType.spec = a;

        return retType;
    }

    /**
     * return BOOLEAN dest byte[]
     */
    public static KSDerType dBOOLEAN(byte[] src, int srcCnt) throws RSKSWException {
        KSDerType retType = new KSDerType();
        int start = srcCnt;

        if (src[srcCnt++] != DERTYPE_BOOLEAN) {
            throw new RSKSWException(KSHex.decodeString(""));
        }
        // The length octet must be exactly 1; any other length is rejected before the value is
        // read.
        if (src[srcCnt++] != 1) {
            throw new RSKSWException(KSNet.decodeString(""));
        }
        // Zero decodes to false and any other value to true; ret ends at 3.
        if (src[srcCnt++] == 0) {
            retType.bool = false;
        } else {
            retType.bool = true;
        }
        retType.ret = srcCnt - start;
        return retType;
    }

    /**
     * return OCTETSTRING dest byte[]
     */
    public static KSDerType dOCTETSTRING(byte[] src, int srcCnt) throws RSKSWException {
        KSDerType retType;
        int start = srcCnt;

        if (src[srcCnt++] != DERTYPE_OCTETSTRING) {
            throw new RSKSWException(KSNet.decodeString(""));
        }
        // For 04 03 AA BB CC this copies AA BB CC into dest, leaves len at 3 and sets ret to 5,
        // the size of the whole field.
        retType = getLen(src, srcCnt);
        srcCnt += retType.ret;
        retType.dest = new byte[retType.len];
        System.arraycopy(src, srcCnt, retType.dest, 0, retType.len);
        srcCnt += retType.len;
        retType.ret = srcCnt - start;
        return retType;
    }

    /**
     * SET type
     *
     * @return ret 헤더 길이
     * @return len 이후의 길이
     */
    public static KSDerType dSET(byte[] src, int srcCnt) throws RSKSWException {
        KSDerType retType;
        int start = srcCnt;

        if (src[srcCnt++] != DERTYPE_SET) {
            throw new RSKSWException(KSNet.decodeString(""));
        }

        // Only the header is consumed: ret is tag plus length octets and len the content size, so
        // srcCnt + ret enters the set and srcCnt + ret + len skips past it.
        retType = getLen(src, srcCnt);
        srcCnt += retType.ret;
        retType.ret = srcCnt - start;
        return retType;
    }

    /**
     * SEQEUNCE type
     *
     * @return ret 헤더 길이
     * @return len 이후의 길이
     */
    public static KSDerType dSEQUENCE(byte[] src, int srcCnt) throws RSKSWException {
        KSDerType retType;
        int start = srcCnt;

        // For 30 82 01 2C the result has ret 4 and len 300.
        if (src[srcCnt++] != DERTYPE_SEQUENCE) {
            throw new RSKSWException(KSNet.decodeString("") + src[srcCnt] + KSHex.decodeString("") + srcCnt + KSNet.decodeString(""));
        }

        retType = getLen(src, srcCnt);
        srcCnt += retType.ret;
        retType.ret = srcCnt - start;
        return retType;
    }

    /**
     * IA5String type
     *
     * @return ret    전체 길이
     * @return len    이후의 길이
     * @return byte[] 값이 담긴 바이트 배열
     */
    public static KSDerType dIA5STRING(byte[] src, int srcCnt) throws RSKSWException {
        KSDerType retType;
        int start = srcCnt;

        if (src[srcCnt++] != DERTYPE_IA5STRING) {
            throw new RSKSWException(KSNet.decodeString(""));
        }

        retType = getLen(src, srcCnt);
        srcCnt += retType.ret;
        retType.dest = new byte[retType.len];
        System.arraycopy(src, srcCnt, retType.dest, 0, retType.len);
        srcCnt += retType.len;
        retType.ret = srcCnt - start;
        return retType;
    }

    /**
     * return ObjectIdentifier dest byte[], ret
     */
    public static KSDerType dOBJECTIDENTIFIER(byte[] src, int srcCnt) throws RSKSWException {
        KSDerType retType;
        int start = srcCnt;

        if (src[srcCnt++] != DERTYPE_OBJECTIDENTIFIER) {
            throw new RSKSWException(KSHex.decodeString(""));
        }

        retType = getLen(src, srcCnt);
        srcCnt += retType.ret;
        retType.dest = new byte[retType.len];
        System.arraycopy(src, srcCnt, retType.dest, 0, retType.len);
        srcCnt += retType.len;
        retType.ret = srcCnt - start;
        return retType;
    }

    /**
     * BIT STRING 처리, unusedBit와 나머지 값을 분리
     */
    public static KSDerType dBITSTRING(byte[] src, int srcCnt) throws RSKSWException {
        KSDerType retType;
        int start = srcCnt;

        if (src[srcCnt++] != DERTYPE_BITSTRING) {
            throw new RSKSWException(KSNet.decodeString(""));
        }

        retType = getLen(src, srcCnt);
        srcCnt += retType.ret;
        // The first content octet is the count of unused bits in the last byte; it is kept apart,
        // and len is reduced by one so that len and dest cover only the bit data.
        retType.unusedBit = src[srcCnt++];
        retType.len -= 1;
        retType.dest = new byte[retType.len];
        System.arraycopy(src, srcCnt, retType.dest, 0, retType.len);
        srcCnt += retType.len;
        // For 03 03 00 AB CD, unusedBit is 0, dest is AB CD, len is 2 and ret is 5.
        retType.ret = srcCnt - start;
        return retType;
    }

    /**
     * Integer처리
     */
    public static KSDerType dINTEGER(byte[] src, int srcCnt) throws RSKSWException {
        KSDerType retType;
        int i;
        int start = srcCnt;

        if (src[srcCnt++] != DERTYPE_INTEGER) {
            throw new RSKSWException(KSHex.decodeString(""));
        }

        retType = getLen(src, srcCnt);
        srcCnt += retType.ret;
        retType.dest = new byte[retType.len];
        // dest keeps the raw big-endian content bytes, and the loop below also adds them into num
        // and moves srcCnt past the content.
        System.arraycopy(src, srcCnt, retType.dest, 0, retType.len);

        for (i = 1; i <= retType.len; i++) {
            // Each byte is shifted by its distance from the end: content 01 00 adds (1 << 8) + (0
            // << 0) = 256 to num.
            retType.num += cint(src[srcCnt++]) << (((retType.len - i) * 8));
        }
        retType.ret = srcCnt - start;
        return retType;
    }

    /**
     * UTF8String
     */
    public static KSDerType dUTF8STRING(byte[] src, int srcCnt) throws RSKSWException {
        KSDerType retType;
        int start = srcCnt;

        if (src[srcCnt++] != DERTYPE_UTF8STRING) {
            throw new RSKSWException(KSHex.decodeString(""));
        }

        retType = getLen(src, srcCnt);
        srcCnt += retType.ret;
        retType.dest = new byte[retType.len];
        System.arraycopy(src, srcCnt, retType.dest, 0, retType.len);
        srcCnt += retType.len;
        retType.ret = srcCnt - start;
        return retType;
    }

    /**
     * return INTEGER dest byte[], len, ret
     */
    public static byte[] INTEGER(int src) {
        byte[] dummy;
        byte[] dest;
        int dummyCnt = 0, destCnt = 0;

        dummy = RSKSWUtils.intToByte(src);

        // Zero is handled first because the loop below would skip all four bytes and leave no
        // content; DER needs one 00 octet.
        if (src == 0) {
            dest = new byte[]{DERTYPE_INTEGER, 1, 0};
            return dest;
        }

        // dummyCnt counts the leading zero bytes of the 4-byte array from intToByte; only the
        // bytes after them are kept.
        while (dummyCnt < 4) {
            if (dummy[dummyCnt] != 0) {
                break;
            }
            dummyCnt++;
        }

        // Two header octets plus 4 - dummyCnt content bytes; the short-form length always fits
        // since it is at most 4.
        dest = new byte[2 + 4 - dummyCnt];
        dest[destCnt++] = DERTYPE_INTEGER;
        dest[destCnt++] = (byte) (4 - dummyCnt);
        System.arraycopy(dummy, dummyCnt, dest, destCnt, 4 - dummyCnt);
        return dest;
    }

    /**
     * CONTEXTSPECIFIC byte[]
     */
    public static byte[] CONTEXTSPECIFIC(byte[] src, byte type) {
        // Subtracting 96 maps type 0 to 0xA0, type 1 to 0xA1 and so on, the constructed
        // context-specific tags.
        byte dest[] = setTypeLen((byte) (type - 96), src);
        return dest;
    }

    /**
     * CONTEXTSPECIFIC0 byte[]
     */
    public static byte[] CONTEXTSPECIFIC0(byte[] src, byte type) {
        // Adding 128 maps type 0 to 0x80, the primitive context-specific form of the same tag
        // number.
        byte dest[] = setTypeLen((byte) (type + 128), src);
        return dest;
    }

    /**
     * return OCTETSTRING dest byte[]
     */
    public static byte[] OCTETSTRING(byte[] src) {
        byte dest[] = setTypeLen(DERTYPE_OCTETSTRING, src);
        return dest;
    }

    /**
     * Set type
     */
    public static byte[] SET(byte[] src) {
        byte dest[] = setTypeLen(DERTYPE_SET, src);
        return dest;
    }

    /**
     * Sequence type
     */
    public static byte[] SEQUENCE(byte[] src) {
        byte dest[] = setTypeLen(DERTYPE_SEQUENCE, src);
        return dest;
    }

    /**
     * 뒤에서부터 문자를 번갈아 0x21, 0x4e로 XOR하여 복원
     */
    public static String decodeString(String encodedString) {
        // Works on a copy of the characters, so the argument is unchanged.
        char[] decodedChars = encodedString.toCharArray();

        // Walks from the last character toward the first, so an odd-length string ends with index
        // 0 taking the 0x21 key before the loop breaks.
        for (int i = decodedChars.length - 1; i >= 0; i -= 2) {
            decodedChars[i] ^= 0x21;
            if (i - 1 < 0) break;
            decodedChars[i - 1] ^= 0x4e;
        }

        return new String(decodedChars);
    }

    // hidden strings: this build decodes none and hands each back as given
    public static String decode(String s) {
        // Returns its argument unchanged, like the two methods after it.
        return s;
    }

    public static String anyValidIdentifierName(String s) {
        return s;
    }

    public static String derLabel(String s) {
        return s;
    }
}
