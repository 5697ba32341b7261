// Stand-in for an internal auth data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.internal.auth;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class zzax {
    public static final Parcelable.Creator<zzax> CREATOR = new MultiParcelableCreator(12);

    public final String value;

    public zzax(String value) {
        this.value = value;
    }
}
