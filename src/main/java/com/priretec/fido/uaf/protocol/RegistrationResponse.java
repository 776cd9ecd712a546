package com.priretec.fido.uaf.protocol;

import java.util.ArrayList;
import java.util.List;

public class RegistrationResponse extends UAFObject {
    public OperationHeader header;
    public String fcParams;
    public List<AuthenticatorRegistrationAssertion> assertions = new ArrayList<AuthenticatorRegistrationAssertion>();

    @Override
    public void fromJson(String json) {
        RegistrationResponse response = kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(firstMessage(json), RegistrationResponse.class);
        this.header = response.header;
        this.fcParams = response.fcParams;
        this.assertions = response.assertions;
    }

    public List<AuthenticatorRegistrationAssertion> getAssertions() {
        return assertions;
    }
}
