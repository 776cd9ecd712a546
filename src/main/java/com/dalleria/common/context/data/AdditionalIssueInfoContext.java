package com.dalleria.common.context.data;

/** A certificate issue that a job asks for: the issuer, and the certificate it renews. */
public class AdditionalIssueInfoContext {
    private String issueType;
    private AdditionalCertInfoContext certInfo;
    private String refNumber;
    private String authCode;
    private String caCode;
    private String rlCode;
    private String rlAddress;
    private String secureToken;

    public String getIssueType() {
        return issueType;
    }

    public AdditionalCertInfoContext getCertInfo() {
        return certInfo;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getCaCode() {
        return caCode;
    }

    public String getRlCode() {
        return rlCode;
    }

    public String getRlAddress() {
        return rlAddress;
    }

    public String getSecureToken() {
        return secureToken;
    }
}
