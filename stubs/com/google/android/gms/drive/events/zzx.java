// Stand-in for a drive event data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive.events;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;
import com.google.android.gms.drive.DriveSpace;

import java.util.List;

public final class zzx {
    public static final Parcelable.Creator<zzx> CREATOR = new MultiParcelableCreator(27);

    public final List<DriveSpace> spaces;

    public zzx(List<DriveSpace> spaces) {
        this.spaces = spaces;
    }
}
