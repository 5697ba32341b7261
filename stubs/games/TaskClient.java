// Stand-in for Google's games client: runs each request's call against the stand-in games service,
// which keeps the best score per leaderboard id in the app's SharedPreferences (no server here).
package games;

import android.app.Activity;
import android.content.Context;

import api.ApiRequestBuilder;

import tasks.SignInTask;
import tasks.TaskSource;

public final class TaskClient {
    private final Activity activity;

    public TaskClient(Activity activity) {
        this.activity = activity;
    }

    // Returns the completed task of the request.
    public final SignInTask doRequest(int kind, ApiRequestBuilder request) {
        TaskSource source = new TaskSource();
        try {
            source.setResult(request.call.run(activity.getSharedPreferences("games.leaderboards", Context.MODE_PRIVATE)));
        } catch (RuntimeException e) {
            source.setException(e);
        }
        return source.task;
    }
}
