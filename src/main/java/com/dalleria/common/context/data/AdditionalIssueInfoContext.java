package com.dalleria.common.context.data;

/** A certificate issue that a job asks for: the issuer, and the certificate it renews. */
public class AdditionalIssueInfoContext {
    private String issueType;
    private AdditionalCertInfoContext certInfo;

    public String getIssueType() {
        return issueType;
    }

    public AdditionalCertInfoContext getCertInfo() {
        return certInfo;
    }
}
