// Stand-in for an internal auth data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.internal.auth;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class zzbw {
    public static final Parcelable.Creator<zzbw> CREATOR = new MultiParcelableCreator(15);

    public final String value;
    public final int number;

    public zzbw(String value, int number) {
        this.value = value;
        this.number = number;
    }
}
