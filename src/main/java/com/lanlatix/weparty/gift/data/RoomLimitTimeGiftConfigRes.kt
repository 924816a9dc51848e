package com.lanlatix.weparty.gift.data

import com.lanlatix.weparty.module.room.data.RoomLimitTimeGiftData
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * The room's time-limited gifts, as GiftManager.pullTimeLimitGiftConfig reads them.
 */
data class RoomLimitTimeGiftConfigRes(
    @GsonNullable @SerializedName("restGiftConfigs") val restGiftConfigs: List<RoomLimitTimeGiftData>? = null
)
