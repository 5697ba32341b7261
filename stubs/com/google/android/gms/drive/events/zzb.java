// Stand-in for a drive event data class wrapping a zze of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive.events;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class zzb {
    public static final Parcelable.Creator<zzb> CREATOR = new MultiParcelableCreator(20);

    public final zze eventData;

    public zzb(zze eventData) {
        this.eventData = eventData;
    }
}
