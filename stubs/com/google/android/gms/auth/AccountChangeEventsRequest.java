// Stand-in for the auth AccountChangeEventsRequest data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

public final class AccountChangeEventsRequest {
    /**
     * Unlike the Play services class, which is Parcelable, this stub does not implement
     * Parcelable.
     */
    public static final Parcelable.Creator<AccountChangeEventsRequest> CREATOR = new MultiParcelableCreator(29);

    public final int version;
    public final int eventIndex;
    public final String accountName;
    public final Account account;

    public AccountChangeEventsRequest(int version, int eventIndex, String accountName, Account account) {
        this.version = version;
        this.eventIndex = eventIndex;
        this.accountName = accountName;
        this.account = account;
    }
}
