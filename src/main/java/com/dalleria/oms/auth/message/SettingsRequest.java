package com.dalleria.oms.auth.message;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.encoding.LittleEndianHelper;

/** The authenticator's answer to Deregister (tag 0x3604): its status code (tag 0x2808). */
public class SettingsRequest {
    private static final short TAG_RESPONSE = 0x3604;
    private static final short TAG_STATUS_CODE = 0x2808;

    private short status;

    public void setCode(short status) {
        this.status = status;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public short getStatus() {
        return status;
    }

    public byte[] encode() throws TlvException {
        return encodeStatus(TAG_RESPONSE, status);
    }

    static byte[] encodeStatus(short tag, short status) throws TlvException {
        byte[] out = new byte[10];
        LittleEndianHelper.putShort(tag, out, 0);
        LittleEndianHelper.putShort((short) 6, out, 2);
        LittleEndianHelper.putShort(TAG_STATUS_CODE, out, 4);
        LittleEndianHelper.putShort((short) 2, out, 6);
        LittleEndianHelper.putShort(status, out, 8);
        return out;
    }

    public static SettingsRequest parse(byte[] data) throws TlvException {
        if (data == null || data.length != 10
                || LittleEndianHelper.readShortOffset(data, 0) != TAG_RESPONSE
                || LittleEndianHelper.readShortOffset(data, 2) != 6
                || LittleEndianHelper.readShortOffset(data, 4) != TAG_STATUS_CODE
                || LittleEndianHelper.readShortOffset(data, 6) != 2) {
            throw new TlvException();
        }
        SettingsRequest response = new SettingsRequest();
        response.status = LittleEndianHelper.readShortOffset(data, 8);
        return response;
    }
}
