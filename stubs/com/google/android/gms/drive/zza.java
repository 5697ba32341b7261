// Stand-in for a drive data class of three longs of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class zza {
    public static final Parcelable.Creator<zza> CREATOR = new MultiParcelableCreator(3);

    public final long first;
    public final long second;
    public final long third;

    public zza(long first, long second, long third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
