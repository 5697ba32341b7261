// Stand-in for the IntentSenderRequest class of the AndroidX activity library, built by MultiParcelableCreator.
package androidx.activity.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

// Parcel layout: the IntentSender and the fill-in Intent, each as Parcel.writeParcelable writes it
// (so possibly null), then flagsMask and flagsValues.
public final class IntentSenderRequest {
    public static final Parcelable.Creator<IntentSenderRequest> CREATOR = new MultiParcelableCreator(1);

    public final IntentSender intentSender;
    public final Intent fillInIntent;
    public final int flagsMask;
    public final int flagsValues;

    @SuppressWarnings("deprecation")
    IntentSenderRequest(Parcel parcel) {
        intentSender = parcel.readParcelable(IntentSender.class.getClassLoader());
        fillInIntent = parcel.readParcelable(Intent.class.getClassLoader());
        flagsMask = parcel.readInt();
        flagsValues = parcel.readInt();
    }
}
