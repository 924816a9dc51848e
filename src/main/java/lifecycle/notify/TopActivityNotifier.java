/*
 * A Runnable that, when run, sends each listener registered on its owner an update. Each update
 * carries the owner's elapsed milliseconds, the timestamp captured at construction and the current
 * top activity class name from ActivityLifeObserver.
 */
package lifecycle.notify;

import listener.TopActivityListener;

import com.bytedance.apm.core.ActivityLifeObserver;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the current top activity class name to every listener of the owner.
 */
public final class TopActivityNotifier implements Runnable {
    public final ViewBindings2 owner;
    public final long timestamp;

    public TopActivityNotifier(ViewBindings2 owner, long timestamp) {
        this.owner = owner;
        // The timestamp is fixed at construction, so every listener receives the same value even
        // if the task runs later.
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        ViewBindings2 owner = this.owner;
        // The cast requires owner.listeners to be a CopyOnWriteArrayList. Its iterator walks a
        // snapshot, so listeners added or removed during the loop cause no
        // ConcurrentModificationException.
        for (TopActivityListener listener : (CopyOnWriteArrayList<TopActivityListener>) owner.listeners) {
            // Read once per listener, so if the top activity changes mid-loop, later listeners can
            // see a different name.
            String topActivityClassName = ActivityLifeObserver.getInstance().getTopActivityClassName();
            listener.onUpdate(owner.elapsedMillis, timestamp, topActivityClassName);
        }
    }
}
