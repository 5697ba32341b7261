// Stand-in for a failure listener of Google's libraries: logs the failure under tag BB with its
// index.
package handlers;

import android.util.Log;

public final class IndexedCallback {
    public final int index;

    public IndexedCallback(int index) {
        this.index = index;
    }

    public final void onFailure(Exception failure) {
        Log.w("BB", "Request " + index + " failed: " + failure);
    }
}
