package com.priretec.fido.uaf.protocol;

public class AuthenticatorRegistrationAssertion {
    public String assertionScheme;
    public String assertion;
    public Extension[] exts;

    public AuthenticatorRegistrationAssertion(String assertionScheme, String assertion) {
        this.assertionScheme = assertionScheme;
        this.assertion = assertion;
    }
}
