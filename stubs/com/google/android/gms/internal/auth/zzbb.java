// Stand-in for an internal auth data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.internal.auth;

import android.app.PendingIntent;
import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class zzbb {
    public static final Parcelable.Creator<zzbb> CREATOR = new MultiParcelableCreator(14);

    public final String value;
    public final PendingIntent pendingIntent;

    public zzbb(String value, PendingIntent pendingIntent) {
        this.value = value;
        this.pendingIntent = pendingIntent;
    }
}
