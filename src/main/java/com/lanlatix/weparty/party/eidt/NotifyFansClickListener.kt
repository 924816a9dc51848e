/*
 * Flips the notify-fans flag on the loaded config and redraws its indicator; with no config
 * loaded, a tap does nothing.
 */
package com.lanlatix.weparty.party.eidt

import android.view.View

internal class NotifyFansClickListener(private val activity: SelectPartyCoverActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.activityInfo?.configInfo?.let {
            it.notifyFans = !it.notifyFans
            activity.refreshNotifyFans()
        }
    }
}
