// Stand-in for an internal drive data class of Play services; its creator only moves past the object.
package com.google.android.gms.internal.drive;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class zzh implements Parcelable {
    public static final Parcelable.Creator<zzh> CREATOR = new Parcelable.Creator<zzh>() {
        @Override
        public zzh createFromParcel(Parcel parcel) {
            parcel.setDataPosition(ParcelReader.validateHeader(parcel));
            return new zzh();
        }

        @Override
        public zzh[] newArray(int size) {
            return new zzh[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        throw new UnsupportedOperationException("read-only stand-in");
    }
}
