package com.dalleria.wellavik.onepass.sdk;

/** The handler that the authentication job hands the certificate manager: a {@link CertOperationHandler}. */
class IssueCertHandler extends CertOperationHandler {

    IssueCertHandler(AuthJob authJob) {
        super(authJob);
    }
}
