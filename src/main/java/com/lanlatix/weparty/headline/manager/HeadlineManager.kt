/*
 * Turns two kinds of network notifications into headline events for registered
 * HeadlineActionListener instances. Both inner Sendable listeners reject null payloads in offer.
 * The recharge listener wraps its payload in a GlobalRoomBroadcastNotify stamped with the current
 * time and the recharge uri. As a result, both paths end in handleGlobalRoomBroadcastNotify, which
 * launches a coroutine and dispatches onHeadlineNotify.
 */
package com.lanlatix.weparty.headline.manager

import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.Sendable
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import app.headline.HeadlineActionListener
import kotlinx.coroutines.launch
import room.notify.DailyRechargeRewardBroadcastNotify as DailyRechargeRewardNotify
import room.notify.GlobalRoomBroadcastNotify

class HeadlineManager : HeadlineManagerApi, BaseFrame<HeadlineActionListener>() {

    /**
     * Every notify reaches listeners only through this method, whether it arrived directly or was
     * wrapped from a recharge reward.
     */
    fun handleGlobalRoomBroadcastNotify(notify: GlobalRoomBroadcastNotify) {
        launch {
            dispatch { it.onHeadlineNotify(notify) }
        }
    }

    inner class GlobalRoomBroadcastListener : Sendable<GlobalRoomBroadcastNotify> {

        override fun getTag(): String {
            return "GLOBAL_ROOM_BROADCAST"
        }

        override fun offer(data: GlobalRoomBroadcastNotify?): Boolean {
            return data != null
        }

        override fun send(data: GlobalRoomBroadcastNotify) {
            handleGlobalRoomBroadcastNotify(data)
        }
    }

    inner class RechargeRewardListener : Sendable<DailyRechargeRewardNotify> {
        private val uri = RoomNotifyType.DAILY_RECHARGE_REWARD_NOTIFY.uri

        override fun getTag(): String {
            return uri
        }

        override fun offer(data: DailyRechargeRewardNotify?): Boolean {
            return data != null
        }

        override fun send(data: DailyRechargeRewardNotify) {
            // Wrap the recharge reward as a global broadcast so it shares the headline flow
            val notify = GlobalRoomBroadcastNotify(System.currentTimeMillis(), RoomNotifyType.DAILY_RECHARGE_REWARD_NOTIFY.uri)
            // Keeps the original reward on the wrapper so headline listeners can still read its
            // details.
            notify.extraNotify = data
            handleGlobalRoomBroadcastNotify(notify)
        }
    }
}
