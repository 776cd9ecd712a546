package com.dalleria.wellavik.onepass.sdk.context;

public class UpdateCertContext implements ContextMarker {

    private String command = "updateCert";
    private IssueInfoContext issueInfoContext;

    public void setIssueInfoContext(IssueInfoContext issueInfoContext) {
        this.issueInfoContext = issueInfoContext;
    }

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    public Object getObject() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this);
    }
}
