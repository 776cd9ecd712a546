package com.dalleria.securedata;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds {@link RSSecureData} from a parcel.
 */
final class RSSecureDataCreator implements Parcelable.Creator {

    @Override
    public RSSecureData createFromParcel(Parcel parcel) {
        return new RSSecureData(parcel);
    }

    @Override
    public RSSecureData[] newArray(int size) {
        return new RSSecureData[size];
    }
}
