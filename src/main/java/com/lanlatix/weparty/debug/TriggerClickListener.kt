/*
 * Clicks the cancel button, then posts a LogoutKillProcessRunnable to run later on its queue.
 */
package com.lanlatix.weparty.debug

import android.view.View

class TriggerClickListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.getBinding().cancelButton.performClick()
        activity.getBinding().cancelButton.post(LogoutKillProcessRunnable())
    }
}
