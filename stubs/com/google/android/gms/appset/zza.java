// Stand-in for an app-set data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.appset;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class zza {
    public static final Parcelable.Creator<zza> CREATOR = new MultiParcelableCreator(17);

    public final String first;
    public final String second;

    public zza(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
