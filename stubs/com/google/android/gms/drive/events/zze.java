// Stand-in for a drive event data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive.events;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;
import com.google.android.gms.drive.DriveSpace;

import java.util.List;

public final class zze {
    public static final Parcelable.Creator<zze> CREATOR = new MultiParcelableCreator(21);

    public final int number;
    public final boolean flag;
    public final List<DriveSpace> spaces;

    public zze(int number, boolean flag, List<DriveSpace> spaces) {
        this.number = number;
        this.flag = flag;
        this.spaces = spaces;
    }
}
