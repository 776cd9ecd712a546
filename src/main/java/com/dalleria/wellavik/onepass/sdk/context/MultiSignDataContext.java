package com.dalleria.wellavik.onepass.sdk.context;

import com.google.gson.JsonObject;
import com.priretec.fido.uaf.util.Base64URLHelper;

/** One item of a multi-sign job: what to sign and how. */
public class MultiSignDataContext implements ContextMarker {

    private String signReqId;
    private String signType;
    private String tranType;
    private String tranData;
    private String signReqDt;

    public String getSignReqId() {
        return signReqId;
    }

    public String getSignType() {
        return signType;
    }

    public String getTranType() {
        return tranType;
    }

    public byte[] getTranDataToByte() {
        return tranData == null ? null : Base64URLHelper.decode(tranData);
    }

    public byte[] getSignReqDtToByte() {
        return signReqDt == null ? null : signReqDt.getBytes();
    }

    public JsonObject toJsonObject() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this).getAsJsonObject();
    }
}
