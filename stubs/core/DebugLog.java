// Stand-in for the debug logger of Google's libraries.
package core;

import android.util.Log;

public final class DebugLog {
    private final String tag;

    public DebugLog(String tag) {
        this.tag = tag;
    }

    public final void debug(String message) {
        Log.d(tag, message);
    }
}
