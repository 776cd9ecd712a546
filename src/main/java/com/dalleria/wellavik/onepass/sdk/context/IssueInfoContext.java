package com.dalleria.wellavik.onepass.sdk.context;


public class IssueInfoContext implements ContextMarker
{
	private String issueType;
	private String refNumber = null;
	private String authCode;
	private String caCode = null;
	private String rlAddress = null;
	private String rlCode	= null;
	private String pukHash;
	private String evid;

	/**
	 * issueType getter
	 * @return
	 */
	public String getIssueType() {
		return issueType;
	}
	/**
	 * issueType setter
	 * @param issueType
	 */
	public void setIssueType(String issueType) {
		this.issueType = issueType;
	}
	
	/**
	 * refNumber setter
	 * @param refNumber
	 */
	public void setRefNumber(String refNumber) {
		this.refNumber = refNumber;
	}	
	/**
	 * refNumber getter
	 * @return
	 */
	public String getRefNumber() {
		return refNumber;
	}	
	
	/**
	 * authCode setter
	 * @param authCode
	 */
	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}
		
	/**
	 * authCode getter
	 * @return
	 */
	public String getAuthCode() {
		return authCode;
	}
	
	/**
	 * caCode setter
	 * @param caCode
	 */
	public void setCaCode(String caCode) {
		this.caCode = caCode;
	}	
	/**
	 * caCode getter
	 * @return
	 */
	public String getCaCode() {
		return caCode;
	}	
	
	/**
	 * rlAddress setter
	 * @param rlAddress
	 */
	public void setRlAddress(String rlAddress) {
		this.rlAddress = rlAddress;
	}	
	/**
	 * rlAddress getter
	 * @return
	 */
	public String getRlAddress() {
		return rlAddress;
	}
	
	/**
	 * rlCode setter
	 * @param rlCode
	 */
	public void setRlCode(String rlCode) {
		this.rlCode = rlCode;
	}	
	/**
	 * rlCode getter
	 * @return
	 */
	public String getRlCode() {
		return rlCode;
	}
	
	/**
	 * pukHash setter
	 * @param pukHash
	 */
	public void setPukHash(String pukHash) {
		this.pukHash = pukHash;
	}	
	/**
	 * pukHash getter
	 * @return
	 */
	public String getPukHash() {
		return pukHash;
	}	
	
	/**
	 * evid getter
	 * @return
	 */
	public String getEvid() {
		return evid;
	}		
	/**
	 * evid setter
	 * @param evid
	 */
	public void setEvid(String evid) {
		this.evid = evid;
	}	
	
	public String toJSON() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
	}

	public Object getObject() {
		return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this);


	}
}
