package com.dalleria.cert;

import com.dalleria.ksw.RSKSWCertificate;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * One row of the certificate list: policy, subject, issuer, expiry and the certificate's expiry mark.
 */
final class CertItem extends HashMap<String, Object> {

    /** @throws UnsupportedEncodingException when a name of the certificate cannot be read as text */
    CertItem(RSKSWCertificate cert) throws UnsupportedEncodingException {
        put("policy", cert.getPolicy());
        put("subjectName", cert.getSubjectDn());
        put("issuerName", cert.getIssuerDn());
        put("expiredTime", cert.getNotAfter());
        put("expiredImg", Integer.valueOf(cert.isExpired()));
    }
}
