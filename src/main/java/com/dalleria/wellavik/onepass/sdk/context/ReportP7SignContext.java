package com.dalleria.wellavik.onepass.sdk.context;

import com.dalleria.common.context.data.ResponseMultiSignDataContext;

public class ReportP7SignContext implements ContextMarker {

    private String trId;
    private String resultCode;
    private String resultMessage;
    private String signedData;
    private String[] signedDataList;
    private ResponseMultiSignDataContext[] multiSignedData;

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    public void setSignedDataList(String[] signedDataList) {
        this.signedDataList = signedDataList;
    }

    public void setMultiSignedData(ResponseMultiSignDataContext[] multiSignedData) {
        this.multiSignedData = multiSignedData;
    }

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    public Object getObject() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this);
    }
}
