/*
 * No-op Listener; both the foreground and background callbacks do nothing.
 */
package app.foreground;

public class EmptyListener implements Listener {
    @Override
    public void onForeground() {

    }

    @Override
    public void onBackground() {

    }
}
