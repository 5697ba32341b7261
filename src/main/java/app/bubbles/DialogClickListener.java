/*
 * Handles a dialog button click with one of four actions chosen by kind, casting target to the
 * type that action needs. Kind 0 saves the game and installs a fresh board while holding the
 * surface holder lock. Kind 1 stores the clicked button index. Kind 2 runs an ad callback. Any
 * other kind opens a help page in a browser, using target as the context.
 */
package app.bubbles;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.norralix.bubblebreaker.BubbleBreaker;

import java.util.concurrent.atomic.AtomicInteger;

import adtools.AdCallback;
import adtools.AdHelper;
import adtools.AdRequest;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) { this.kind = kind; this.target = target; }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                BubbleBreaker b = (BubbleBreaker) this.target;
                GameView game = b.game;
                // The surface lock waits out a frame in progress; drawing is then paused, because
                // the render thread only draws while layoutReady is true.
                synchronized (game.surfaceHolder) {
                    game.layoutReady = false;
                    game.saveGame();
                    // Start a fresh board while drawing is paused
                    game.board = new Board(game.rows, game.columns);
                    game.layoutReady = true;
                }
                break;
            }
            case 1: {
                ((AtomicInteger) this.target).set(which);
                break;
            }
            case 2: {
                ((AdCallback) this.target).invoke();
                break;
            }
            default: {
                AdHelper.openUri((Context) this.target, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
            }
        }
    }

    /**
     * Always sets kind 3, so a click takes the default branch; the request is not stored.
     */
    public DialogClickListener(AdRequest request, Context target) {
        this.kind = 3;
        this.target = target;
    }
}
