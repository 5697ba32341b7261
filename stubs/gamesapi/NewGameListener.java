// Stand-in for the entry point of Google's games client library.
package gamesapi;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import games.TaskClient;

public final class NewGameListener {
    public static TaskClient clientFor(Activity activity, GoogleSignInAccount account) {
        return new TaskClient(activity);
    }
}
