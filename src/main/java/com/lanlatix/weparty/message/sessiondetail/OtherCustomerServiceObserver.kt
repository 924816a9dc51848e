/*
 * Shows the online-status view, marked online only when the value is true. Both false and null
 * show offline.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.core.view.isVisible
import com.lanlatix.weparty.module.profile.view.OnlineStatus

private class OtherCustomerServiceObserver(private val activity: SessionDetailActivity) : Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        activity.binding.onlineStatus.isVisible = true
        activity.binding.onlineStatus.setOnlineStatus(if (p1 == true) OnlineStatus.ONLINE else OnlineStatus.OFFLINE)
    }
}
