// Stand-in for an internal auth data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.internal.auth;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class zzaz {
    public static final Parcelable.Creator<zzaz> CREATOR = new MultiParcelableCreator(13);

    public final String value;
    public final byte[] bytes;

    public zzaz(String value, byte[] bytes) {
        this.value = value;
        this.bytes = bytes;
    }
}
