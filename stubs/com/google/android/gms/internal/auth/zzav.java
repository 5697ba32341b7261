// Stand-in for an internal auth data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.internal.auth;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class zzav {
    public static final Parcelable.Creator<zzav> CREATOR = new MultiParcelableCreator(11);

    public final String value;
    public final int number;

    public zzav(String value, int number) {
        this.value = value;
        this.number = number;
    }
}
