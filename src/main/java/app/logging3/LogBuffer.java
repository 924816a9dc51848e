/*
 * Holds a list of pending LogEntry items, which BufferFlushTask drains under the list's lock, plus
 * a volatile flag.
 */
package app.logging3;

import java.util.LinkedList;

public final class LogBuffer {
    public final LinkedList<LogEntry> entries = new LinkedList<>();
    public volatile boolean scheduled = false;
}
