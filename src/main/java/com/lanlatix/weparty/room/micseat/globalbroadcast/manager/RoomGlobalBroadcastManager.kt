/*
 * Keeps a per-account map of global broadcast on/off switches, keyed by the current account uid,
 * stored locally as a JSON string. createBroadCastCacheMap parses the stored JSON, builds a fresh
 * item list, copies saved enabled flags onto it by itemId and replaces the current user's entry.
 * The query methods read those flags and fall back to true when the map, the user's entry or the
 * item is missing. saveData writes the whole map back, and clear drops it so the next
 * getRoomGlobalBroadcastData rebuilds it.
 */
package com.lanlatix.weparty.room.micseat.globalbroadcast.manager

import android.util.ArrayMap
import applog.AppLog
import room.broadcast.RoomBroadcastData
import room.broadcast.RoomBroadcastItem
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.account.AccountModule
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.game.LuckyGameType
import com.lanlatix.weparty.module.game.getTitleResId
import com.lanlatix.weparty.module.room.data.RoomNotifyType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.datasource.local.RoomGlobalBroadcastLocalService
import com.lanlatix.weparty.room.micseat.globalbroadcast.data.RoomGlobalBroadcastEnum
import com.google.gson.reflect.TypeToken
import app.game.model.GameShowConfig
import kotlinx.coroutines.launch
import applog.ConsoleLogger
import resource.getString

class RoomGlobalBroadcastManager : BaseFrame<FrameState>(), GlobalBroadcastManager {

    /**
     * Null until createBroadCastCacheMap finishes, and again after clear; entries for other uids
     * are kept.
     */
    private var broadcastCacheMap: ArrayMap<Long, RoomBroadcastData>? = null

    override fun clear() {
        // 清空数据
        broadcastCacheMap  = null
    }

    override fun initRoomGlobalBroadcastData() {
        // Runs without waiting, so queries made before the rebuild completes get the default of
        // true.
        launch {
            createBroadCastCacheMap()
        }
    }

    override suspend fun getRoomGlobalBroadcastData(): RoomBroadcastData {
        // 如果已经获取过，直接返回对应数据
        broadcastCacheMap?.get(AccountModule.uid)?.let {
            return it
        }
        // Reached when there is no map yet or no entry for this uid; the rebuild always stores an
        // entry for the current uid.
        createBroadCastCacheMap()
        return broadcastCacheMap?.get(AccountModule.uid) ?: run {
            RoomBroadcastData() // 没有数据时，构建一个空的数据
        }
    }

    override fun saveData() {
        // 缓存数据到本地
        launch {
            // Serializes every uid's data, not just the current user's; a null or empty result
            // leaves the stored value unchanged.
            val jsonStr = broadcastCacheMap.toJson2()
            if (!jsonStr.isNullOrEmpty()) {
                RoomGlobalBroadcastLocalService.userGlobalBroadcastCache = jsonStr
            }
        }
    }

    override fun isBroadcastEnabled(key: String): Boolean {
        if (key == RoomNotifyType.SendGift.uri) {
            return isGlobalBroadcastEnabled(RoomGlobalBroadcastEnum.SEND_GIFT)
        }
        // Only keys equal to some lucky game's notify uri are looked up; the item id uses the same
        // prefix as fillDefaultRoomGlobalBroadcastList, e.g. type 3 gives "luck_broadcast_key3".
        if (key in LuckyGameType.allTypes().map { g -> g.roomNotifyType?.uri }) {
            LuckyGameType.fromNotifyType(RoomNotifyType.fromUri(key))?.let {
                val decorKey = "luck_broadcast_key${it.type}"
                broadcastCacheMap?.get(AccountModule.uid)
                    ?.getEnabledById(decorKey)?.let { e -> return e }
            }
        }
        // Unknown keys, and lucky games with no cached item, count as enabled.
        return true
    }

    fun isGlobalBroadcastEnabled(roomGlobalBroadcastEnum: RoomGlobalBroadcastEnum): Boolean {
        // Built the same way as in fillDefaultRoomGlobalBroadcastList so the ids match.
        val key = "room_global_broadcast_key${roomGlobalBroadcastEnum.id}"
        return broadcastCacheMap?.get(AccountModule.uid)?.getEnabledById(key)
            ?: true // 如果缓存取不到数据，默认为开启广播
    }

