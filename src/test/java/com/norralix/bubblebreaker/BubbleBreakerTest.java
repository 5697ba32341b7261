/*
 * Starts the BubbleBreaker activity under Robolectric and checks its board. The first child of the
 * layout must be the activity's own GameView, laid out for portrait with a completely filled board
 * ten columns wide.
 */
package com.norralix.bubblebreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.widget.LinearLayout;

import app.bubbles.GameView;

import model.BubbleSprite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BubbleBreakerTest {
    @Test
    public void startShowsAPortraitBoardOfBubbles() {
        BubbleBreaker activity = Robolectric.buildActivity(BubbleBreaker.class).setup().get();
        LinearLayout layout = activity.findViewById(R.id.linearLayout);
        GameView game = (GameView) layout.getChildAt(0);
        assertSame(activity.game, game);
        // The default Robolectric screen is portrait, so the game must not choose its landscape
        // layout.
        assertFalse(game.landscapeLayout);
        assertEquals(10, game.columns);
        BubbleSprite[][] grid = game.board.current.grid;
        // The row count is taken from the game itself, so the test requires only that the grid
        // match it, not any fixed height.
        assertEquals(game.rows, grid.length);
        for (BubbleSprite[] row : grid) {
            assertEquals(10, row.length);
            for (BubbleSprite cell : row) {
                // Neither the EMPTY value nor the placeholder counts as a bubble, so every cell
                // must hold a real one at start.
                assertNotEquals(BubbleSprite.EMPTY, cell);
                assertNotEquals(BubbleSprite.placeholder, cell);
            }
        }
    }
}
