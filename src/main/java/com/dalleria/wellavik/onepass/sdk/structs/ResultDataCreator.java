/*
 * Rebuilds ResultData objects from a Parcel through ResultData's Parcel constructor and allocates
 * typed arrays for Android's parceling.
 */
package com.dalleria.wellavik.onepass.sdk.structs;

import android.os.Parcel;
import android.os.Parcelable;

class ResultDataCreator implements Parcelable.Creator
{
    @Override
    public ResultData createFromParcel(Parcel parcel)
    {
        return new ResultData(parcel);
    }

    @Override
    public ResultData[] newArray(int size)
    {
        return new ResultData[size];
    }
}
