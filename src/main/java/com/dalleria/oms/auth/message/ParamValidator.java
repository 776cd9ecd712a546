package com.dalleria.oms.auth.message;

import com.priretec.fido.constants.TlvException;
import com.priretec.fido.encoding.LittleEndianHelper;

/** Checks a GetInfo command (tag 0x3401): its tag and that its length covers the rest of it. */
public class ParamValidator {
    public static void validate(byte[] data) throws TlvException {
        check(data, (short) 0x3401);
    }

    static void check(byte[] data, short tag) throws TlvException {
        if (data == null || data.length < 4
                || LittleEndianHelper.readShortOffset(data, 0) != tag
                || LittleEndianHelper.readShortOffset(data, 2) != data.length - 4) {
            throw new TlvException();
        }
    }
}
