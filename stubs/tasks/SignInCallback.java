// Stand-in for the completion listener type of Google's task library: told the finished task.
package tasks;

public interface SignInCallback {
    void onSignIn(SignInTask task);
}
