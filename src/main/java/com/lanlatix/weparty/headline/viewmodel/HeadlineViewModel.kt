/*
 * Receives global room broadcasts from the headline manager, filters them and publishes the
 * survivors through a gated LiveData for the headline view. It registers with the manager on
 * creation and unregisters in onCleared. Filters drop broadcasts the room module rejects, guard
 * treasure broadcasts by level, and lucky game broadcasts whose decor item is hidden.
 */
package com.lanlatix.weparty.headline.viewmodel

import app.headline.HeadlineActionListener
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.headline.manager.headlineManager
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.LuckyGameType
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import room.notify.GlobalRoomBroadcastNotify
import headline.HeadlineView
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class HeadlineViewModel : BaseViewModel(), HeadlineView, HeadlineActionListener {

    override val notifyLiveData = DefaultGatedLiveData<GlobalRoomBroadcastNotify>()

    init {
        headlineManager.value.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        headlineManager.value.removeListener(this)
    }

    override fun onHeadlineNotify(notify: GlobalRoomBroadcastNotify) {
        // 房间模块不接受的通知不处理
        if (!RoomModule.isRoomJoined(notify.broadcastUri)) return

        // 守护宝箱，按等级过滤
        if (notify.broadcastUri == RoomNotifyType.GUARD_TREASURE_SUCCESS_NOTIFY.uri) {
            val brileLio = notify.roomBoxGlobalNotify
            // Level 1 needs voice enabled and level 2 needs the room owner on mic; a missing box
            // notify or any other level passes.
            if (brileLio?.let {
                    (it.level == 1 && !RoomModule.isVoiceEnabled()) || (it.level == 2 && !RoomModule.isRoomOwnerOnMic())
                } == true) {
                return
            }
        }

        // 幸运游戏，按装饰过滤
        val decorType = LuckyGameType.fromNotifyType(RoomNotifyType.fromUri(notify.broadcastUri))?.decorType
        if (decorType != null) {
            // The decor lookup runs in viewModelScope, so publishing happens later and the
            // synchronous path returns right away.
            this.viewModelScope.launch {
                val decorItem = GameModule.loadAllDecorItems()[decorType]
                if (decorItem?.show == true) {
                    notifyLiveData.bindLiveValue(notify)
                }
            }
            return
        }

        notifyLiveData.bindLiveValue(notify)
    }
}
