/*
 * A runnable with an empty run; posting it changes nothing.
 */
package ui.zoom;

public final class PendingResetRunnable implements Runnable {

    @Override
    public final void run() {
    }
}
