/*
 * Writes a log entry's category and message as an Android warning tagged BB.
 */
package app.bubbles;

import android.util.Log;

import logging.LogEntry;

public final class BubbleLog {
    public static void logEntry(LogEntry entry) {
        Log.w("BB", entry.category + ": " + entry.message);
    }
}
