/*
 * Process-wide fan-out hub: a lazily created singleton forwards flush and event calls to every hub
 * registered in its listener set.
 */
package app.apm.sysinfo;

import java.util.concurrent.CopyOnWriteArraySet;

public final class CallbackHub {

  public static volatile CallbackHub instance;

  /**
   * Double-checked locking; the volatile field lets other threads see the finished instance
   * without taking the lock.
   */
  public static CallbackHub getInstance() {
    if (instance == null) {
      synchronized (CallbackHub.class) {
        if (instance == null) {
          instance = new CallbackHub();
        }
      }
    }
    return instance;
  }

  /**
   * Entries must be CallbackHub instances, or the cast loops below throw ClassCastException;
   * copy-on-write lets listeners be added during a dispatch without
   * ConcurrentModificationException.
   */
  public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();

  public final void flush() {
    // Registered entries are hubs themselves; the call is forwarded to each of them
    for (CallbackHub listener : (CopyOnWriteArraySet<CallbackHub>) (CopyOnWriteArraySet) listeners) {
      listener.flush();
    }
  }

  public final void notifyEvent(long e, long e2) {
    for (CallbackHub listener : (CopyOnWriteArraySet<CallbackHub>) (CopyOnWriteArraySet) listeners) {
      listener.notifyEvent(e, e2);
    }
  }
}
