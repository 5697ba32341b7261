// Stand-in for the binder proxy of the support library's IResultReceiver, built by MultiParcelableCreator.
package resultreceiver;

import android.os.IBinder;

public final class ResultReceiverProxy implements IResultReceiver {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
