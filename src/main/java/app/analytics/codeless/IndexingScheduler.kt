/*
 * Restarts the owner's indexing timer. It cancels any existing timer, clears the pending task, and
 * starts a new timer that runs the given task at once and then every 1000 ms. Exceptions are
 * logged, and other throwables go to FensaTixHandler.
 */
package app.analytics.codeless

import android.util.Log
import fensatix.FensaTixHandler
import java.util.Timer

class IndexingScheduler(@JvmField val owner: AccountSwitchFragment, @JvmField val indexingTask: AccountSwitchFragment.IndexTask) :
    Runnable {
    override fun run() {
        if (FensaTixHandler.isShielded(AccountSwitchFragment::class.java)) {
            return
        }
        try {
            try {
                val timer = owner.timer
                // Cancelling first keeps an old timer from running indexing alongside the new one.
                timer?.cancel()
                owner.pendingTask = null
                val newTimer = Timer()
                newTimer.scheduleAtFixedRate(indexingTask, 0, 1000L)
                owner.timer = newTimer
            } catch (e: Exception) {
                Log.e(AccountSwitchFragment.TAG, "Error scheduling indexing job", e)
            }
        } catch (th: Throwable) {
            FensaTixHandler.reportCrash(AccountSwitchFragment::class.java, th)
        }
    }
}
