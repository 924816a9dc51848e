package com.lanlatix.weparty.room.roomlist.stat

import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * Each parameter below is bound to its event key. Enum constants pass their value string, not the
 * name or desc.
 */
class RoomTabStatEvent(action: Action) : StatisticsEvent("room_tab_click") {

    val pageParam = StatisticsEvent.ParamBinding("page")
    val btnParam = StatisticsEvent.ParamBinding("btn")
    val resultParam = StatisticsEvent.ParamBinding("result")
    val roomIdParam = StatisticsEvent.ParamBinding("room_id")
    val roomNameParam = StatisticsEvent.ParamBinding("room_name")
    val roomListParam = StatisticsEvent.ParamBinding("room_list")
    val roomPositionParam = StatisticsEvent.ParamBinding("room_position")

    override val action = action


    /**
     * Page, Type and Btn share codes, so "1" means follow and "2" means popular in all three. Keep
     * these codes matched when adding entries.
     */
    enum class Page(override val value: String, val desc: String) : ValueProvider {
        FOLLOW("1", "关注"),
        POPULAR("2", "热门"),
        ROOM_TAB("3", "room_tab"),
    }

    enum class Type(override val value: String, val desc: String) : ValueProvider {
        Follow("1", "关注"),
        POPULAR("2", "热门"),
    }

    enum class Btn(override val value: String, val desc: String) : ValueProvider {
        FOLLOW("1", "关注"),
        POPULAR("2", "热门"),
    }
}
