// Stand-in for the status of Google's API clients: statusCode is 0 for success (RESULT_SUCCESS),
// above 0 for a failure (RESULT_INTERNAL_ERROR, an internal error).
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public static final Status RESULT_SUCCESS = new Status(0, null, null, null);
    public static final Status RESULT_INTERNAL_ERROR = new Status(8, null, null, null);
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel parcel) {
            return new Status(parcel.readInt(), parcel.readString(), null, null);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
    public final int statusCode;
    public final String message;

    /**
     * Unlike the library's Status, which keeps the resolution PendingIntent, this stub ignores the
     * resolution and cause arguments.
     */
    public Status(int statusCode, String message, PendingIntent resolution, Throwable cause) {
        this.statusCode = statusCode;
        this.message = message;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(statusCode);
        parcel.writeString(message);
    }
}
