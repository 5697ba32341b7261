// Stand-in for the consent helper of Google's consent library. The consent status is kept in
// SharedPreferences, so the next start knows it; Google's consent form can't be shown here, so
// nothing grants consent.
package core;

import android.content.Context;
import android.content.SharedPreferences;

import app.bubbles.LoggingHandler;

import logging.LogEntry;

public final class SignInHelper {
    static final int NOT_REQUIRED = 1;
    static final int REQUIRED = 2;
    static final int OBTAINED = 3;
    public final Object lock = new Object();
    public boolean requestPending;
    public final CoreComponent component;
    private final SharedPreferences preferences;

    SignInHelper(CoreComponent component) {
        this.component = component;
        this.preferences = component.context.getSharedPreferences("core.consent", Context.MODE_PRIVATE);
    }

    private int status() {
        return preferences.getInt("status", 0);
    }

    // Whether ads may be requested: consent obtained, or not required.
    public final boolean canRequestAds() {
        int status = status();
        return status == NOT_REQUIRED || status == OBTAINED;
    }

    // Stores the updated status; consent already given stays given.
    public final void update(boolean required) {
        int status = !required ? NOT_REQUIRED : status() == OBTAINED ? OBTAINED : REQUIRED;
        preferences.edit().putInt("status", status).commit();
    }

    // The consent form step: nothing to show unless consent is still required.
    public final void loadConsentForm(LoggingHandler handler) {
        if (status() == REQUIRED) {
            handler.logEntry(new LogEntry(3, "The consent form can't be shown here"));
        } else {
            handler.logEntry(null);
        }
    }
}
