// Stand-in for the drive DriveId data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

/**
 * Holds the values its creator reads; unlike the Play services DriveId, it does not implement
 * Parcelable.
 */
public final class DriveId {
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
}
