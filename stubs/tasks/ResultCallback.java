// Stand-in for the success listener type of Google's task library: told the result of a task.
package tasks;

public interface ResultCallback {
    void accept(Object result);
}
