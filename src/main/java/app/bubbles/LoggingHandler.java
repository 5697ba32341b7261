package app.bubbles;

import android.util.Log;

import com.norralix.bubblebreaker.BubbleBreaker;

import logging.LogEntry;

public final class LoggingHandler {
    public final BubbleBreaker breaker;
    public LoggingHandler(BubbleBreaker breaker) { this.breaker = breaker; }

    public final void logEntry(LogEntry entry) {
        // A null entry skips logging but still reaches the ads check below.
        if (entry != null) {
            Log.w("BB", entry.category + ": " + entry.message);
        }

        BubbleBreaker b = this.breaker;
        // Ads are set up only while consent allows ads to be requested.
        if (b.signInHelper.canRequestAds()) b.setupAds();
    }
}
