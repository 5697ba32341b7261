// Stand-in for the games service's call that answers the intent showing a leaderboard.
package leaderboards;

import android.content.Intent;
import android.content.SharedPreferences;

import api.ApiCall;

public final class LeaderboardIntentCall implements ApiCall {
    public final String leaderboardId;
    public final int timeSpan;

    public LeaderboardIntentCall(String leaderboardId, int timeSpan) {
        this.leaderboardId = leaderboardId;
        this.timeSpan = timeSpan;
    }

    @Override
    public final Object run(SharedPreferences scores) {
        return new Intent("games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId).putExtra("timeSpan", timeSpan);
    }
}
