// Stand-in for the listener queue of a task in Google's task library.
package tasks;

import java.util.ArrayDeque;

public final class ListenerQueue {
    private final ArrayDeque<TaskListener> queue = new ArrayDeque<>();

    public final synchronized void add(TaskListener listener) {
        queue.add(listener);
    }

    // Each queued listener is told once, then leaves the queue.
    final void flush(SignInTask task) {
        while (true) {
            TaskListener listener;
            synchronized (this) {
                listener = queue.poll();
            }
            if (listener == null) {
                return;
            }
            listener.onComplete(task);
        }
    }
}
