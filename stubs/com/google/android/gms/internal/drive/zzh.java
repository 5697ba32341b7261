// Stand-in for an internal drive data class of Play services; its creator only moves past the object.
package com.google.android.gms.internal.drive;

import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class zzh {
    public static final Parcelable.Creator<zzh> CREATOR = new ParcelReader.SkippingCreator<>(zzh::new, zzh[]::new);
}
