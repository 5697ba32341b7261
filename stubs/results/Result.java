// Stand-in for the games service's answer to a player-score request; score is null when there is none.
package results;

import scores.ScoreSource;

public final class Result {
    public final ScoreSource score;

    public Result(ScoreSource score) {
        this.score = score;
    }
}
