// Stand-in for the ActivityResult class of the AndroidX activity library, built by MultiParcelableCreator.
package androidx.activity.result;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

// Parcel layout: resultCode, then 0 for no Intent or 1 followed by the Intent.
public final class ActivityResult {
    public static final Parcelable.Creator<ActivityResult> CREATOR = new MultiParcelableCreator(0);

    public final int resultCode;
    public final Intent data;

    ActivityResult(Parcel parcel) {
        resultCode = parcel.readInt();
        data = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }
}
