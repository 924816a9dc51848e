/*
 * Process-wide fan-out hub: a lazily created singleton forwards start and stop timestamps to every
 * hub registered in its listener set.
 */
package app.apm.sysinfo;

import java.util.concurrent.CopyOnWriteArraySet;

public final class TimerHub {

  public static volatile TimerHub instance;

  /**
   * Double-checked locking; the volatile field lets other threads see the finished instance
   * without locking.
   */
  public static TimerHub getInstance() {
    if (instance == null) {
      synchronized (TimerHub.class) {
        if (instance == null) {
          instance = new TimerHub();
        }
      }
    }
    return instance;
  }

  /**
   * Entries must be TimerHub instances, or the cast loops throw ClassCastException; copy-on-write
   * allows changes while a dispatch is running.
   */
  public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();

  public final void notifyStart(long timestamp) {
    // Registered entries are hubs themselves; the call is forwarded to each of them
    for (TimerHub listener : (CopyOnWriteArraySet<TimerHub>) (CopyOnWriteArraySet) listeners) {
      listener.notifyStart(timestamp);
    }
  }

  public final void notifyStop(long timestamp) {
    for (TimerHub listener : (CopyOnWriteArraySet<TimerHub>) (CopyOnWriteArraySet) listeners) {
      listener.notifyStop(timestamp);
    }
  }
}
