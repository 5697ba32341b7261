/*
 * Drives moves on a live game view through window touches and checks removal, falling, column
 * closing, scoring, sounds, game over, undo, new game and flashing. start builds the activity,
 * triggers layout with a surface change, turns flashing off and sound on, and overwrites the grid
 * so only the groups each test paints can be removed. touch addresses grid cells, where row -1 is
 * the top bar of buttons. Expected grids are built from a deep copy of the grid taken before the
 * touch, using column, which models bubbles falling by a given number of cells.
 */
package app.bubbles;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;

import com.norralix.bubblebreaker.BubbleBreaker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import model.BubbleSprite;
import model.Cell;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w325dp-h470dp")
public class BoardRulesTest {
    /**
     * COLORS[0] never appears in the background pattern, so the painted cells form the only
     * removable group.
     */
    private static final BubbleSprite GROUP = BubbleSprite.COLORS[0];
    private BubbleBreaker activity;
    private GameView game;
    private BubbleSprite[][] grid;
    private int last;

    @Before
    public void start() {
        // Gives every MediaPlayer a 100 ms clip so the sound players can start and isPlaying can
        // be checked.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        activity = Robolectric.buildActivity(BubbleBreaker.class).setup().get();
        game = activity.game;
        shadowOf(game).getFakeSurfaceHolder().emitSurfaceChanged(0, game.getWidth(), game.getHeight());
        // With flashing off, a move does not stop for the flash pause.
        game.animationEnabled = 0;
        game.soundEnabled = 1;
        grid = game.board.current.grid;
        last = game.rows - 1;
        // No two neighbours alike, and none of the group's colour.
        for (int row = 0; row <= last; row++) {
            for (int column = 0; column < game.columns; column++) {
                // Indices stay in 1..4; a vertical step changes (row + 2 * column) % 4 by 1 and a
                // horizontal step changes it by 2, so no two neighbours match: rows 0 and 1 of
                // column 0 get 1 and 2, and row 0 of column 1 gets 3.
                grid[row][column] = BubbleSprite.COLORS[(row + 2 * column) % 4 + 1];
            }
        }
    }

