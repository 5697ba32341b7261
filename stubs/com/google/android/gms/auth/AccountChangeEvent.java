// Stand-in for the auth AccountChangeEvent data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.auth;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class AccountChangeEvent {
    /**
     * Unlike the Play services class, which is Parcelable, this stub does not implement
     * Parcelable.
     */
    public static final Parcelable.Creator<AccountChangeEvent> CREATOR = new MultiParcelableCreator(28);

    public final int version;
    public final long timestamp;
    public final String accountName;
    public final int changeType;
    public final int eventIndex;
    public final String changeData;

    public AccountChangeEvent(int version, long timestamp, String accountName,
            int changeType, int eventIndex, String changeData) {
        this.version = version;
        this.timestamp = timestamp;
        this.accountName = accountName;
        this.changeType = changeType;
        this.eventIndex = eventIndex;
        this.changeData = changeData;
    }
}
