/*
 * Receives results from async tasks in one of two modes. Mode 0 compares a fetched score with the
 * stored best play score. Any other mode launches the delivered intent for a result with request
 * code 9004.
 */
package app.bubbles;

import android.content.Intent;

import com.norralix.bubblebreaker.BubbleBreaker;

import results.Result;
import tasks.ResultCallback;

public final class ModeResultHandler implements ResultCallback {
    public final int mode;
    public final BubbleBreaker breaker;

    public ModeResultHandler(BubbleBreaker b, int mode) { this.mode = mode; this.breaker = b; }

    @Override
    public final void accept(Object value) {
        switch (mode) {
            case 0: {
                Result r = (Result) value;
                if (r != null && r.score != null) {
                    long s = r.score.getScore();
                    BubbleBreaker b = this.breaker;
                    // A higher fetched score replaces the local best, narrowed to int, and the
                    // view is redrawn. Otherwise the local best is submitted. Example: fetched 120
                    // against a local 100 sets bestScoreP to 120.
                    if (s > b.game.bestScoreP) {
                        b.game.bestScoreP = (int) s;
                        b.game.invalidate();
                    } else {
                        b.submitPlayScore(b.game.bestScoreP);
                    }
                }
                break;
            }
            default: {
                Intent intent = (Intent) value;
                this.breaker.startActivityForResult(intent, 9004);
                break;
            }
        }
    }
}
