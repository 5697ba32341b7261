/*
 * Drives BubbleBreaker's consent and banner setup under Robolectric, step by step. The helper
 * startHoldingUpdate occupies the background executor that CoreComponent gives the application
 * with a task waiting on a latch, then builds the activity. finishUpdate opens the latch and waits
 * on an empty task. Work the activity posts back to the main looper runs only when idle() drains
 * it. This lets each test check state between steps. Inputs are the consent status written to
 * shared preferences; outputs are the activity's adView, the layout's child count and log lines
 * under the BB tag.
 */
package com.norralix.bubblebreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Window;
import android.widget.LinearLayout;
import ads.AdBannerSize;
import adtools.AdCallback;
import adtools.AdRequest;
import app.bubbles.DialogClickListener;
import core.CoreComponent;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ConsentAdsTest {
    private static final int LIGHT = 8 | 16; // light status and navigation bars
    /**
     * This is taken when the test instance is built, before any activity starts.
     */
    private final ExecutorService executor = CoreComponent.from(RuntimeEnvironment.getApplication()).backgroundExecutor;
    /**
     * The count is one, so the single countDown in finishUpdate releases the holding task. JUnit
     * creates a new test instance for each test, so each test gets a fresh latch.
     */
    private final CountDownLatch latch = new CountDownLatch(1);

    /**
     * The waiting task is queued before the activity is built, so background work the activity
     * queues during setup can find the executor busy. An interrupt is swallowed and simply ends
     * the wait.
     */
    private BubbleBreaker startHoldingUpdate() {
        executor.execute(() -> {
            try {
                latch.await();
            } catch (InterruptedException ignored) {
            }
        });
        return Robolectric.buildActivity(BubbleBreaker.class).setup().get();
    }

    private void finishUpdate() throws Exception {
        latch.countDown();
        // get blocks until the empty task has run and rethrows any failure of it wrapped in an
        // ExecutionException.
        executor.submit(() -> {}).get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void consent(int status) {
        // commit writes synchronously, so the status is stored before the next step reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("core.consent", 0).edit().putInt("status", status).commit();
    }

    private static String logs() {
        // The list of log items becomes one string, which serves both for the contains check and
        // as the failure message.
        return "" + ShadowLog.getLogsForTag("BB");
    }

    private static int children(BubbleBreaker a) {
        // The tests expect 1 when only the game is in the layout and 2 once a banner has been
        // added.
        return ((LinearLayout) a.findViewById(R.id.linearLayout)).getChildCount();
    }

    @Test
    public void completedConsentUpdateGoesOnToTheFormStepAndTheBanner() throws Exception {
        BubbleBreaker a = startHoldingUpdate();
        assertNull(a.adView);
        finishUpdate();
        // Releasing the update alone makes no banner. The next step is posted to the main looper,
        // and only idle runs it, after which exactly one ad is requested.
        assertNull(a.adView);
        idle();
        assertEquals(1, a.adView.requests);
    }

    @Test
    public void formErrorIsLoggedAndNoBannerWhileConsentIsRequired() throws Exception {
        BubbleBreaker a = startHoldingUpdate();
        finishUpdate();
        // The status is written after the update finishes but before the looper runs, so the
        // posted step reads 2. The log must then carry code 3 and no banner is made.
        consent(2);
        idle();
        assertNull(a.adView);
        assertTrue(logs(), logs().contains("3: The consent form can't be shown here"));
    }

    @Test
    public void failedConsentUpdateIsLoggedThroughBubbleLog() throws Exception {
        BubbleBreaker a = startHoldingUpdate();
        // The activity finishes before the held update is released. That work then meets a
        // finishing activity, logs code 1 and makes no banner.
        a.finish();
        finishUpdate();
        idle();
        assertNull(a.adView);
        assertTrue(logs(), logs().contains("1: The activity is finishing"));
    }

    @Test
    @Config(qualifiers = "w320dp-h370dp")
    public void settledConsentSetsUpOneBannerAtOnceAndEachCallRequestsAnAd() throws Exception {
        consent(3);
        BubbleBreaker a = startHoldingUpdate();
        // With status 3 stored before start, the activity's own startup already requests one ad.
        // The direct call here makes the second request, yet the layout still holds only the game
        // and one banner.
        a.setupAds();
        assertEquals(2, children(a));
        // w320dp-h370dp is exactly the smallest screen that still gets a banner; the next test
        // checks one dp less in each direction.
        assertSame(AdBannerSize.STANDARD, a.adView.size);
        assertNotNull(a.adView.adUnitConfig.adUnitId);
        assertEquals(2, a.adView.requests);
        finishUpdate();
        // onDestroy is called directly, after the update is released, and it must destroy the
        // banner.
        a.onDestroy();
        assertTrue(a.adView.destroyed);
    }

    @Test
    public void noBannerBelow320By370Pixels() throws Exception {
        consent(1);
        // The first qualifier is one dp too narrow and the second one dp too short. setQualifiers
        // changes the configuration for the activity built next.
        for (String q : new String[] {"w319dp-h470dp", "w320dp-h369dp"}) {
            RuntimeEnvironment.setQualifiers(q);
            BubbleBreaker a = Robolectric.buildActivity(BubbleBreaker.class).setup().get();
            // Both the executor and the looper are drained, so any banner setup would already have
            // run before the asserts.
            executor.submit(() -> {}).get();
            idle();
            assertNull(q, a.adView);
            assertEquals(1, children(a));
        }
    }

    @Test
    public void onApi35TheWindowGoesEdgeToEdgeWithLightBarIcons() {
        ActivityController<BubbleBreaker> c = Robolectric.buildActivity(BubbleBreaker.class);
        Window w = c.get().getWindow();
        w.getDecorView();
        // The light bits are set before setup so that the test can see setup clear them. With both
        // bits clear, the bar icons are drawn light.
        w.getInsetsController().setSystemBarsAppearance(LIGHT, LIGHT);
        c.setup();
        // False means the activity lays its content out edge to edge behind the system bars.
        assertFalse(w.decorFitsSystemWindows());
        assertEquals(0, w.getInsetsController().getSystemBarsAppearance() & LIGHT);
    }

    @Test
    public void dialogClickListenerKinds() {
        BubbleBreaker a = Robolectric.buildActivity(BubbleBreaker.class).setup().get();
        AtomicInteger pressed = new AtomicInteger(), calls = new AtomicInteger();
        AlertDialog d = new AlertDialog.Builder(a)
                .setNegativeButton("no", new DialogClickListener(1, pressed))
                .setPositiveButton("yes", new DialogClickListener(2, (AdCallback) calls::incrementAndGet))
                .setNeutralButton("help", new DialogClickListener(new AdRequest(), a)).show();
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL}) {
            // A button click dismisses the dialog, so it is shown again before each click.
            d.show();
            d.getButton(button).performClick();
            idle();
        }
        // pressed holds the button id that onClick received (BUTTON_NEGATIVE), not the 1 given to
        // the constructor.
        assertEquals(AlertDialog.BUTTON_NEGATIVE, pressed.get());
        assertEquals(1, calls.get());
        // The neutral listener, built from an AdRequest and the activity, starts a view intent for
        // a help link.
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://support.google.com/dfp_premium/answer/7160685#push", view.getDataString());
    }
}