    override fun isBroadcastVisible(): Boolean {
        // 1级宝箱广播是否开启
        return isGlobalBroadcastEnabled(RoomGlobalBroadcastEnum.LEVEL1_TREASURE)
    }

    override fun isBroadcastRunning(): Boolean {
        // 2级宝箱广播是否开启
        return isGlobalBroadcastEnabled(RoomGlobalBroadcastEnum.LEVEL2_TREASURE)
    }

    override fun isBroadcastLocked(): Boolean {
        // 2级火箭广播是否开启
        return isGlobalBroadcastEnabled(RoomGlobalBroadcastEnum.LEVEL2_ROCKET)
    }

    override fun isBroadcastPaused(): Boolean {
        // 1级火箭广播是否开启
        return isGlobalBroadcastEnabled(RoomGlobalBroadcastEnum.LEVEL1_ROCKET)
    }

    override fun canShowBroadcast(): Boolean {
        // CAR_TREASURE 广播是否开启
        return isGlobalBroadcastEnabled(RoomGlobalBroadcastEnum.CAR_TREASURE)
    }

    suspend fun createBroadCastCacheMap() {
        // 初始化Map
        var map = with(RoomGlobalBroadcastLocalService.userGlobalBroadcastCache) {
            // A parse failure is logged and treated like no cache, and a null parse result also
            // falls back to an empty ArrayMap.
            try {
                return@with gson.fromJson<ArrayMap<Long, RoomBroadcastData>?>(
                    this,
                    object : TypeToken<ArrayMap<Long, RoomBroadcastData>>() {}.type
                )
            } catch (e: Exception) {
                // 可能会解析异常，捕捉不影响逻辑
                val logger = if (AppLog.consoleConfig != null) ConsoleLogger() else AppLog.defaultLogger
                logger.e("tag_gson", "froJsonErrorNull, e:$e", null)
                return@with null
            }
        } ?: ArrayMap()
        // 初始化广播列表数据
        val broadcastList = fillDefaultRoomGlobalBroadcastList()
        // 获取缓存中的数据,需要刷新enabled
        map[AccountModule.uid]?.broadcasts?.associate { b ->
            Pair(b.itemId, b.enabled)
        }?.let { map ->
            broadcastList.forEach { b ->
                map[b.itemId]?.let {
                    // Saved flags apply only to items still in the new list; items no longer
                    // listed lose their saved flag, and new items keep their default.
                    b.enabled = it
                }
            }
        }
        // Replaces the current user's entry with the rebuilt list, leaving other uids untouched.
        map[AccountModule.uid] = RoomBroadcastData(broadcastList)
        broadcastCacheMap = map
    }

    suspend fun fillDefaultRoomGlobalBroadcastList(): List<RoomBroadcastItem> {
        // 取出默认的广播配置列表
        val defaultList =
            RoomGlobalBroadcastEnum.entries.map { rgbe ->
                val key = "room_global_broadcast_key${rgbe.id}"
                RoomBroadcastItem(key, rgbe.textRes.getString())
            }
        val map = GameModule.loadAllDecorItems()
        val decorKeyList = mutableMapOf<Any?, GameShowConfig>().also {
            map.forEach { e ->
                if (e.value.show) {
                    it[e.key] = e.value
                }
            }
        }
        // 加载装饰物配置中展示的幸运游戏广播
        val decorList = LuckyGameType.typeList().sortedWith(LuckyGameTypeComparator())
            .filter { it.decorType in decorKeyList }.map {
                val itemId = "luck_broadcast_key${it.type}"
                // The generic broadcast title is filled with the game's title, chosen using the
                // shown config's subConfigType.
                val title = R.string.room_common_broadcast.getString(getTitleResId(it, decorKeyList[it.decorType]?.subConfigType).getString())
                RoomBroadcastItem(itemId, title)
            }
        // Lucky-game items come first, in comparator order, then one item per enum entry.
        return decorList + defaultList
    }

}
