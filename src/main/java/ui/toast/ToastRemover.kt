/*
 * A Runnable that removes a toast's view from the given WindowManager, and does nothing when that
 * manager is null.
 */
package ui.toast

import android.view.WindowManager
import android.widget.Toast

class ToastRemover(@JvmField val windowManager: WindowManager?, @JvmField val toast: Toast) : Runnable {
    override fun run() {
        windowManager?.removeView(toast.view);
    }
}
