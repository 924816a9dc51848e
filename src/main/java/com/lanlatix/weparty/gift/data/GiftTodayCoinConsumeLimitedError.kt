package com.lanlatix.weparty.gift.data

import resource.ResourceUtils
import com.lanlatix.weparty.gift.export.R

/**
 * 今日赠送金币已达上限
 */
class GiftTodayCoinConsumeLimitedError : RoomJoinResult.Failure(
    ResourceUtils.getString(R.string.gift_today_coins_cunsume_limited)
)
