// Stand-in for the task type of Google's task library: a result or a failure that comes once, and
// the listeners that are told of it.
package tasks;

import java.util.concurrent.Executor;

public final class SignInTask {
    public final ListenerQueue listenerQueue = new ListenerQueue();
    private boolean complete;
    private Object result;
    private Exception failure;

    final void complete(Object result, Exception failure) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.failure = failure;
        }
        notifyListeners();
    }

    // Hands the task to every queued listener, once the task is complete.
    public final void notifyListeners() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        listenerQueue.flush(this);
    }

    public final void addListener(Executor executor, ResultCallback callback) {
        listenerQueue.add(new TaskListener(executor, callback));
        notifyListeners();
    }

    public final synchronized boolean isSuccessful() {
        return complete && failure == null;
    }

    public final synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (failure != null) {
            throw new IllegalStateException("Task failed", failure);
        }
        return result;
    }

    final synchronized Exception getException() {
        return failure;
    }
}
