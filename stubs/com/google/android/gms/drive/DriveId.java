// Stand-in for the drive DriveId data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class DriveId implements Parcelable {
    public static final Parcelable.Creator<DriveId> CREATOR = new MultiParcelableCreator(6);

    public final String resourceId;
    public final long uniqueId;
    public final long databaseId;
    public final int resourceType;

    public DriveId(String resourceId, long uniqueId, long databaseId, int resourceType) {
        this.resourceId = resourceId;
        this.uniqueId = uniqueId;
        this.databaseId = databaseId;
        this.resourceType = resourceType;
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
