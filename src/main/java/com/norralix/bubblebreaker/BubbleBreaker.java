/*
 * Runs a bubble-breaking game in an Activity and links it to leaderboards, Google sign-in and a
 * banner ad. onCreate builds the GameView, queues a background LoadTask, sends every touch to a
 * gesture listener and may set up ads. The options menu and the lifecycle methods all read and
 * change the shared game field, so onCreate must run before them. Each leaderboard action follows
 * the same steps: check for a signed-in account, start sign-in if there is none, build a call plus
 * methodKey with ApiRequestBuilder, send it through the TaskClient from NewGameListener.clientFor,
 * and get results on the main executor. onActivityResult (request 9001) calls submitScore again
 * after sign-in, and onResume tries a silent sign-in each time the activity comes back.
 */
package com.norralix.bubblebreaker;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import accounts.GoogleAccounts;

import adconfig.AdUnitConfig;

import ads.AdBannerSize;
import ads.AdLoadRequest;
import ads.AdRequestBuilder;

import api.ApiClient;
import api.ApiRequestBuilder;
import api.OptionalResult;

import bars.SystemBarsHelper;

import app.bubbles.BreakerHolder;
import app.bubbles.BubbleLog;
import app.bubbles.GameView;
import app.bubbles.ModeResultHandler;
import app.bubbles.SignInHandler;
import app.bubbles.SoundToggleListener;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import common.Checks;
import common.ResultTaskBridge;

import compat.WindowCompatApi30;
import compat.WindowCompatLegacy;
import compat.WindowInsetsHelper;
import compat.WindowInsetsHelperApi26;
import compat.WindowInsetsHelperApi30;

import core.CoreComponent;
import core.DebugLog;
import core.SignInHelper;

import exec.MainThreadExecutor;

import games.ClientOptions;
import games.ResolvedResult;
import games.TaskClient;

import gamesapi.NewGameListener;

import handlers.IndexedCallback;

import java.util.HashSet;

import jobs.LoadTask;

import leaderboards.LeaderboardIntentCall;
import leaderboards.PlayerScoreCall;
import leaderboards.SubmitScoreCall;

import signin.ResultConverter;
import signin.SignInClient;
import signin.SignInOutcome;

import signinimpl.SavedSignInCache;
import signinimpl.SignInIntents;
import signinimpl.SilentSignInCall;

import tasks.ListenerQueue;
import tasks.ListenerRegistry;
import tasks.MainExecutors;
import tasks.ResultCallback;
import tasks.SignInCallback;
import tasks.SignInTask;
import tasks.TaskListener;
import tasks.TaskSource;

public class BubbleBreaker extends Activity {
    public static final int DEBUG = 0;
    /**
     * Set in onCreate. onPause, onDestroy and the menu methods all use it without a null check.
     */
    public GameView game;
    public GestureDetector gestureDetector;
    public SignInHelper signInHelper;
    /**
     * Stays null until setupAds creates it, so it is still null on small screens or when ads are
     * not allowed; onDestroy checks for this.
     */
    public AdView adView = null;

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onPause() {
        super.onPause();
        // A save happens only while game.animating is set; otherwise onPause writes nothing here.
        if (game.animating) {
            game.saveGame();
        }
    }

    /**
     * Sign-in state is whatever GoogleAccounts.getSignedInAccount returns for this context at the
     * time of the call.
     */
    public final boolean isSignedIn() {
        return (GoogleAccounts.getSignedInAccount(this) != null);
    }

