// Stand-in for Google's API client: its dispatcher runs calls on the main looper (no service here).
package api;

import android.os.Handler;
import android.os.Looper;

public final class ApiClient {
    public final Dispatcher dispatcher = new Dispatcher();

    public static final class Dispatcher {
        public final void enqueue(int priority, Runnable call) {
            new Handler(Looper.getMainLooper()).post(call);
        }
    }
}
