package com.dalleria.wellavik.onepass.sdk.context;

import android.content.Context;

import com.dalleria.wellavik.onepass.sdk.common.PhoneInfo;

public class SimpleAuthContext implements ContextMarker {

    private String command = "simpleCert";
    private String trId;
    private String deviceId;
    private String packageNm;

    public SimpleAuthContext(Context context) {
        this.deviceId = PhoneInfo.getDeviceId(context);
        this.packageNm = context.getPackageName();
    }

    public void setTrId(String trId) {
        this.trId = trId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPackageNm(String packageNm) {
        this.packageNm = packageNm;
    }

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    public Object getObject() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this);
    }
}
