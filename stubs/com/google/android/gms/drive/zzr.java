// Stand-in for a drive permission data class of Play services, filled field by field by MultiParcelableCreator.
package com.google.android.gms.drive;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class zzr {
    public static final Parcelable.Creator<zzr> CREATOR = new MultiParcelableCreator(8);

    public String accountIdentifier;
    public int accountType;
    public String accountDisplayName;
    public String photoLink;
    public int role;
    public boolean linkRequired;
}
