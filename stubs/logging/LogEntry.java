// Stand-in for the error type of Google's consent library: a category and a message.
package logging;

public final class LogEntry {
    public final int category;
    public final String message;

    public LogEntry(int category, String message) {
        this.category = category;
        this.message = message;
    }
}
