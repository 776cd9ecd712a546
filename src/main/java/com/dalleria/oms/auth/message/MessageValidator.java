package com.dalleria.oms.auth.message;

import com.priretec.fido.constants.TlvException;

/** Checks an OpenSettings command (tag 0x3406). */
public class MessageValidator {
    public static void validate(byte[] data) throws TlvException {
        ParamValidator.check(data, (short) 0x3406);
    }
}
