package app.bubbles;

import com.norralix.bubblebreaker.BubbleBreaker;

/**
 * Holds one BubbleBreaker reference, fixed at construction and never reassigned.
 */
public final class BreakerHolder {
    public final BubbleBreaker breaker;
    public BreakerHolder(BubbleBreaker breaker) { this.breaker = breaker; }

    // Called on the main thread once the consent information is updated; goes on to the form step.
    public final void onConsentInfoUpdated() {
        breaker.signInHelper.loadConsentForm(new LoggingHandler(breaker));
    }
}
