/*
 * Callback interface with one method for foreground and one for background.
 */
package app.foreground;

public interface Listener {
    void onForeground();
    void onBackground();
}
