package com.priretec.fido.uaf.protocol;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationResponse extends UAFObject {
    public OperationHeader header;
    public String fcParams;
    public List<AuthenticatorSignAssertion> assertions = new ArrayList<AuthenticatorSignAssertion>();

    @Override
    public void fromJson(String json) {
        AuthenticationResponse response = kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(firstMessage(json), AuthenticationResponse.class);
        this.header = response.header;
        this.fcParams = response.fcParams;
        this.assertions = response.assertions;
    }

    public List<AuthenticatorSignAssertion> getAssertions() {
        return assertions;
    }
}
