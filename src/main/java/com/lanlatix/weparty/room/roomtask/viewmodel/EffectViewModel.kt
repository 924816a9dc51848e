package com.lanlatix.weparty.room.roomtask.viewmodel

import com.lanlatix.frame.mvvm.livedata.SingleEventLiveData
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.roomtask.viewmodel.VapcEffectInfo
import com.lanlatix.weparty.module.roomtask.viewmodel.VapcEffectViewModel

/**
 * The Aladdin lamp's effect in the room: which video the lamp plays follows the lamp's status
 * (1: coins wait to be taken, 2: a finished task waits, else idle). The videos are the ones the
 * room-task manager caches ahead; one not cached yet (or the idle lamp) gives null, the idle image.
 */
class EffectViewModel : VapcEffectViewModel() {

    val aladdinEffectLiveData = SingleEventLiveData<VapcEffectInfo?>()

    private var aladdinStatus: Int? = null

    /**
     * Only a change of status reloads the effect, so the lamp keeps playing across coin updates.
     */
    fun checkAndSetAladdinEffect(status: Int?) {
        if (status == aladdinStatus && aladdinEffectLiveData.value != null) return
        aladdinStatus = status
        val path = when (status) {
            1 -> UNCLAIMED_EFFECT
            2 -> DRAW_LOTTERY_EFFECT
            else -> null
        }
        if (path == null) {
            bindLiveValue(aladdinEffectLiveData, null)
            return
        }
        checkAndDownloadEffect(App.instance.ossService.getUrl(path), aladdinEffectLiveData)
    }

    companion object {
        private const val UNCLAIMED_EFFECT = "/room_task/aladdin/unclaimed.mp4"
        private const val DRAW_LOTTERY_EFFECT = "/room_task/aladdin/draw_lottery.mp4"
    }
}
