package com.dalleria.common.context.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

/** One signed item of a multi-sign job, as the SDK reports it and hands it to the host. */
public class ResponseMultiSignDataContext implements Parcelable {
    private String signReqId;
    private String signType;
    private String tranType;
    private String signedData;

    public ResponseMultiSignDataContext() {
    }

    protected ResponseMultiSignDataContext(Parcel in) {
        signReqId = in.readString();
        signType = in.readString();
        tranType = in.readString();
        signedData = in.readString();
    }

    public static final Creator<ResponseMultiSignDataContext> CREATOR = new Creator<ResponseMultiSignDataContext>() {
        @Override
        public ResponseMultiSignDataContext createFromParcel(Parcel in) {
            return new ResponseMultiSignDataContext(in);
        }

        @Override
        public ResponseMultiSignDataContext[] newArray(int size) {
            return new ResponseMultiSignDataContext[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(signReqId);
        out.writeString(signType);
        out.writeString(tranType);
        out.writeString(signedData);
    }

    public void setSignReqId(String signReqId) {
        this.signReqId = signReqId;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public void setSignedData(String signedData) {
        this.signedData = signedData;
    }

    public String toJSON() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJson(this);
    }

    public JsonObject toJsonObject() {
        return kr.co.evbeno.dgbb.onepass.Gson.gson.toJsonTree(this).getAsJsonObject();
    }
}
