/*
 * Declares the send_gift statistics event. It binds parameters by name for the room, recipient,
 * gift, count, currency type and amount, the location and the result. The enums supply the action
 * and location values.
 */
package com.lanlatix.weparty.gift.stat

import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * The action accepts any ValueProvider, so callers are not limited to the Action enum.
 */
class SendGiftStatEvent(action: ValueProvider) : StatisticsEvent("send_gift") {

    enum class Action(override val value: String, val desc: String) : ValueProvider {
        SEND_GIFT("send_gift", "送礼")
    }

    /**
     * Location codes "1" and "2" tell apart a gift sent from a room user's profile card and one
     * sent from the gift box.
     */
    enum class Location(override val value: String, val desc: String): ValueProvider {
        ROOM_PROFILE("1", "房间用户资料卡"),
        GIFT_BOX("2", "礼物栏")
    }

    override val action: ValueProvider = action
    val roomId = ParamBinding("room_id")
    val toUid = ParamBinding("to_uid")
    val giftId = ParamBinding("gift_id")
    val num = ParamBinding("num")
    val currencyType = ParamBinding("currency_type")
    val currencyCount = ParamBinding("currency_count")
    val location = ParamBinding("location")
    val result = ParamBinding("result")
}
