/*
 * Creates the HeadlineManager on first access and registers both of its network listeners exactly
 * once.
 */
package com.lanlatix.weparty.headline.manager

import com.lanlatix.weparty.App

val headlineManager = lazy {
    val manager = HeadlineManager()
    App.instance.networkService.addListener(manager.GlobalRoomBroadcastListener())
    App.instance.networkService.addListener(manager.RechargeRewardListener())
    manager
}
