package com.dalleria.wellavik.onepass.sdk.structs;

import android.os.Parcel;
import android.os.Parcelable;

/** A result code and message handed between the SDK's screens. */
public class ResultData implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ResultDataCreator();

    public int resultCode;
    public String resultMsg;

    ResultData(Parcel parcel) {
        resultCode = parcel.readInt();
        resultMsg = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(resultCode);
        parcel.writeString(resultMsg);
    }
}
