/*
 * Checks how BubbleBreaker signs in to the games service and keeps its best scores in step with
 * the leaderboards. A saved sign-in is written through SavedSignInCache. The games service's score
 * store is the games.leaderboards preferences, keyed by the portrait and landscape leaderboard id
 * strings. start builds the activity, waits for an empty task on CoreComponent's background
 * executor and drains the main looper, so work begun at startup has run. Service calls go through
 * the main looper, so tests run idle before reading results. Started activities are read back, one
 * at a time, through next.
 */
package com.norralix.bubblebreaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import core.CoreComponent;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import signinimpl.SavedSignInCache;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The default options ask for the games scope, with no account, no ID token and no server auth
     * code.
     */
    private static final GoogleSignInOptions X = GoogleSignInOptions.DEFAULT_SIGN_IN;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences boards = app.getSharedPreferences("games.leaderboards", 0);
    /**
     * Under the land qualifier the landscape id and bestScoreL are used; otherwise the portrait id
     * and bestScoreP are used.
     */
    private final String idP = app.getString(R.string.leaderboard_scoresp), idL = app.getString(R.string.leaderboard_scoresl);

    private static BubbleBreaker start() throws Exception {
        BubbleBreaker a = Robolectric.buildActivity(BubbleBreaker.class).setup().get();
        CoreComponent.from(a).backgroundExecutor.submit(() -> {}).get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GoogleSignInAccount signIn(GoogleSignInOptions options, long secondsLeft) {
        // The expiry is the current time in epoch seconds plus secondsLeft, so 3600 gives an
        // account valid for an hour. Saving it with the options makes it the sign-in the activity
        // will find.
        GoogleSignInAccount account = new GoogleSignInAccount("p", System.currentTimeMillis() / 1000 + secondsLeft);
        SavedSignInCache.getInstance(app).save(account, options);
        return account;
    }

    private static GoogleSignInOptions options(Account account, String... scopes) {
        // No ID token, no server auth code and no server client id are requested; only the scopes
        // and the account vary.
        return new GoogleSignInOptions(List.of(scopes), account, false, false, null);
    }

    private static IntentForResult next(Activity a) {
        // Each call takes the next started activity off the queue, and it gives null once none are
        // left.
        return shadowOf(a).getNextStartedActivityForResult();
    }

    @Test
    public void notSignedInLeaderboardRequestsStartSignIn() throws Exception {
        BubbleBreaker a = start();
        assertNull(next(a));
        // With no account signed in, menu item 0 starts sign-in with request code 9001. While no
        // Play services package is installed, the action is APPAUTH_SIGN_IN.
        a.onOptionsItemSelected(new RoboMenuItem(0));
        IntentForResult r = next(a);
        assertEquals(9001, r.requestCode);
        assertEquals("com.google.android.gms.auth.APPAUTH_SIGN_IN", r.intent.getAction());
        PackageInfo gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(gms);
        // Once a package named com.google.android.gms is installed, saveGame starts sign-in with
        // the GOOGLE_SIGN_IN action, so the action depends on that package being present.
        a.game.saveGame();
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", next(a).intent.getAction());
    }

    @Test
    public void signInResultGoesOnToSubmitScoreOnlyWithAnAccount() throws Exception {
        BubbleBreaker a = start();
        boards.edit().putLong(idP, 50).commit();
        // Two cancelled results, one without data and one carrying a status with code 12501, start
        // nothing.
        a.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        a.onActivityResult(9001, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(12501, null, null, null)));
        assertNull(next(a));
        // The OK result carries an account that expires in an hour and that signIn has also saved.
        // After idle, the stored score of 50 is read back into bestScoreP.
        a.onActivityResult(9001, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", signIn(X, 3600)));
        idle();
        assertEquals(50, a.game.bestScoreP);
    }

    @Test
    public void onResumeUsesOnlyAnEligibleSavedSignIn() throws Exception {
        boards.edit().putLong(idP, 50).commit();
        // Each row gives the options, the seconds left and the expected bestScoreP. Only the last
        // row yields 50: scopes email and games with no account. The default options with 200
        // seconds left give 0, though 3600 seconds is enough elsewhere. Options bound to an
        // account, and options without the games scope, also give 0.
        Object[][] cases = {{X, 200L, 0}, {options(new Account("o", "com.google"), "games"), 3600L, 0},
                {options(null, "email"), 3600L, 0}, {options(null, "email", "games"), 3600L, 50}};
        for (Object[] c : cases) {
            signIn((GoogleSignInOptions) c[0], (Long) c[1]);
            // A new activity is started for each row after that row's sign-in replaces the saved
            // one.
            assertEquals(c[2], start().game.bestScoreP);
        }
    }

    @Test
    public void signedInSubmitScoreKeepsTheHigherScoreOrLogsAFailure() throws Exception {
        BubbleBreaker a = start();
        signIn(X, 3600);
        boards.edit().putLong(idP, 50).commit();
        // The stored 50 is above the local 0, so the local best is raised to 50.
        a.submitScore();
        idle();
        assertEquals(50, a.game.bestScoreP);
        a.game.bestScoreP = 70;
        // Now the local 70 is above the stored 50, so the store is raised to 70 instead.
        a.submitScore();
        idle();
        assertEquals(70, boards.getLong(idP, 0));
        // A string under the id makes the store's getLong throw a ClassCastException. The request
        // fails and is logged, and the local 70 stays.
        boards.edit().putString(idP, "x").commit();
        a.submitScore();
        idle();
        assertEquals(70, a.game.bestScoreP);
        assertTrue(ShadowLog.getLogsForTag("BB").get(0).msg.startsWith("Request 5 failed"));
    }

    @Test
    public void signedInSaveSubmitsAndMenuOpensTheLeaderboard() throws Exception {
        BubbleBreaker a = start();
        signIn(X, 3600);
        a.game.board.current.score.value = 30;
        a.game.saveGame();
        // This is checked before any idle, so the score of 30 is in the store as soon as saveGame
        // returns.
        assertEquals(30, boards.getLong(idP, 0));
        shadowOf(a).clickMenuItem(0);
        idle();
        IntentForResult r = next(a);
        // After idle, menu item 0 opens the leaderboard for result with request code 9004 and the
        // portrait id as its extra.
        assertEquals(9004, r.requestCode);
        assertEquals(idP, r.intent.getStringExtra("leaderboardId"));
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeUsesTheLandscapeLeaderboard() throws Exception {
        BubbleBreaker a = start();
        signIn(X, 3600);
        boards.edit().putLong(idL, 50).commit();
        a.submitScore();
        idle();
        // The landscape best, not the portrait one, picks up the stored 50.
        assertEquals(50, a.game.bestScoreL);
        a.game.bestScoreL = 95;
        a.submitScore();
        // The submission of 95 and the menu click are both made before one idle, and both the
        // store write and the leaderboard intent use the landscape id.
        a.onOptionsItemSelected(new RoboMenuItem(0));
        idle();
        assertEquals(95, boards.getLong(idL, 0));
        assertEquals(idL, next(a).intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void listenersStopFiringOnceTheActivityStops() throws Exception {
        BubbleBreaker a = start();
        signIn(X, 3600);
        boards.edit().putLong(idP, 50).commit();
        a.submitScore();
        // The submission is posted before the stop, but once the activity has stopped its listener
        // no longer applies the result. bestScoreP therefore stays 0 although the store holds 50.
        new Instrumentation().callActivityOnStop(a);
        idle();
        assertEquals(0, a.game.bestScoreP);
    }
}
