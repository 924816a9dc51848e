/*
 * Named fan-out registries: each key maps to one shared registry that relays events and errors to
 * its listeners.
 */
package app.apm.sysinfo;

import apm.AppHolder;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerRegistry implements AppHolder {

  public static volatile ConcurrentHashMap<String, ListenerRegistry> registries =
        new ConcurrentHashMap<>();

  /**
   * Double-checked creation per key: the lock is taken only when a key is missing, so two threads
   * cannot install different registries for it; a null key throws from ConcurrentHashMap.
   */
  public static ListenerRegistry forKey(String key) {
    ListenerRegistry registry = registries.get(key);
    if (registry == null) {
      synchronized (ListenerRegistry.class) {
        registry = registries.get(key);
        if (registry == null) {
          registry = new ListenerRegistry();
          registries.put(key, registry);
        }
      }
    }
    return registry;
  }

  /**
   * Copy-on-write set: duplicates are ignored, and a dispatch iterates a snapshot taken when the
   * loop begins.
   */
  public final CopyOnWriteArraySet<AppHolder> listeners = new CopyOnWriteArraySet<>();

  @Override
  public final void onEvent(boolean z, String str, String str2, String str3, String str4,
      String str5, String str6) {
    for (AppHolder listener : listeners) {
      listener.onEvent(z, str, str2, str3, str4, str5, str6);
    }
  }

  @Override
  public final void onError(String str, String str2, String str3) {
    for (AppHolder listener : listeners) {
      listener.onError(str, str2, str3);
    }
  }
}
