// Stand-in for the IResultReceiver binder interface of the Android support library, used by MultiParcelableCreator.
package resultreceiver;

import android.os.IInterface;

// In-process implementations are registered under "android.support.v4.os.IResultReceiver".
public interface IResultReceiver extends IInterface {
}
