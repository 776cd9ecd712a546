package com.priretec.fido.uaf.protocol;

public class DeregistrationRequest extends UAFObject {
    public OperationHeader header;
    public DeregisterAuthenticator[] authenticators;

    @Override
    public void fromJson(String json) {
        DeregistrationRequest request = kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(firstMessage(json), DeregistrationRequest.class);
        this.header = request.header;
        this.authenticators = request.authenticators;
    }

    public DeregisterAuthenticator[] getAuthenticators() {
        return authenticators;
    }
}
