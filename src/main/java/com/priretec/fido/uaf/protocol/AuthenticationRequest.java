package com.priretec.fido.uaf.protocol;

public class AuthenticationRequest extends UAFObject {
    public OperationHeader header;
    public String challenge;
    public Transaction[] transaction;
    public Policy policy;

    @Override
    public void fromJson(String json) {
        AuthenticationRequest request = kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(firstMessage(json), AuthenticationRequest.class);
        this.header = request.header;
        this.challenge = request.challenge;
        this.transaction = request.transaction;
        this.policy = request.policy;
    }

    public void setSignedData(byte[] data) {
        bind(header, data);
    }

    public Policy getPolicy() {
        return policy;
    }

    public String getChallenge() {
        return challenge;
    }
}
