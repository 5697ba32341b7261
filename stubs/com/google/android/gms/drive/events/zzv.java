// Stand-in for a drive event data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive.events;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;
import com.google.android.gms.internal.drive.zzh;

import java.util.List;

public final class zzv {
    public static final Parcelable.Creator<zzv> CREATOR = new MultiParcelableCreator(26);

    public final List<zzh> entries;

    public zzv(List<zzh> entries) {
        this.entries = entries;
    }
}