    public final void submitScore() {
        // startSignIn only launches an activity for result, so the second check does not wait for
        // it; onActivityResult calls submitScore again when the sign-in answer arrives.
        if (!isSignedIn()) {
            startSignIn();
        }
        if (isSignedIn()) {
            // landscapeLayout selects which leaderboard string is used, and every leaderboard call
            // in this class makes the same choice.
            if (game.landscapeLayout) {
                TaskClient client = NewGameListener.clientFor(this, GoogleAccounts.getSignedInAccount(this));
                ApiRequestBuilder builder = ApiRequestBuilder.builder();
                // Fetches the player's score from the landscape leaderboard; the portrait branch
                // sends the same methodKey, 6633, with the portrait string.
                builder.call = new PlayerScoreCall(getString(R.string.leaderboard_scoresl));
                builder.methodKey = 6633;
                SignInTask task = client.doRequest(0, builder.build());

                SignInHandler handler = new SignInHandler(this);
                ListenerQueue listenerQueue = task.listenerQueue;
                MainThreadExecutor executor = MainExecutors.MAIN;
                // The cast to ResultCallback picks which TaskListener constructor is used;
                // onResume casts the same handler type to SignInCallback.
                TaskListener listener = new TaskListener(executor, (ResultCallback) handler);
                listenerQueue.add(listener);
                // The result listener goes into both the task's queue and this activity's
                // ListenerRegistry, while the failure listener below goes only into the queue.
                ListenerRegistry.of(this).add(listener);
                task.notifyListeners();
                // IndexedCallback numbers tell call sites apart: 4 and 5 here, 2 and 3 in the
                // leaderboard menu item, 17 in onCreate.
                IndexedCallback failureHandler = new IndexedCallback(4);
                listenerQueue.add(new TaskListener(executor, failureHandler));

                // notifyListeners runs a second time so the failure listener, which was queued
                // after the first call, is also reached.
                task.notifyListeners();
            } else {
                TaskClient client = NewGameListener.clientFor(this, GoogleAccounts.getSignedInAccount(this));
                ApiRequestBuilder builder = ApiRequestBuilder.builder();
                builder.call = new PlayerScoreCall(getString(R.string.leaderboard_scoresp));
                builder.methodKey = 6633;
                SignInTask task = client.doRequest(0, builder.build());

                // Portrait scores get a ModeResultHandler in mode 0, while landscape uses
                // SignInHandler; the leaderboard menu uses mode 1.
                ModeResultHandler handler = new ModeResultHandler(this, 0);
                ListenerQueue listenerQueue = task.listenerQueue;
                MainThreadExecutor executor = MainExecutors.MAIN;
                TaskListener listener = new TaskListener(executor, handler);
                listenerQueue.add(listener);
                ListenerRegistry.of(this).add(listener);
                task.notifyListeners();
                IndexedCallback failureHandler = new IndexedCallback(5);
                listenerQueue.add(new TaskListener(executor, failureHandler));

                task.notifyListeners();
            }
        }
    }

