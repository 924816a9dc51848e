/*
 * Runnable that only calls the static start method of app.ui.base.DialogClickListener.
 */
package app.startup2;

import app.ui.base.DialogClickListener;

public final class StartupTask implements Runnable {
    @Override
    public final void run() {
        DialogClickListener.start();
    }
}
