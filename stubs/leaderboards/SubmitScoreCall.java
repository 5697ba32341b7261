// Stand-in for the games service's call that submits a score: the service keeps it when it is
// higher than the stored one, and answers whether it did.
package leaderboards;

import android.content.SharedPreferences;

import api.ApiCall;

public final class SubmitScoreCall implements ApiCall {
    public final String leaderboardId;
    public final long score;

    public SubmitScoreCall(String leaderboardId, long score) {
        this.leaderboardId = leaderboardId;
        this.score = score;
    }

    @Override
    public final Object run(SharedPreferences scores) {
        boolean higher = !scores.contains(leaderboardId) || score > scores.getLong(leaderboardId, 0);
        if (higher) {
            scores.edit().putLong(leaderboardId, score).commit();
        }
        return higher;
    }
}
