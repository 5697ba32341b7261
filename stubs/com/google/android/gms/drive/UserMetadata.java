// Stand-in for the drive UserMetadata data class of Play services, read by MultiParcelableCreator.
package com.google.android.gms.drive;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

/**
 * Holds the values its creator reads; unlike the Play services UserMetadata, it does not implement
 * Parcelable and cannot be written.
 */
public final class UserMetadata {
    public static final Parcelable.Creator<UserMetadata> CREATOR = new MultiParcelableCreator(9);

    public final String permissionId;
    public final String displayName;
    public final String pictureUrl;
    public final boolean authenticated;
    public final String emailAddress;

    public UserMetadata(String permissionId, String displayName, String pictureUrl,
            boolean authenticated, String emailAddress) {
        this.permissionId = permissionId;
        this.displayName = displayName;
        this.pictureUrl = pictureUrl;
        this.authenticated = authenticated;
        this.emailAddress = emailAddress;
    }
}
