/*
 * Tests the game view through a Robolectric activity: the options menu and long press, saving on
 * pause and restoring on start, grid size per screen, drawing order, the render thread's life,
 * releasing players, and reading best scores from older preference keys. start builds the activity
 * and, when asked, emits a surface change, which the view uses to lay out its grid. tap sends a
 * window-space down and up, then runs posted main-looper work. move finds a horizontal pair in the
 * random board, taps it, and returns the new score. enc builds the XOR-and-Base64 form in which
 * best scores are expected in preferences.
 */
package app.bubbles;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import com.norralix.bubblebreaker.BubbleBreaker;
import com.norralix.bubblebreaker.R;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import model.BubbleSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest {
    ActivityController<BubbleBreaker> c;
    BubbleBreaker a;
    GameView g;
    ShadowSurfaceView.FakeSurfaceHolder h;

    void start(boolean surface) {
        c = Robolectric.buildActivity(BubbleBreaker.class).setup();
        a = c.get();
        g = a.game;
        h = shadowOf(g).getFakeSurfaceHolder();
        // Without this surface change the view has no layout; tests that work on preferences or
        // the render thread skip it.
        if (surface) h.emitSurfaceChanged(0, g.getWidth(), g.getHeight());
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.norralix.bubblebreaker", 0);
    }

    /**
     * Action 0 is ACTION_DOWN and 1 is ACTION_UP; x and y are view coordinates, shifted into
     * window coordinates.
     */
    void touch(int action, float x, float y) {
        int[] l = new int[2];
        g.getLocationInWindow(l);
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, action, l[0] + x, l[1] + y, 0));
    }

    void tap(float x, float y) {
        touch(0, x, y);
        touch(1, x, y);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Flashing off and sound on give the move no pause and fixed flags; afterwards
     * animationEnabled is 0 and soundEnabled 1, which later tests read back as 10.
     */
    int move() {
        g.animationEnabled = 0;
        g.soundEnabled = 1;
        BubbleSprite[][] b = g.board.current.grid;
        // Scans only horizontal pairs, row by row; a board with none fails with AssertionError.
        for (int r = 0; r < g.rows; r++)
            for (int k = 0; k + 1 < g.columns; k++)
                if (b[r][k] == b[r][k + 1]) {
                    // Aims 2 pixels inside the left cell of the pair; screen row r + 1 holds grid
                    // row r because the top bar takes row 0.
                    tap(g.offsetX + k * g.cellWidth + 2, g.offsetY + (r + 1) * g.cellHeight + 2);
                    assertTrue(g.animating && g.board.score() > 0);
                    return g.board.score();
                }
        throw new AssertionError();
    }

    /**
     * XORs each byte of the decimal digits with the matching character of the string resource,
     * then Base64-encodes with flags 0; the key must be at least as long as the digit string.
     */
    static String enc(int v, int key) {
        String k = RuntimeEnvironment.getApplication().getString(key);
        byte[] b = Integer.toString(v).getBytes();
        for (int i = 0; i < b.length; i++) b[i] ^= k.charAt(i);
        return Base64.encodeToString(b, 0);
    }

    /**
     * Concatenates TextView texts depth-first, each followed by "|", then collapses doubled
     * separators.
     */
    static String texts(View v) {
        String s = v instanceof TextView ? ((TextView) v).getText() + "|" : "";
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            s += texts(((ViewGroup) v).getChildAt(i));
        return s.replace("||", "|");
    }

    /**
     * Records drawn text and bitmaps in call order; the list is synchronized because the render
     * thread may add to it while the test reads.
     */
    static class Rec extends Canvas {
        final List<Object> ops = Collections.synchronizedList(new ArrayList<>());

        Rec() { super(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)); }

        @Override public void drawText(String s, float x, float y, Paint p) { ops.add(s); }

        @Override public void drawBitmap(Bitmap b, Rect s, Rect d, Paint p) { ops.add(b); }
    }

    @Test
    public void menuButtonShowsFlagTitlesAndChoicesFlipFlags() {
        start(true);
        // Titles name what the item will do: the first tap shows Flashing Off and sets
        // animationEnabled to 0, the second shows Sound On and sets soundEnabled to 1, so the four
        // taps alternate items 1 and 2 and trace both flags through 1, 0, 1, 0.
        String[] shown = {"Flashing Off|Sound On", "Flashing On|Sound On", "Flashing On|Sound Off", "Flashing Off|Sound Off"};
        int[] after = {0, 1, 1, 0};
        for (int i = 0; i < 4; i++) {
            // A tap in the top bar, halfway across the row of columns, opens the menu as a second
            // window.
            tap(g.offsetX + g.columns * g.cellHeight / 2, g.offsetY + g.cellHeight / 2);
            List<View> w = ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews();
            assertEquals(2, w.size());
            assertEquals("Leaderboard|" + shown[i] + "|", texts(w.get(1)));
            ListView list = (ListView) ((ViewGroup) w.get(1)).getChildAt(0);
            list.performItemClick(list.getChildAt(1 + i % 2), 1 + i % 2, 0);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(after[i], i % 2 == 0 ? g.animationEnabled : g.soundEnabled);
        }
    }

    @Test
    public void longPressFlipsSoundWithToast() {
        start(true);
        for (String t : new String[] {"Sound On", "Sound Off"}) {
            // Holding down on the top bar past the long-press timeout flips sound and shows a
            // toast; the up event goes elsewhere, at (1, 1).
            touch(0, g.offsetX + 2.5f * g.cellWidth, g.offsetY + g.cellHeight / 2f);
            ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 50, MILLISECONDS);
            assertEquals(t, ShadowToast.getTextOfLatestToast());
            assertEquals(t.endsWith("On") ? 1 : 0, g.soundEnabled);
            touch(1, 1, 1);
        }
    }

    @Test
    public void pauseAfterMoveSavesAndSameGridRestores() {
        start(true);
        // Pausing before any move writes no preferences.
        c.pause().resume();
        assertTrue(prefs().getAll().isEmpty());
        int score = move();
        BubbleSprite[][] board = g.board.current.grid;
        c.pause();
        // The best score is stored encoded under the portrait key; restarting must restore the
        // same grid, score, best score and flags.
        assertEquals(enc(score, R.string.leaderboard_scoresp), prefs().getString("maxP", ""));
        start(true);
        assertArrayEquals(board, g.board.current.grid);
        assertEquals(score, g.board.score());
        assertEquals(score, g.bestScoreP);
        assertEquals(10, g.soundEnabled * 10 + g.animationEnabled);
    }

    @Test
    @Config(qualifiers = "w470dp-h320dp-land")
    public void otherGridSizeStartsNewBoardKeepingFlagsAndBest() {
        start(true);
        int score = move();
        c.pause();
        // In landscape the best score goes under the other key, encoded with the other string
        // resource.
        assertEquals(enc(score, R.string.leaderboard_scoresl), prefs().getString("maxL", ""));
        // A wider screen gives a different column count, so the stored board is not restored: the
        // new board is full and scored 0, while the best score and flags carry over.
        RuntimeEnvironment.setQualifiers("w570dp-h320dp-land");
        start(true);
        assertEquals(0, g.board.score());
        for (BubbleSprite[] row : g.board.current.grid) assertFalse(Arrays.asList(row).contains(BubbleSprite.EMPTY));
        assertEquals(score, g.bestScoreL);
        assertEquals(10, g.soundEnabled * 10 + g.animationEnabled);
        Rec r = new Rec();
        g.drawBoard(r);
        // drawBoard shows the carried-over landscape best score as text.
        assertTrue(r.ops.contains("" + score));
    }

    @Test
    public void gridFollowsScreenAndLeavesBannerRoom() {
        start(true);
        int full = ((View) g.getParent()).getHeight();
        // In portrait the view is 50 pixels shorter than its parent, and the row count leaves out
        // one row of cells for the top bar.
        assertEquals(full - 50, g.getHeight());
        assertEquals(32, g.cellWidth);
        assertEquals((full - 50 - g.statusBarHeight) / 32 - 1, g.rows);
        assertEquals(10, g.columns);
        Object board = g.board;
        // The same size keeps the board; a new size builds a new Board with that size's row count.
        h.emitSurfaceChanged(0, g.getWidth(), g.getHeight());
        assertSame(board, g.board);
        h.emitSurfaceChanged(0, 300, 400 + g.statusBarHeight);
        assertNotSame(board, g.board);
        assertEquals(12, g.board.current.grid.length);
        RuntimeEnvironment.setQualifiers("w470dp-h320dp-land");
        start(true);
        // In landscape the view fills its parent; the fixed count is 10 rows, and the columns fill
        // the width left after statusBarHeight.
        assertEquals(((View) g.getParent()).getHeight(), g.getHeight());
        assertEquals(29, g.cellHeight);
        assertEquals(10, g.rows);
        assertEquals((470 - g.statusBarHeight) / 29, g.columns);
    }

    @Test
    public void drawBoardDrawsBubblesButtonsScoresAndGameOver() {
        start(true);
        BubbleSprite[][] b = g.board.current.grid;
        b[0][0] = BubbleSprite.EMPTY;
        g.board.current.score.value = 42;
        g.bestScoreP = 77;
        g.bestScoreL = 88;
        List<Object> exp = new ArrayList<>();
        // Expected draw order: each bubble bitmap row by row, skipping EMPTY because it has no
        // bitmap, then the three buttons, the score and the portrait best score.
        for (BubbleSprite[] row : b) for (BubbleSprite s : row) if (s.bitmap != null) exp.add(s.bitmap);
        assertEquals(g.rows * g.columns - 1, exp.size());
        Collections.addAll(exp, g.newButtonBitmap, g.goalsButtonBitmap, g.backButtonBitmap, "42", "77");
        for (int i = 0; i < 2; i++) {
            Rec r = new Rec();
            g.drawBoard(r);
            assertEquals(exp, r.ops);
            // The second pass repeats the draw with gameOver set and expects GAME OVER as the
            // final text.
            g.board.gameOver = true;
            exp.add("GAME OVER");
        }
    }

    @Test
    public void renderThreadDrawsWhileLayoutReadyAndStopsWithSurface() throws Exception {
        start(false);
        Rec r = new Rec();
        AtomicInteger locks = new AtomicInteger();
        Field f = GameView.class.getField("surfaceHolder");
        f.setAccessible(true);
        // Swaps in a holder whose lockCanvas counts calls and returns the recorder, while every
        // other method returns null; the count check is always true once incremented.
        f.set(g, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {SurfaceHolder.class},
                (p, m, x) -> m.getName().equals("lockCanvas") && locks.incrementAndGet() > 0 ? r : null));
        // Starting the thread before any surface change shows it locking the canvas repeatedly
        // while drawing nothing until layout is ready.
        for (SurfaceHolder.Callback cb : h.getCallbacks()) cb.surfaceCreated(h);
        RenderThread t = g.gameThread;
        for (int i = 0; i < 100 && locks.get() < 3; i++) Thread.sleep(50);
        assertTrue(locks.get() >= 3 && r.ops.isEmpty());
        // Once layout runs, frames reach the recorder, including the new-game button.
        h.emitSurfaceChanged(0, g.getWidth(), g.getHeight());
        for (int i = 0; i < 100 && r.ops.isEmpty(); i++) Thread.sleep(50);
        assertTrue(r.ops.contains(g.newButtonBitmap));
        // The thread is no longer alive when surfaceDestroyed returns.
        for (SurfaceHolder.Callback cb : h.getCallbacks()) cb.surfaceDestroyed(h);
        assertFalse(t.isAlive());
    }

    @Test
    public void onDestroyStopsAndReleasesPlayers() {
        // Gives the three sound players media to prepare, so they are live before the activity is
        // destroyed.
        ShadowMediaPlayer.setMediaInfoProvider(x -> new ShadowMediaPlayer.MediaInfo(100, 0));
        start(false);
        MediaPlayer[] ps = {g.soundSmall, g.soundMedium, g.soundLarge};
        c.pause().stop().destroy();
        // END is the state of a released MediaPlayer.
        for (MediaPlayer p : ps) assertEquals(ShadowMediaPlayer.State.END, shadowOf(p).getState());
    }

    /**
     * Starts from only the given preference pairs, where Strings are stored as strings and
     * anything else as ints, at the given display rotation, and returns the portrait best score
     * read at start.
     */
    int legacyBest(int rotation, Object... kv) {
        SharedPreferences.Editor e = prefs().edit().clear();
        for (int i = 0; i < kv.length; i += 2)
            if (kv[i + 1] instanceof String) e.putString((String) kv[i], (String) kv[i + 1]);
            else e.putInt((String) kv[i], (Integer) kv[i + 1]);
        e.commit();
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(rotation);
        start(false);
        return g.bestScoreP;
    }

    @Test
    public void bestScoreFallsBackToLegacyKeys() {
        int p = R.string.leaderboard_scoresp, l = R.string.leaderboard_scoresl;
        // At rotation 0, the encoded string under maxH wins over the int under maxscoreH; with no
        // maxH, as in the next line, maxscoreH supplies 45.
        assertEquals(123, legacyBest(0, "maxH", enc(123, p), "maxscoreH", 5, "max", enc(9, l)));
        assertEquals(45, legacyBest(0, "maxscoreH", 45, "maxscore", 6));
        // At rotation 1 the unsuffixed keys apply: the encoded max gives 678, and without it the
        // int under maxscore gives 89.
        assertEquals(678, legacyBest(1, "max", enc(678, l), "maxscore", 7, "maxH", enc(8, p)));
        assertEquals(89, legacyBest(1, "maxscore", 89, "maxscoreH", 3));
    }

    @Test
    public void outOfRangeStoredColourReadsEmpty() {
        start(true);
        // Stores a board whose size matches this screen, so it will be restored, with colour
        // indices -1 and 6, which lie outside 0 to 4, and 4, which lies inside.
        prefs().edit().putInt("cRowsH", g.rows).putInt("cColumnsH", 10).putInt("bH00", -1).putInt("bH01", 6).putInt("bH02", 4).commit();
        start(true);
        // Indices outside 0 to 4 read back as EMPTY, index 4 as COLORS[4], and the cell with no
        // stored value as COLORS[0].
        assertArrayEquals(new BubbleSprite[] {BubbleSprite.EMPTY, BubbleSprite.EMPTY, BubbleSprite.COLORS[4], BubbleSprite.COLORS[0]},
                Arrays.copyOf(g.board.current.grid[0], 4));
    }
}
