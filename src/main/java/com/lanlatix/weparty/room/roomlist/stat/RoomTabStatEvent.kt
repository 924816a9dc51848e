/*
 * Describes the statistics event named "room_tab_click". Each ParamBinding field holds the key of
 * one reported parameter. The Action given to the constructor becomes the event's action. The
 * nested enums supply coded parameter values through ValueProvider.
 */
package com.lanlatix.weparty.room.roomlist.stat

import com.lanlatix.frame.statistics.CommonEventValue.Action
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

class RoomTabStatEvent(action: Action) : StatisticsEvent("room_tab_click") {

    val pageParam = ParamBinding("page")
    val btnParam = ParamBinding("btn")
    val resultParam = ParamBinding("result")
    val roomIdParam = ParamBinding("room_id")
    val roomNameParam = ParamBinding("room_name")
    val roomListParam = ParamBinding("room_list")
    val roomPositionParam = ParamBinding("room_position")

    override val action = action


    /**
     * Each constant reports its string code as value, and desc carries a readable label next to
     * it.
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
