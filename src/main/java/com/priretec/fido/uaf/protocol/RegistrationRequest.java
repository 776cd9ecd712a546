package com.priretec.fido.uaf.protocol;

public class RegistrationRequest extends UAFObject {
    public OperationHeader header;
    public String challenge;
    public String username;
    public Policy policy;

    @Override
    public void fromJson(String json) {
        RegistrationRequest request = kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(firstMessage(json), RegistrationRequest.class);
        this.header = request.header;
        this.challenge = request.challenge;
        this.username = request.username;
        this.policy = request.policy;
    }

    public void setChannelBindings(byte[] data) {
        bind(header, data);
    }

    public void setAppData(byte[] data) {
        bind(header, data);
    }

    /** The request as the client takes it. */
    public String getRequestData() {
        return toJson();
    }

    public String getRegistrationData() {
        return toJson();
    }

    public Policy getPolicy() {
        return policy;
    }
}
