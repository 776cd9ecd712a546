package com.dalleria.oms.auth.message;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.encoding.LittleEndianHelper;

import java.util.Arrays;

/** One username and key handle pair of a sign command's answer (tag 0x3802 holding 0x2806 and 0x2801). */
public class AuthRecord {
    private static final short TAG_USERNAME_AND_KEYHANDLE = 0x3802;
    private static final short TAG_USERNAME = 0x2806;
    private static final short TAG_KEYHANDLE = 0x2801;

    private byte[] header;
    private byte[] value;

    public AuthRecord() {
    }

    public AuthRecord(byte[] userName, byte[] keyHandle) {
        this.header = userName;
        this.value = keyHandle;
    }

    public static AuthRecord parse(byte[] data) throws TlvException {
        try {
            if (LittleEndianHelper.readShortOffset(data, 0) != TAG_USERNAME_AND_KEYHANDLE) {
                throw new TlvException(decode(""));
            }
            AuthRecord record = new AuthRecord();
            int offset = 4;
            while (offset < data.length) {
                short tag = LittleEndianHelper.readShortOffset(data, offset);
                int length = LittleEndianHelper.readShortFrom(data, offset + 2);
                byte[] field = Arrays.copyOfRange(data, offset + 4, offset + 4 + length);
                if (tag == TAG_USERNAME) {
                    record.header = field;
                } else if (tag == TAG_KEYHANDLE) {
                    record.value = field;
                } else {
                    throw new TlvException(decode("") + tag);
                }
                offset += 4 + length;
            }
            if (offset != data.length || record.header == null || record.value == null) {
                throw new TlvException(decode(""));
            }
            return record;
        } catch (IndexOutOfBoundsException e) {
            throw new TlvException(decode(""));
        }
    }

    public short encodedLength() {
        return (short) (4 + 4 + header.length + 4 + value.length);
    }

    public byte[] toBytes() throws TlvException {
        byte[] out = new byte[encodedLength()];
        LittleEndianHelper.putShort(TAG_USERNAME_AND_KEYHANDLE, out, 0);
        LittleEndianHelper.putShort((short) (out.length - 4), out, 2);
        LittleEndianHelper.putShort(TAG_USERNAME, out, 4);
        LittleEndianHelper.putShort((short) header.length, out, 6);
        LittleEndianHelper.copyInto(header, out, 8);
        int offset = 8 + header.length;
        LittleEndianHelper.putShort(TAG_KEYHANDLE, out, offset);
        LittleEndianHelper.putShort((short) value.length, out, offset + 2);
        LittleEndianHelper.copyInto(value, out, offset + 4);
        return out;
    }

    public byte[] getHeader() {
        return header;
    }

    public byte[] getUserName() {
        return header;
    }

    public byte[] getValue() {
        return value;
    }

    @Override
    public String toString() {
        return Arrays.toString(header) + Arrays.toString(value);
    }

    public static String decode(String s) {
        return s;
    }
}
