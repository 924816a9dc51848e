/*
 * Sends a close or an error notice to the registered listeners at most once. The first call to
 * notifyClosed or notifyError sets closed under this object's lock. It then drains the listener
 * list under that list's own lock and calls each listener outside both locks. Later calls see
 * closed already set and notify no one.
 */
package app.io;

import app.stream.StreamEvent;

import java.util.ArrayList;

public final class CloseHandler {

    public boolean closed = false;
    public final ArrayList<CloseListener> listeners = new ArrayList<>();

    public final ArrayList drainListeners() {
        synchronized(listeners) {
            // Copying and then clearing lets the callbacks run without the lock held, and no
            // listener can be called twice.
            final ArrayList<CloseListener> resultCopy = new ArrayList<>(listeners);
            listeners.clear();
            return resultCopy;
        }
    }

    public final boolean isClosed() {
        synchronized(this) {
            boolean result = closed;
            return result;
        }
    }

    public final void notifyClosed(StreamEvent closeResult) {
        boolean wasClosed;
        synchronized(this) {
            // isClosed locks the same monitor again, which is allowed because Java monitors are
            // reentrant.
            wasClosed = isClosed();
            if (!wasClosed) {
                closed = true;
            }
        }
        if (!wasClosed) {
            ArrayList<CloseListener> listeners = drainListeners();
            for (final CloseListener cl : listeners) {
                cl.onClosed(closeResult);
            }
        }
    }

    public final void notifyError(StreamEvent closeResult) {
        boolean wasClosed;
        synchronized(this) {
            wasClosed = isClosed();
            if (!wasClosed) {
                closed = true;
            }
        }
        if (!wasClosed) {
            ArrayList<CloseListener> listeners = drainListeners();
            for (final CloseListener cl : listeners) {
                cl.onError(closeResult);
            }
        }
    }
}
