// Stand-in for a drive permission data class of Play services, filled field by field by MultiParcelableCreator.
package com.google.android.gms.drive;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class zzr {
    public static final Parcelable.Creator<zzr> CREATOR = new MultiParcelableCreator(8);

    public String m; // account identifier
    public int n; // account type
    public String o; // account display name
    public String p; // photo link
    public int q; // role
    public boolean r; // link required
}
