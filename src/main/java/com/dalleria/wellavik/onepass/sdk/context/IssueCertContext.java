/*
 * Bundles a certificate string and a nested IssueInfoContext under the fixed command "issueCert",
 * serialized as JSON text or as a Gson tree. Gson reads the fields, so the field issueInfo, not
 * the setIssueInfoContext accessor, decides what is written.
 */
package com.dalleria.wellavik.onepass.sdk.context;


public class IssueCertContext implements ContextMarker
{
	private String command = "issueCert";
	private String certificate;
	private IssueInfoContext issueInfo;
	
	
	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public void setIssueInfoContext(IssueInfoContext issueInfo) {
		this.issueInfo = issueInfo;
	}
	
	public String getCertificate() {
		return certificate;
	}

	public IssueInfoContext getIssueInfoContext() {
		return issueInfo;
	}
	
	public String toJSON() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson( this );
	}

	public Object getObject() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree( this );

	}
}
