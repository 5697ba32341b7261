// Stand-in for a drive data class of two longs of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class zzh {
    public static final Parcelable.Creator<zzh> CREATOR = new MultiParcelableCreator(5);

    public final long first;
    public final long second;

    public zzh(long first, long second) {
        this.first = first;
        this.second = second;
    }
}
