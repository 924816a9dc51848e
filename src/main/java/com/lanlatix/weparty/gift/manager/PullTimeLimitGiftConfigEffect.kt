/*
 * Refreshes one room's time-limited gift table from the global room config. On success with
 * entries, each JSON entry is parsed, tagged with the room id, and keyed by gift id. An empty
 * config or a failed request removes the room's entry instead.
 */
package com.lanlatix.weparty.gift.manager

import app.common.base.Result2 as Result
import com.lanlatix.frame.data.json.fromJsonClass
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.module.room.RoomModule
import com.lanlatix.weparty.module.room.data.GlobalRoomConfig
import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import room.notify.GlobalRoomConfigReq

private suspend inline fun GiftManager.pullTimeLimitGiftConfigEffect(roomId: Long){
    when (val res = RoomModule.getGlobalRoomConfig(GlobalRoomConfigReq(roomId, listOf(GlobalRoomConfig.GLOBAL_ROOM_LIMIT_TIME_GIFT.value)))) {
        is Result.Success -> {
            val values = res.value.data?.configs?.get(GlobalConfigType.GLOBAL_ROOM_LIMIT_TIME_GIFT.value)
            if (!values.isNullOrEmpty()) {
                // Entries that fail to parse are dropped by mapNotNull. If two entries share a
                // gift id, for example gift 7 twice, toMap keeps the later one.
                limitTimeGifts[roomId] = values.mapNotNull { fromJsonClass(RoomLimitTimeGiftData::class.java, it)?.apply { this.roomId = roomId } }.map { it.giftId to it }.toMap(mutableMapOf())
            } else {
                limitTimeGifts.remove(roomId)
            }
        }
        is Result.Failed -> {
            // A failed request also clears the room, so an earlier list is not kept.
            limitTimeGifts.remove(roomId)
        }
    }
}
