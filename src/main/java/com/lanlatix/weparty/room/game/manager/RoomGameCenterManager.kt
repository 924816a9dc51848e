/*
 * Builds the room game panel's list of lucky-game entries from display configs loaded by
 * GameModule, and passes it to RoomGameCenterObserver listeners. refreshGameData first notifies
 * with the list built from the cached configs. It then reloads the configs, at most once per 30
 * minutes unless the cache yields nothing, and notifies again when notify is set. decorGameDataMap
 * and lastRefreshTime form the shared cache, and clear resets both together.
 */
package com.lanlatix.weparty.room.game.manager

import app.game.model.GameShowConfig
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.weparty.module.account.AccountListener
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.LuckyGameType
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.room.playcenter.data.GamePanelLuckyGameTitle
import com.lanlatix.weparty.room.playcenter.data.LuckyGameCenterEntrance
import com.lanlatix.weparty.room.playcenter.data.RoomGameCenterData
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.ResourceUtils

class RoomGameCenterManager : BaseFrame<RoomGameCenterObserver>(), RoomGameCenterApi, AccountListener {

    /**
     * Time of the last config reload in epoch milliseconds; 0 means never loaded, so the next
     * refresh reloads.
     */
    private var lastRefreshTime: Long = 0

    // 游戏外显配置数据
    private var decorGameDataMap: Map<DecorType, GameShowConfig> = mapOf()

    override fun clear() {
        lastRefreshTime = 0
        decorGameDataMap = mapOf()
    }

    override fun refreshGameData(notify: Boolean) {
        getRoomGameData(notify, false)
    }

    private fun getRoomGameData(notify: Boolean, forceNet: Boolean) {
        launch {
            // Built on dispatcher from the cached configs, so observers get the current list at
            // once, before any reload.
            val dataList = withContext(dispatcher) { copyRoomGameDataList() }
            if (notify && dataList.isNotEmpty()) {
                dispatch { it.onGameDataListChanged(dataList) }
            }
            // Stops when not forced, under 30 minutes have passed and the cache gives entries;
            // e.g. reloaded at minute 0, a call at minute 20 stops here, while one at minute 31
            // continues. An empty list always continues.
            if (!forceNet && System.currentTimeMillis() - lastRefreshTime < TimeUnit.MINUTES.toMillis(30) && dataList.isNotEmpty()) {
                return@launch
            }
            // Replaces the whole cache before stamping the time; the second notify is sent even
            // when the new list is empty.
            decorGameDataMap = GameModule.loadAllDecorItems()
            lastRefreshTime = System.currentTimeMillis()
            val newDataList = withContext(dispatcher) { copyRoomGameDataList() }
            if (notify) {
                dispatch { it.onGameDataListChanged(newDataList) }
            }
        }
    }

    /**
     * Returns a title followed by one entry per shown lucky game type, or an empty list when none
     * is shown; e.g. two shown types give [title, entry, entry].
     */
    private fun copyRoomGameDataList(): List<RoomGameCenterData> {
        val dataList = mutableListOf<RoomGameCenterData>()
        val gameDataList = mutableListOf<RoomGameCenterData>()
        // Keeps LuckyGameType declaration order and drops types whose config is missing or not
        // marked show.
        val luckyGameCenterDataList = LuckyGameType.entries.asSequence().sortedBy { it.ordinal }.filter { type ->
            decorGameDataMap[type.decorType]?.show == true
        }.map {
            val subConfigType = decorGameDataMap[it.decorType]?.subConfigType
            // The third argument marks the entry as new only when RoomLocalService says so for
            // that type.
            LuckyGameCenterEntrance(it, subConfigType, decorGameDataMap[it.decorType]?.show == true && RoomLocalService.shouldShowLuckyGameNew(it))
        }
        gameDataList.addAll(luckyGameCenterDataList)
        if (gameDataList.isNotEmpty()) {
            dataList.add(0, GamePanelLuckyGameTitle(ResourceUtils.getString(R.string.room_play_lucky_game)))
            dataList.addAll(gameDataList)
        }
        return dataList
    }

    override fun onLoginFailed() {
    }

    override fun onKickedOut(verifyCode: String) {
    }
}
