/*
 * Immutable holder for the JSON text of a single log record.
 */
package app.logging3;

public final class LogEntry {
    public final String json;

    public LogEntry(String json) {
        this.json = json;
    }
}