    public final void setupAds() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The AdView is created only on screens at least 320 by 370 pixels; for example, 1080x2340
        // qualifies, but 240x320 leaves adView null, so no ad is loaded.
        if ((dm.widthPixels >= 320) && (dm.heightPixels >= 370)) {
            if (adView == null) {
                adView = new AdView(this);
                adView.setAdSize(AdBannerSize.STANDARD);
                AdUnitConfig config = adView.adUnitConfig;
                // Throws rather than replace an ad unit ID already on the config.
                if (config.adUnitId != null) {
                    throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
                }
                config.adUnitId = "ca-app-pub-0000000000000000/0000000000";
                LinearLayout layout = findViewById(R.id.linearLayout);
                layout.addView(adView);
            }
        }
        // A load request is sent on every call while an AdView exists, including one created on an
        // earlier call.
        if (adView != null) {
            AdRequestBuilder builder = new AdRequestBuilder(0);
            adView.loadAd(new AdLoadRequest(builder));
        }
    }

    public final void startSignIn() {
        // Builds a sign-in intent from the client's signInMode and launches it. The answer comes
        // back through onActivityResult, not from this method.
        SignInClient signInClient = GoogleAccounts.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN);
        ClientOptions options = signInClient.options;
        Context context = signInClient.context;
        // signInMode 0 is rejected. Mode 3 uses the fallback intent with the APPAUTH action, mode
        // 4 uses the plain intent, and any other mode uses the NO_IMPL action.
        int mode = signInClient.signInMode();
        if (mode == 0) {
            throw null;
        }
        Intent intent;
        if (mode == 3) {
            GoogleSignInOptions signInOptions = (GoogleSignInOptions) options;
            SignInIntents.LOG.debug("getFallbackSignInIntent()");
            intent = SignInIntents.createIntent(context, signInOptions);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        } else if (mode == 4) {
            intent = SignInIntents.createIntent(context, (GoogleSignInOptions) options);
        } else {
            GoogleSignInOptions signInOptions = (GoogleSignInOptions) options;
            SignInIntents.LOG.debug("getNoImplementationSignInIntent()");
            intent = SignInIntents.createIntent(context, signInOptions);
            intent.setAction("com.google.android.gms.auth.NO_IMPL");
        }
        // 9001 is the request code that onActivityResult checks for.
        startActivityForResult(intent, 9001);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // The gesture detector sees each touch first, and an event it consumes is not passed on to
        // the views.
        return gestureDetector.onTouchEvent(event) || super.dispatchTouchEvent(event);
    }

    /**
     * Sends a score to the landscape leaderboard in request mode 1 and attaches no listener, so
     * the result is not observed.
     */
    public final void submitLocalScore(int score) {
        if (!isSignedIn()) {
            startSignIn();
        }
        if (isSignedIn()) {
            ApiRequestBuilder b = ApiRequestBuilder.builder();
            b.call = new SubmitScoreCall(getString(R.string.leaderboard_scoresl), score);
            b.methodKey = 6637;
            NewGameListener.clientFor(this, GoogleAccounts.getSignedInAccount(this)).doRequest(1, b.build());
        }
    }

    /**
     * The portrait version of submitLocalScore; it differs only in the leaderboard string.
     */
    public final void submitPlayScore(int score) {
        if (!isSignedIn()) {
            startSignIn();
        }
        if (isSignedIn()) {
            ApiRequestBuilder b = ApiRequestBuilder.builder();
            b.call = new SubmitScoreCall(getString(R.string.leaderboard_scoresp), score);
            b.methodKey = 6637;
            NewGameListener.clientFor(this, GoogleAccounts.getSignedInAccount(this)).doRequest(1, b.build());
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode,
                                 Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are passed to super only.
        if (requestCode == 9001) {
            Status status = Status.RESULT_INTERNAL_ERROR;
            // Example: a returned account gives RESULT_SUCCESS, code 0, and leads to a retry,
            // while missing data leaves RESULT_INTERNAL_ERROR, code 8, and ends the flow.
            SignInOutcome result;
            // Without result data, the outcome has no account and carries RESULT_INTERNAL_ERROR.
            if (data == null) {
                result = new SignInOutcome(null, status);

            } else {
                // The status and account are read from the extras by these fixed keys.
                Status status2 = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount googleSignInAccount = data.getParcelableExtra("googleSignInAccount");
                if (googleSignInAccount != null) {
                    // A present account wins: the outcome uses RESULT_SUCCESS whatever status
                    // extra came with it.
                    result = new SignInOutcome(googleSignInAccount, Status.RESULT_SUCCESS);

                } else {
                    // A status from the intent is used only when no account came back. If neither
                    // is present, Status.RESULT_INTERNAL_ERROR stays.
                    if (status2 != null) {
                        status = status2;
                    }
                    result = new SignInOutcome(null, status);

                }
            }
            // Only a status code of zero or below leads back into submitScore. Any other
            // outcome ends here with no retry.
            if (result.status.statusCode <= 0) {
                submitScore();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        int api = Build.VERSION.SDK_INT;
        // Edge-to-edge handling runs only from API 35 up.
        if (api >= 35) {
            // start of edge-to-edge
            Window window = getWindow();
            View decorView = window.getDecorView();
            if (api >= 30) {
                // Passing false lets the content draw behind the system bars, and the helper below
                // then applies status and navigation bar handling.
                WindowCompatApi30.setFitsSystemWindows(window, false);
            } else {
                WindowCompatLegacy.setFitsSystemWindows(window, false);
            }
            SystemBarsHelper helper;
            if (api >= 30) {
                helper = new WindowInsetsHelperApi30(window);
            } else if (api >= 26) {
                helper = new WindowInsetsHelperApi26(window, decorView);
            } else {
                helper = new WindowInsetsHelper(window, decorView);
            }
            helper.applyStatusBars();
            helper.applyNavigationBars();
            // end of edge-to-edge
        }

        // Create the GameView and add it to the layout of this Activity
        game = new GameView(this);
        LinearLayout layout = findViewById(R.id.linearLayout);
        layout.addView(game);
        IndexedCallback failureHandler = new IndexedCallback(17);
        // The helper is stored in the field before use because onCreate checks canRequestAds on it
        // further down.
        SignInHelper helper = CoreComponent.from(this).provider.get();
        signInHelper = helper;
        BreakerHolder holder = new BreakerHolder(this);
        BubbleLog bubbleLog = new BubbleLog();
        // requestPending is set under helper.lock before the LoadTask is queued, so the flag is
        // already set when the background task starts.
        synchronized (helper.lock) {
            helper.requestPending = true;
        }
        CoreComponent component = helper.component;
        // The LoadTask gets the activity, failure handler 17, the holder and the log, and runs on
        // the component's background executor, not on the UI thread.
        LoadTask loadTask = new LoadTask(component, this, failureHandler, holder, bubbleLog, 4, false);
        component.backgroundExecutor.execute(loadTask);
        // Built after the load is queued; dispatchTouchEvent uses it for every touch, so touches
        // before this point would hit a null detector.
        gestureDetector = new GestureDetector(this,
                new SoundToggleListener(this));

        // Ads are set up only if signInHelper.canRequestAds(). Otherwise adView stays null and
        // onDestroy skips it.
        if (signInHelper.canRequestAds()) {
            setupAds();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 0, 1 and 2 must match the cases in onOptionsItemSelected and the findItem calls
        // in onPrepareOptionsMenu.
        menu.add(0, 0, 0, "Leaderboard");

        // Each title names the action a tap would take: while the flag is 0, it offers "On".
        if (game.animationEnabled == 0) {
            menu.add(0, 1, 0, "Flashing On");
        } else {
            menu.add(0, 1, 0, "Flashing Off");
        }
        if (game.soundEnabled == 0) {
            menu.add(0, 2, 0, "Sound On");
        } else {
            menu.add(0, 2, 0, "Sound Off");
        }
        return true;
    }

    @Override
    public final void onDestroy() {
        // Errors from destroying the ad are swallowed so that the sound players are still
        // released.
        try {
            if (adView != null) {
                adView.destroy();
            }
        } catch (Exception ignored) {
        }
        MediaPlayer large = game.soundLarge;
        MediaPlayer medium = game.soundMedium;
        MediaPlayer small = game.soundSmall;

        // A single try covers all three players, so an exception from one skips the stop and
        // release calls after it.
        try {
            small.stop();
            small.release();
            medium.stop();
            medium.release();
            large.stop();
            large.release();
        } catch (Exception ignored) {
        }
        // The parent onDestroy runs last, after the ad and sounds have been released.
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 0:
                // Opens the leaderboard UI for the current layout with methodKey 6631 and a
                // ModeResultHandler in mode 1, after the same sign-in check as submitScore.
                if (game.landscapeLayout) {
                    if (!isSignedIn()) {
                        startSignIn();
                    }
                    if (isSignedIn()) {
                        ApiRequestBuilder b = ApiRequestBuilder.builder();
                        b.call = new LeaderboardIntentCall(getString(R.string.leaderboard_scoresl), 0);
                        b.methodKey = 6631;
                        SignInTask task = NewGameListener.clientFor(this, GoogleAccounts.getSignedInAccount(this)).doRequest(0, b.build());

                        ModeResultHandler callback = new ModeResultHandler(this, 1);
                        MainThreadExecutor executor = MainExecutors.MAIN;
                        // addListener attaches the handler, and unlike submitScore nothing is put
                        // into ListenerRegistry here.
                        task.addListener(executor, callback);

                        IndexedCallback failureHandler = new IndexedCallback(2);
                        task.listenerQueue.add(new TaskListener(executor, failureHandler));

                        task.notifyListeners();
                    }
                } else {
                    if (!isSignedIn()) {
                        startSignIn();
                    }
                    if (isSignedIn()) {
                        ApiRequestBuilder b = ApiRequestBuilder.builder();
                        b.call = new LeaderboardIntentCall(getString(R.string.leaderboard_scoresp), 0);
                        b.methodKey = 6631;
                        SignInTask task = NewGameListener.clientFor(this, GoogleAccounts.getSignedInAccount(this)).doRequest(0, b.build());

                        ModeResultHandler handler = new ModeResultHandler(this, 1);
                        MainThreadExecutor executor = MainExecutors.MAIN;
                        task.addListener(executor, handler);

                        IndexedCallback failureHandler = new IndexedCallback(3);
                        task.listenerQueue.add(new TaskListener(executor, failureHandler));

                        task.notifyListeners();
                    }
                }
                return true;
            case 1:
                // Toggles between 0 and 1; any nonzero value becomes 0.
                if (game.animationEnabled == 0) {
                    game.animationEnabled = 1;
                } else {
                    game.animationEnabled = 0;
                }
                return true;
            case 2:
                if (game.soundEnabled == 0) {
                    game.soundEnabled = 1;
                } else {
                    game.soundEnabled = 0;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Titles are refreshed every time the menu is shown, so they follow toggles made through
        // onOptionsItemSelected.
        if (game.animationEnabled == 0) {
            menu.findItem(1).setTitle("Flashing On");
        } else {
            menu.findItem(1).setTitle("Flashing Off");
        }
        if (game.soundEnabled == 0) {
            menu.findItem(2).setTitle("Sound On");
        } else {
            menu.findItem(2).setTitle("Sound Off");
        }
        // Without an action bar, a closed options panel opens again only once its menu has been
        // invalidated; an invalidation asked for while one runs is dropped, so this does not loop.
        invalidateOptionsMenu();

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Makes a silent sign-in attempt on each resume: it reuses an eligible saved sign-in,
        // fails at once in fallback mode 3, or queues a network call.
        SignInClient signInClient = GoogleAccounts.getClient(this, GoogleSignInOptions.DEFAULT_SIGN_IN);
        ApiClient apiClient = signInClient.apiClient;
        Context context = signInClient.context;
        GoogleSignInOptions options = (GoogleSignInOptions) signInClient.options;
        OptionalResult pendingResult;
        boolean fallback = signInClient.signInMode() == 3;

        DebugLog log = SignInIntents.LOG;
        log.debug("silentSignIn()");
        log.debug("getEligibleSavedSignInResult()");
        // Null options throw here, before the cache is read.
        Checks.checkNotNull(options);
        SavedSignInCache cache = SavedSignInCache.getInstance(context);
        GoogleSignInOptions savedOptions;
        // savedOptions is read under the cache's monitor; the account itself is read later,
        // outside that lock.
        synchronized (cache) {
            savedOptions = cache.savedOptions;
        }
        // A saved sign-in is only reused when it was made with compatible options and has not expired
        SignInOutcome signInResult = null;
        if (savedOptions != null) {
            Account savedAccount = savedOptions.account;
            Account requestedAccount = options.account;
            // The saved options qualify only when they name the same account (two nulls count as a
            // match) and no server auth code is requested. If an ID token is requested, the saved
            // options must also have requested one, for an equal server client id. The saved scopes
            // must also include every requested scope.
            if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount)) && !options.serverAuthCodeRequested
                    && ((!options.idTokenRequested || savedOptions.idTokenRequested && Checks.equal(options.serverClientId, savedOptions.serverClientId))
                    && new HashSet<>(savedOptions.scopes).containsAll(new HashSet<>(options.scopes)))) {
                GoogleSignInAccount account = SavedSignInCache.getInstance(context).getSavedAccount();
                // Example: with expirationTimeSecs 10000, a current time of 9699 s is reused but
                // 9700 s is not, since a 300 s margin is required.
                if (account != null && System.currentTimeMillis() / 1000L < account.expirationTimeSecs - 300L) {
                    signInResult = new SignInOutcome(account, Status.RESULT_SUCCESS);
                }
            }
        }
        if (signInResult != null) {
            log.debug("Eligible saved sign in result found");
            BasePendingResult result = new ResolvedResult(apiClient, 0);
            result.setResult(signInResult);
            pendingResult = new OptionalResult(result);
        } else if (fallback) {
            // Fallback mode answers at once with status code 4 and no account, without contacting
            // the service.
            Status status = new Status(4, null, null, null);
            SignInOutcome failedResult = new SignInOutcome(null, status);
            BasePendingResult result = new ResolvedResult(apiClient, 0);
            result.setResult(failedResult);
            pendingResult = new OptionalResult(result);
        } else {
            log.debug("trySilentSignIn()");
            // Otherwise a SilentSignInCall is queued on the api client's dispatcher, and its
            // result arrives later.
            SilentSignInCall apiMethodImpl = new SilentSignInCall(apiClient, context, options);
            apiClient.dispatcher.enqueue(0, apiMethodImpl);

            pendingResult = new OptionalResult(apiMethodImpl);
        }
        ResultConverter converter = SignInClient.resultConverter;
        TaskSource taskCompletionSource = new TaskSource();
        // The bridge listens for the pending result's status, converts it with resultConverter and
        // completes taskCompletionSource, so all three branches end in the same SignInTask.
        ResultTaskBridge bridge = new ResultTaskBridge(pendingResult, taskCompletionSource, converter);
        pendingResult.result.addStatusListener(bridge);
        SignInTask task = taskCompletionSource.task;

        // The SignInHandler listener is added to the task and to this activity's registry, and
        // then notifyListeners runs.
        SignInHandler handler = new SignInHandler(this);
        TaskListener listener = new TaskListener(MainExecutors.MAIN, (SignInCallback) handler);
        task.listenerQueue.add(listener);
        ListenerRegistry.of(this).add(listener);
        task.notifyListeners();
    }
}
