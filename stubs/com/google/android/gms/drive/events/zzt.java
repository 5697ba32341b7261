// Stand-in for a drive event data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive.events;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class zzt {
    public static final Parcelable.Creator<zzt> CREATOR = new MultiParcelableCreator(25);

    public final int number;

    public zzt(int number) {
        this.number = number;
    }
}
