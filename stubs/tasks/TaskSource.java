// Stand-in for the task completion source of Google's task library: completes its task once.
package tasks;

public final class TaskSource {
    public final SignInTask task = new SignInTask();

    public final void setResult(Object result) {
        task.complete(result, null);
    }

    public final void setException(Exception failure) {
        task.complete(null, failure);
    }
}
