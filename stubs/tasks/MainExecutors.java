// Stand-in for the executors of Google's task library.
package tasks;

import exec.MainThreadExecutor;

public final class MainExecutors {
    public static final MainThreadExecutor MAIN = new MainThreadExecutor();
}
