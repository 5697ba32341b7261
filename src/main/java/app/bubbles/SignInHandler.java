/*
 * Reacts to a sign-in outcome and to a fetched score result. A successful sign-in triggers a score
 * submission, and a failed one does nothing. A fetched score above bestScoreL replaces it and
 * redraws the view; otherwise the stored local best is submitted.
 */
package app.bubbles;

import com.norralix.bubblebreaker.BubbleBreaker;

import results.Result;
import tasks.ResultCallback;
import tasks.SignInCallback;
import tasks.SignInTask;

public final class SignInHandler implements SignInCallback, ResultCallback {
    public final BubbleBreaker breaker;

    public SignInHandler(BubbleBreaker b) { this.breaker = b; }

    @Override
    public void onSignIn(SignInTask task) {
        if (!task.isSuccessful()) return;
        this.breaker.submitScore();
    }

    @Override
    public void accept(Object value) {
        Result r = (Result) value;
        if (r != null && r.score != null) {
            long s = r.score.getScore();
            BubbleBreaker b = this.breaker;
            if (s > b.game.bestScoreL) {
                b.game.bestScoreL = (int) s;
                b.game.invalidate();
            } else {
                b.submitLocalScore(b.game.bestScoreL);
            }
        }
    }
}
