// Stand-in for an app-set data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.appset;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class zzc {
    public static final Parcelable.Creator<zzc> CREATOR = new MultiParcelableCreator(18);

    public final String value;
    public final int number;

    public zzc(String value, int number) {
        this.value = value;
        this.number = number;
    }
}
