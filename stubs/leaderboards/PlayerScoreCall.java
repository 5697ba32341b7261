// Stand-in for the games service's call that loads the player's score on a leaderboard.
package leaderboards;

import android.content.SharedPreferences;

import api.ApiCall;

import results.Result;
import scores.ScoreSource;

public final class PlayerScoreCall implements ApiCall {
    public final String leaderboardId;

    public PlayerScoreCall(String leaderboardId) {
        this.leaderboardId = leaderboardId;
    }

    // The stored score, or a result with no score when the player has none there.
    @Override
    public final Object run(SharedPreferences scores) {
        return new Result(scores.contains(leaderboardId) ? new ScoreSource(scores.getLong(leaderboardId, 0)) : null);
    }
}
