// Stand-in for the ResultReceiver class of the Android support library, built by MultiParcelableCreator.
package android.support.v4.os;

import android.os.Parcelable;

import androidx.activity.result.MultiParcelableCreator;

import resultreceiver.IResultReceiver;

// Parcel layout: the receiver's binder, null when there is no receiver.
public class ResultReceiver {
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new MultiParcelableCreator(2);

    public IResultReceiver mReceiver;

    public ResultReceiver() {
    }
}
