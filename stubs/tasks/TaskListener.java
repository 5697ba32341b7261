// Stand-in for the listener wrappers of Google's task library. The constructor picks what is
// called: accept(result) on success, onSignIn(task) on completion, or the failure callback on a
// failure; always on the listener's executor, and never once the listener is cancelled.
package tasks;

import handlers.IndexedCallback;

import java.util.concurrent.Executor;

public final class TaskListener {
    private static final int SUCCESS = 0;
    private static final int COMPLETION = 1;
    private static final int FAILURE = 2;
    private final Executor executor;
    private final Object callback;
    private final int kind;
    private volatile boolean cancelled;

    public TaskListener(Executor executor, ResultCallback callback) {
        this(executor, callback, SUCCESS);
    }

    public TaskListener(Executor executor, SignInCallback callback) {
        this(executor, callback, COMPLETION);
    }

    public TaskListener(Executor executor, IndexedCallback callback) {
        this(executor, callback, FAILURE);
    }

    private TaskListener(Executor executor, Object callback, int kind) {
        this.executor = executor;
        this.callback = callback;
        this.kind = kind;
    }

    final void cancel() {
        cancelled = true;
    }

    final void onComplete(SignInTask task) {
        executor.execute(() -> {
            if (cancelled) {
                return;
            }
            if (kind == COMPLETION) {
                ((SignInCallback) callback).onSignIn(task);
            } else if (kind == SUCCESS && task.isSuccessful()) {
                ((ResultCallback) callback).accept(task.getResult());
            } else if (kind == FAILURE && !task.isSuccessful()) {
                ((IndexedCallback) callback).onFailure(task.getException());
            }
        });
    }
}
