/*
 * Declares the gift_box statistics event. Its action comes in through the constructor, and it
 * binds the room_id, btn and page parameters by name. The Page and Btn enums pair each value with
 * a readable description.
 */
package com.lanlatix.weparty.gift.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class GiftBoardOperaStatEvent(action: CommonEventValue.Action) : StatisticsEvent("gift_box") {

    enum class Page(override val value: String, val desc: String): ValueProvider {
        GIFT_BOARD("gift_box", "礼物栏")
    }
    /**
     * Btn values are the numeric strings "1" to "4", one for each control in the gift box.
     */
    enum class Btn(override val value: String, val desc: String): ValueProvider {
        SELECT_USER("1", "礼物栏内送礼对象选择"),
        COINS_BALANCE("2", "礼物栏内余额按钮"),
        SEND_BTN("3", "送礼按钮"),
        SELECT_COUNT("4", "选择数量")
    }

    /**
     * The base action is replaced with the value passed to the constructor.
     */
    override val action: ValueProvider = action
    val roomId = ParamBinding("room_id")
    val btn = ParamBinding("btn")
    val page = ParamBinding("page")
}
