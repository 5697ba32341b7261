/*
 * Toggles game sound on a long press by flipping soundEnabled between 0 and 1, then shows a long
 * toast naming the new state.
 */
package app.bubbles;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.norralix.bubblebreaker.BubbleBreaker;

public final class SoundToggleListener extends GestureDetector.SimpleOnGestureListener {
    public final BubbleBreaker breaker;

    public SoundToggleListener(BubbleBreaker b) { this.breaker = b; }

    @Override
    public final void onLongPress(MotionEvent e) {
        GameView g = this.breaker.game;
        // Any nonzero value counts as on, so it is reset to 0.
        if (g.soundEnabled == 0) {
            g.soundEnabled = 1;
            Toast.makeText(g.getContext(), "Sound On", Toast.LENGTH_LONG).show();
        } else {
            g.soundEnabled = 0;
            Toast.makeText(g.getContext(), "Sound Off", Toast.LENGTH_LONG).show();
        }
    }
}
