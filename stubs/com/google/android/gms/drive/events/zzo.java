// Stand-in for a drive event data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive.events;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;
import com.google.android.gms.common.data.DataHolder;

public final class zzo {
    public static final Parcelable.Creator<zzo> CREATOR = new MultiParcelableCreator(23);

    public final DataHolder dataHolder;
    public final boolean flag;
    public final int number;

    public zzo(DataHolder dataHolder, boolean flag, int number) {
        this.dataHolder = dataHolder;
        this.flag = flag;
        this.number = number;
    }
}
