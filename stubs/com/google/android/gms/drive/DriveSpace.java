// Stand-in for the drive DriveSpace data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class DriveSpace {
    public static final Parcelable.Creator<DriveSpace> CREATOR = new MultiParcelableCreator(7);

    public final String name;

    public DriveSpace(String name) {
        this.name = name;
    }
}
