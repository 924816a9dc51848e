/*
 * Statistics event logged under "room_activity", with the action chosen by the caller.
 */
package com.lanlatix.weparty.room.activity.stat

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class RoomActivityStatEvent(override val action: CommonEventValue.Action) : StatisticsEvent("room_activity") {
    /**
     * Page parameter; its values come from the Page enum's value strings, such as "world_cup".
     */
    val page = ParamBinding("page")

    enum class Page(override val value: String, val desc: String) : ValueProvider {
        WORLD_CUP("world_cup", "世界杯活动组件"),
        ;
    }
}
