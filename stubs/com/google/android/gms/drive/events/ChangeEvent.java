// Stand-in for the drive ChangeEvent data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive.events;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;
import com.google.android.gms.drive.DriveId;

public final class ChangeEvent {
    public static final Parcelable.Creator<ChangeEvent> CREATOR = new MultiParcelableCreator(19);

    public final DriveId driveId;
    public final int changeType;

    public ChangeEvent(DriveId driveId, int changeType) {
        this.driveId = driveId;
        this.changeType = changeType;
    }
}
