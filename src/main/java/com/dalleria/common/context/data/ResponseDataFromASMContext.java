package com.dalleria.common.context.data;

/** What the ASM hands back beside its UAF answer. */
public class ResponseDataFromASMContext {
    private String authToken;
    private String newcustomchallenge;
    private String p7SignedData;
    private String[] p7SignedDataList;
    private ResponseMultiSignDataContext[] multiSignedData;
    private byte[] privateCertificate;
    private byte[] privateSequencePubkeyInfo;

    public static ResponseDataFromASMContext fromJSON(String json) {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.fromJson(json, ResponseDataFromASMContext.class);
    }

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getNewcustomchallenge() {
        return newcustomchallenge;
    }

    public String getP7SignedData() {
        return p7SignedData;
    }

    public String[] getP7SignedDataList() {
        return p7SignedDataList;
    }

    public ResponseMultiSignDataContext[] getMultiSignedData() {
        return multiSignedData;
    }

    public byte[] getPrivateCertificate() {
        return privateCertificate;
    }

    public byte[] getPrivateSequencePubkeyInfo() {
        return privateSequencePubkeyInfo;
    }
}
