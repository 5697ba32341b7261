// Stand-in for the constants of the support library's IResultReceiver binder, used by MultiParcelableCreator.
package resultreceiver;

import android.os.IBinder;

public final class ResultReceiverConstants {
    // Transaction code of the receiver's send call.
    public static final int transactionId = IBinder.FIRST_CALL_TRANSACTION;

    private ResultReceiverConstants() {
    }
}
