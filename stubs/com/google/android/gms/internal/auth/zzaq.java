// Stand-in for an internal auth data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.internal.auth;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class zzaq {
    public static final Parcelable.Creator<zzaq> CREATOR = new MultiParcelableCreator(10);

    public final String value;

    public zzaq(String value) {
        this.value = value;
    }
}
