package com.dalleria.common.context.data;

/** A certificate that a job works on: who issued it and the certificate itself. */
public class AdditionalCertInfoContext {
    private String issueType;
    private String certificate;
    private String tokenSN;
    private String aaid;

    public static AdditionalCertInfoContext fromJSON(String json) {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(json, AdditionalCertInfoContext.class);
    }

    public String getIssueType() {
        return issueType;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getTokenSN() {
        return tokenSN;
    }

    public String getAaid() {
        return aaid;
    }
}
