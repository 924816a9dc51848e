/*
 * Holds one static linked list, created when the class loads, as a process-wide queue.
 */
package monitor.cpu;

import java.util.HashMap;
import java.util.LinkedList;

public final class PendingQueueHolder {
    public static final LinkedList pendingQueue;

    static {
        new HashMap<>();
        pendingQueue = new LinkedList<>();
    }
}
