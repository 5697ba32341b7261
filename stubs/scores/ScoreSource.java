// Stand-in for a leaderboard score of Google's games service.
package scores;

public final class ScoreSource {
    private final long score;

    public ScoreSource(long score) {
        this.score = score;
    }

    public final long getScore() {
        return score;
    }
}
