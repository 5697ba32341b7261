// Stand-in for the drive MetadataBundle data class of Play services; its creator only moves past the object.
package com.google.android.gms.drive.metadata.internal;

import android.os.Parcelable;

import safeparcel.ParcelReader;

public final class MetadataBundle {
    public static final Parcelable.Creator<MetadataBundle> CREATOR = new ParcelReader.SkippingCreator<>(MetadataBundle::new, MetadataBundle[]::new);
}
