/*
 * Contract for reporting foreground state and process name, and for registering Listener
 * callbacks.
 */
package app.foreground;

public interface ForegroundWatcher {
    boolean isForeground();
    String getProcessName();
    void registerListener(Listener listener);
}
