package com.dalleria.oms.auth.message;

import com.priretec.fido.constants.TlvException;

/** The authenticator's answer to OpenSettings (tag 0x3606): its status code. */
public class ServiceRequest {
    private short status;

    public void setCode(short status) {
        this.status = status;
    }

    public byte[] encode() throws TlvException {
        return SettingsRequest.encodeStatus((short) 0x3606, status);
    }
}
