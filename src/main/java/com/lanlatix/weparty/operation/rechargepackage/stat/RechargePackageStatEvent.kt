/*
 * Defines the "first_recharge" statistics event, built from an action, with a "source" parameter
 * filled from Source codes: room activity "1", gift panel "2", wallet coin page "3".
 */
package com.lanlatix.weparty.operation.rechargepackage.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class RechargePackageStatEvent(override val action: CommonEventValue.Action) : StatisticsEvent("first_recharge") {

    /**
     * value is the reported code and desc a readable label.
     */
    enum class Source(override val value: String, val desc: String): ValueProvider {
        // 1-房间活动
        ROOM_OPERATION("1", "房间活动"),

        // 2-礼物面板
        GIFT_PANEL("2", "礼物面板"),

        // 3-钱包金币页
        WALLET_COIN("3", "钱包金币页");
    }

    val sourceParam = ParamBinding("source")

}
