// Stand-in for an internal drive data class of Google's Play services library, read as a nested object by MultiParcelableCreator.
package com.google.android.gms.internal.drive;

import android.os.Parcel;
import android.os.Parcelable;

import safeparcel.ParcelReader;

// Its content is not needed: the creator only moves past the object.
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
