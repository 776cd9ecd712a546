package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.auth.assertion.AuthAssertion;
import com.priretec.fido.uaf.auth.assertion.AuthAssertionDecoder;
import com.priretec.fido.uaf.auth.common.AuthException;
import com.priretec.fido.uaf.util.Base64URLHelper;

public class AuthenticatorSignAssertion {
    public String assertionScheme;
    public String assertion;
    public Extension[] exts;
    private transient AuthAssertion decoded;

    public AuthenticatorSignAssertion(String assertionScheme, String assertion) {
        this.assertionScheme = assertionScheme;
        this.assertion = assertion;
    }

    /** Decodes the TLV assertion; fails when it is not a well-formed authentication assertion. */
    public void parse() throws AuthException {
        decoded = new AuthAssertionDecoder().decode(Base64URLHelper.decode(assertion));
    }

    /* the decoder keeps the key id under signedData and the whole signed element under keyId */
    public String getKeyId() {
        return Base64URLHelper.encodeToString(decoded.getSignedData());
    }

    /** the signed element of the assertion (tag and length included), base64url */
    public String getAssertionData() {
        return Base64URLHelper.encodeToString(decoded.getKeyId());
    }
}
