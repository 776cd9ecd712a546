package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.assertion.RegAssertion;
import com.priretec.fido.uaf.auth.assertion.RegAssertionDecoder;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.util.Base64URLHelper;


public class AuthenticatorRegistrationAssertion {
    public String assertionScheme;
    public String assertion;
    public Extension[] exts;
    private transient RegAssertion decoded;

    public AuthenticatorRegistrationAssertion(String assertionScheme, String assertion) {
        this.assertionScheme = assertionScheme;
        this.assertion = assertion;
    }

    /** Decodes the TLV assertion; fails when it is not a well-formed registration assertion. */
    public void validate() throws AuthException {
        decoded = new RegAssertionDecoder().decode(Base64URLHelper.decode(assertion));
    }

    public String getKeyId() {
        return Base64URLHelper.encodeToString(decoded.getKeyId());
    }

    public String getPublicKey() {
        return Base64URLHelper.encodeToString(decoded.getPublicKey());
    }
}
