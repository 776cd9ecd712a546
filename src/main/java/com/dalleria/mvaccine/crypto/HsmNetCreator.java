package com.dalleria.mvaccine.crypto;

import android.os.Parcel;
import android.os.Parcelable;

final class HsmNetCreator implements Parcelable.Creator {

     HsmNetCreator()
    {
    }

    @Override
    public KSHsmNet createFromParcel(Parcel parcel)
    {
        return KSHsmNet.currentInstance;
    }

    @Override
    public KSHsmNet[] newArray(int i)
    {
        return new KSHsmNet[i];
    }

}
