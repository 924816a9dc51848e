/*
 * Builds today's guard box state from three concurrent requests: the box config, today's box and
 * the user's current guard box. If the config or today request fails, null is posted. Otherwise
 * the owner's profile is added, the rewards are wrapped for display, and the guard box is attached
 * only when it is today's box. The result is kept in todayState and posted to stateLiveData.
 */
package com.lanlatix.weparty.brilelio.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.weparty.App
import com.lanlatix.weparty.brilelio.manager.brileLioManager
import com.lanlatix.weparty.module.profile.ProfileModule
import game.PelriTiaNormalItemData
import game.PelriTiaTopItemData
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.common.base.Result2 as Rlt
import app.roombox.api.RoomBoxApi

class TodayBrileLioViewModel : BaseViewModel() {
    /**
     * Last built state; a failed load posts null to stateLiveData but leaves this at its previous
     * value.
     */
    var todayState: TodayBrileLioInfo? = null
    val stateLiveData = MutableLiveData<TodayBrileLioInfo?>()

    // 服务
    private val brileLioHttpService by lazy {
        App.instance.networkService.create(RoomBoxApi::class.java)
    }

    // 加载今日守护宝箱
    fun loadTodayBrileLio() {
        viewModelScope.launch {
            val treasureConfigDef = async { brileLioManager.loadBrileLioConfig(true) }
            val todayDef = async { brileLioHttpService.getTodayRoomBoxInfo(true) }
            val currentGuardDef = async { brileLioHttpService.getMyGuardBoxInfo() }
            // All three are awaited before any check, so a failed config load still waits for both
            // requests.
            val always = treasureConfigDef.await()
            val today = todayDef.await()
            val currentBox = currentGuardDef.await()
            if (!always) {
                setLiveValue(stateLiveData, null, true)
                return@launch
            }
            if (today !is Rlt.Success) {
                setLiveValue(stateLiveData, null, true)
                return@launch
            }
            val todayData = today.data.data
            // local time
            todayData?.receiveTime = System.currentTimeMillis()
            // Owner lookup runs after the other requests; a failed fetch leaves ownerUserInfo null
            // instead of aborting.
            if (todayData != null) {
                val uid = todayData.uid
                val owner = ProfileModule.fetchUserInfo(uid)
                todayData.ownerUserInfo = if (owner is Rlt.Success) owner.data else null
            }

            // 第一个奖励用置顶样式，其余用普通样式
            val rewardList = todayData?.rewards?.mapIndexed { index, itemData ->
                if (index == 0) PelriTiaTopItemData(itemData) else PelriTiaNormalItemData(itemData)
            }
            // Kept only when the ids match: a guard box with id 7 against today's id 9 gives null.
            val currentBoxData = (if (currentBox is Rlt.Success) currentBox.data?.data else null)?.takeIf {
                it.id == todayData?.id
            }
            todayState = TodayBrileLioInfo(
                todayData = todayData,
                rewardItems = rewardList,
                currentGuardingInfo = currentBoxData
            )
            setLiveValue(stateLiveData, todayState, true)
        }
    }
}
