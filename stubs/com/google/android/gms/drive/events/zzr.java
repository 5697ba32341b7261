// Stand-in for a drive event data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive.events;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;
import com.google.android.gms.internal.drive.zzh;

public final class zzr {
    public static final Parcelable.Creator<zzr> CREATOR = new MultiParcelableCreator(24);

    public final zzh driveData;

    public zzr(zzh driveData) {
        this.driveData = driveData;
    }
}
