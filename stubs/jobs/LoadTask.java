// Stand-in for the consent information update of Google's consent library, run on the background
// executor. Consent is required for debug geography 1 (EEA) only; no server is asked.
package jobs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.bubbles.BreakerHolder;
import app.bubbles.BubbleLog;

import core.CoreComponent;
import core.SignInHelper;

import handlers.IndexedCallback;

import logging.LogEntry;

public final class LoadTask implements Runnable {
    private final CoreComponent component;
    private final Activity activity;
    private final IndexedCallback failureHandler;
    private final BreakerHolder holder;
    private final BubbleLog errorLog;
    private final int debugGeography;

    /**
     * The underAgeOfConsent argument is neither stored nor used, unlike the consent library, where
     * the under-age tag is part of the request parameters.
     */
    public LoadTask(CoreComponent component, Activity activity, IndexedCallback failureHandler, BreakerHolder holder,
                    BubbleLog errorLog, int debugGeography, boolean underAgeOfConsent) {
        this.component = component;
        this.activity = activity;
        this.failureHandler = failureHandler;
        this.holder = holder;
        this.errorLog = errorLog;
        this.debugGeography = debugGeography;
    }

    @Override
    public final void run() {
        SignInHelper helper = component.provider.get();
        Runnable outcome;
        if (activity.isFinishing()) {
            IllegalStateException failure = new IllegalStateException("The activity is finishing");
            outcome = () -> {
                errorLog.logEntry(new LogEntry(1, failure.getMessage()));
                failureHandler.onFailure(failure);
            };
        } else {
            helper.update(debugGeography == 1);
            outcome = holder::onConsentInfoUpdated;
        }
        synchronized (helper.lock) {
            helper.requestPending = false;
        }
        new Handler(Looper.getMainLooper()).post(outcome);
    }
}
