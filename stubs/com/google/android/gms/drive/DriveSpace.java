// Stand-in for the drive DriveSpace data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class DriveSpace implements Parcelable {
    public static final Parcelable.Creator<DriveSpace> CREATOR = new MultiParcelableCreator(7);

    public final String name;

    public DriveSpace(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        throw new UnsupportedOperationException("read-only stand-in");
    }
}