    /**
     * Converts board coordinates to window coordinates, because the activity dispatches the event
     * by window position.
     */
    private void touchAt(float x, float y) {
        int[] at = new int[2];
        game.getLocationInWindow(at);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + game.offsetX + x, at[1] + game.offsetY + y, 0));
    }

    private void touch(int row, int column) {
        // Aims at the cell centre; adding 1.5 rather than 0.5 rows skips the top bar, so grid row
        // r is drawn as screen row r + 1 and row -1 lands on the bar.
        touchAt((column + 0.5f) * game.cellWidth, (row + 1.5f) * game.cellHeight);
    }

    private void group(int column, int fromRow, int toRow) {
        for (int row = fromRow; row <= toRow; row++) {
            grid[row][column] = GROUP;
        }
    }

    /**
     * Clones each row because moves change the grid rows in place.
     */
    private BubbleSprite[][] copy() {
        BubbleSprite[][] copy = new BubbleSprite[grid.length][];
        for (int row = 0; row < grid.length; row++) {
            copy[row] = grid[row].clone();
        }
        return copy;
    }

    /**
     * Models a column after its bubbles fall by the given count: with fall 2, cells 0 and 1 are
     * EMPTY and cell 2 holds the old row 0.
     */
    private BubbleSprite[] column(BubbleSprite[][] board, int column, int fall) {
        BubbleSprite[] cells = new BubbleSprite[board.length];
        for (int row = 0; row < board.length; row++) {
            cells[row] = row < fall ? BubbleSprite.EMPTY : board[row - fall][column];
        }
        return cells;
    }

    private void assertColumn(BubbleSprite[] expected, int column) {
        assertArrayEquals(expected, column(grid, column, 0));
    }

    @Test
    public void moveRemovesTheGroupScoresAndLetsBubblesFall() {
        // Group of three: (last-3, 3), (last-2, 3) and (last-3, 4); the score of 6 is 3 * 2, the
        // same n * (n - 1) rule used for the larger group below.
        group(3, last - 3, last - 2);
        grid[last - 3][4] = GROUP;
        // Turns row 0, columns 8 and 9, into a pair that the move leaves untouched, so the game
        // does not end.
        grid[0][8] = grid[0][9] = BubbleSprite.COLORS[1];
        BubbleSprite[][] before = copy();
        touch(last - 2, 3);
        assertEquals(6, game.board.score());
        // Column 3 loses two cells, so the cells above fall two rows while the two bottom cells
        // under the gap stay put.
        BubbleSprite[] three = column(before, 3, 2);
        three[last] = before[last][3];
        three[last - 1] = before[last - 1][3];
        assertColumn(three, 3);
        // Column 4 loses one cell at last - 3, so only the cells above it fall, by one.
        BubbleSprite[] four = column(before, 4, 1);
        for (int row = last - 2; row <= last; row++) {
            four[row] = before[row][4];
        }
        assertColumn(four, 4);
        assertColumn(column(before, 5, 0), 5);
        assertFalse(game.board.gameOver);
        assertTrue(game.soundSmall.isPlaying());
        assertFalse(game.soundMedium.isPlaying());
    }

    @Test
    public void emptiedColumnsCloseToTheRightLeavingColumnZeroEmpty() {
        int right = game.columns - 1;
        // Full columns 5 and right, joined along the bottom row through columns 6 to right - 1,
        // make one group.
        group(5, 0, last);
        group(right, 0, last);
        for (int column = 6; column < right; column++) {
            grid[last][column] = GROUP;
        }
        // A pair kept in column 1 leaves a move after the group is removed, so the board is not
        // over.
        grid[0][1] = grid[1][1] = BubbleSprite.COLORS[2];
        BubbleSprite[][] before = copy();
        touch(0, 5);
        // Two full columns plus the right - 6 bottom cells between them; the score is again n * (n
        // - 1).
        int cleared = 2 * game.rows + right - 6;
        assertEquals(cleared * (cleared - 1), game.board.score());
        // Both emptied columns close up toward the right, so the two leftmost columns end up
        // empty.
        BubbleSprite[] empty = column(before, 0, game.rows);
        assertColumn(empty, 0);
        assertColumn(empty, 1);
        // Old columns 0 to 4 shift two columns right; old columns 6 to right - 1 shift one right
        // and fall one cell, having lost their bottom bubble.
        for (int column = 2; column <= 6; column++) {
            assertColumn(column(before, column - 2, 0), column);
        }
        for (int column = 7; column <= right; column++) {
            assertColumn(column(before, column - 1, 1), column);
        }
        assertTrue(game.soundMedium.isPlaying());
    }

    @Test
    public void loneBubbleEmptyCellAndTouchesOutsideTheBoardChangeNothing() {
        // A lone bubble, an empty cell, a point right of the board and a point below it must each
        // leave grid and score untouched.
        grid[0][0] = BubbleSprite.EMPTY;
        BubbleSprite[][] before = copy();
        touch(2, 2);
        touch(0, 0);
        touchAt(game.columns * game.cellWidth + 1, game.cellHeight * 2);
        touchAt(game.cellWidth, (game.rows + 1) * game.cellHeight + 1);
        // These two checks confirm that both outside points still fall inside the view, so those
        // touches reach it but miss the grid.
        assertTrue(game.getHeight() > game.offsetY + (game.rows + 1) * game.cellHeight + 1);
        assertTrue(game.getWidth() > game.columns * game.cellWidth + 1);
        assertTrue(Arrays.deepEquals(before, grid));
        assertEquals(0, game.board.score());
        assertFalse(game.soundSmall.isPlaying());
    }

    @Test
    public void lastMoveEndsTheBoardAndTheNextTouchStartsANewOne() {
        // Removing this bottom-left pair leaves the background pattern, which has no matching
        // neighbours, so no move is left.
        grid[last][0] = grid[last][1] = GROUP;
        touch(last, 0);
        assertTrue(game.board.gameOver);
        assertTrue(game.soundLarge.isPlaying());
        List<Object> drawn = new ArrayList<>();
        game.drawBoard(new Canvas(Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertTrue(drawn.contains("GAME OVER"));
        Board over = game.board;
        // After game over, the next touch on the board replaces the Board object instead of making
        // a move.
        touch(0, 5);
        assertNotSame(over, game.board);
        assertFalse(game.board.gameOver);
        assertEquals(game.rows, game.board.current.grid.length);
        // The finished board's score of 2 was stored as the best score under this key.
        assertEquals(2, activity.getSharedPreferences("com.norralix.bubblebreaker", 0).getInt("scoreH", -1));
    }

    @Test
    public void undoPutsBackTheBoardAndScoreFromBeforeTheMove() {
        group(2, last - 1, last);
        touch(last, 2);
        assertEquals(2, game.board.score());
        // Marks the saved grid so the assertions can show that undo copies from saved rather than
        // rebuilding the grid.
        game.board.saved.grid[0][0] = BubbleSprite.EMPTY;
        BubbleSprite[][] before = copy();
        // The rightmost top-bar button restores the saved grid and its score of 0.
        touch(-1, game.columns - 1);
        assertEquals(0, game.board.score());
        assertTrue(Arrays.deepEquals(game.board.saved.grid, grid));
        assertFalse(Arrays.deepEquals(before, grid));
    }

    @Test
    public void newGameAsksAndOnYesSavesAndStartsARandomBoard() {
        Board board = game.board;
        // The leftmost top-bar button opens a confirmation dialog; each answer is handled only
        // once the main looper runs.
        touch(-1, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you really want to start a new game?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(board, game.board);
        touch(-1, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(board, game.board);
        assertTrue(game.layoutReady);
        // After Yes, the stored row count equals the view's rows, so the game was saved when the
        // new board started.
        assertEquals(game.rows, activity.getSharedPreferences("com.norralix.bubblebreaker", 0).getInt("cRowsH", 0));
        HashSet<BubbleSprite> colours = new HashSet<>();
        for (BubbleSprite[] row : game.board.current.grid) {
            colours.addAll(Arrays.asList(row));
        }
        // Random filling uses all five colours and only them, with no EMPTY; with this many cells,
        // missing a colour is unlikely but possible.
        assertEquals(new HashSet<>(Arrays.asList(BubbleSprite.COLORS)), colours);
    }

    @Test
    public void withFlashingOnTheGroupAlternatesWithThePlaceholderDuringThePause() throws Exception {
        // With flashing on, the touch blocks during the flash pause while another thread draws the
        // group.
        game.animationEnabled = 1;
        group(4, last - 1, last);
        BubbleSprite bubble = grid[last][4];
        List<Bitmap> frames = new ArrayList<>();
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                frames.add(bitmap);
            }
        };
        RenderThread render = game.gameThread;
        // Reads removed while holding the surfaceHolder lock, then draws the first removed cell
        // twice, inverting flip in between.
        Thread frame = new Thread(() -> {
            // onTouchEvent stores an empty Cell[] first and fills it after: wait for all its cells.
            Cell[] removed = null;
            while (removed == null || Arrays.asList(removed).contains(null)) {
                synchronized (game.surfaceHolder) {
                    removed = game.board.current.removed;
                }
            }
            for (int i = 0; i < 2; i++) {
                render.drawCell(canvas, removed[0]);
                render.flip = !render.flip;
            }
        });
        frame.setDaemon(true);
        frame.start();
        long started = System.currentTimeMillis();
        touch(last, 4);
        // The touch returns only after the pause, which is at least 500 ms.
        assertTrue(System.currentTimeMillis() - started >= 500);
        frame.join(1000);
        // The first frame shows the placeholder and the second, with flip inverted, shows the
        // bubble; the group's score of 2 is then applied.
        assertEquals(Arrays.asList(BubbleSprite.placeholder.bitmap, bubble.bitmap), frames);
        assertEquals(2, game.board.score());
    }
}
