/*
 * Shared static holders: a key set, a concurrent CommonConfig deque and a timeout of ten seconds
 * by default.
 */
package app.lifecycle;

import java.util.HashSet;
import java.util.concurrent.ConcurrentLinkedDeque;

public final class TrackingRegistry {

    public static final HashSet<String> keys = new HashSet<>(32);
    public static final ConcurrentLinkedDeque<CommonConfig> queue = new ConcurrentLinkedDeque<>();
    public static long timeoutMillis = 10000L;
}
