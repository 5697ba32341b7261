// Stand-in for the signed-in account of Google's sign-in library: an id and its expiry time,
// in epoch seconds.
package com.google.android.gms.auth.api.signin;

import android.os.Parcel;
import android.os.Parcelable;

public final class GoogleSignInAccount implements Parcelable {
    public static final Parcelable.Creator<GoogleSignInAccount> CREATOR = new Parcelable.Creator<GoogleSignInAccount>() {
        @Override
        public GoogleSignInAccount createFromParcel(Parcel parcel) {
            return new GoogleSignInAccount(parcel.readString(), parcel.readLong());
        }

        @Override
        public GoogleSignInAccount[] newArray(int size) {
            return new GoogleSignInAccount[size];
        }
    };
    public final String id;
    public final long expirationTimeSecs;

    /**
     * The library's account offers no such public constructor or public fields; it is built by
     * factory methods and read through getters.
     */
    public GoogleSignInAccount(String id, long expirationTimeSecs) {
        this.id = id;
        this.expirationTimeSecs = expirationTimeSecs;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeLong(expirationTimeSecs);
    }
}
