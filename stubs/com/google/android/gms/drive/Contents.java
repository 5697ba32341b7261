// Stand-in for the drive Contents data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive;

import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

/**
 * Holds the values its creator reads; unlike the Play services Contents, it does not implement
 * Parcelable and cannot be written to a parcel.
 */
public final class Contents {
    public static final Parcelable.Creator<Contents> CREATOR = new MultiParcelableCreator(4);

    public final ParcelFileDescriptor descriptor;
    public final int requestId;
    public final int mode;
    public final DriveId driveId;
    public final boolean conflictCheck;
    public final String signature;

    public Contents(ParcelFileDescriptor descriptor, int requestId, int mode,
            DriveId driveId, boolean conflictCheck, String signature) {
        this.descriptor = descriptor;
        this.requestId = requestId;
        this.mode = mode;
        this.driveId = driveId;
        this.conflictCheck = conflictCheck;
        this.signature = signature;
    }
}
