// Stand-in for the DataHolder data class of Play services; its creator only moves past the object.
package com.google.android.gms.common.data;

import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class DataHolder {
    public static final Parcelable.Creator<DataHolder> CREATOR = new ParcelReader.SkippingCreator<>(DataHolder::new, DataHolder[]::new);
}
