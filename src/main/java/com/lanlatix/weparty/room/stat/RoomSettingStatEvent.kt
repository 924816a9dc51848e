/*
 * Builds and sends "room_setting" statistics events for the room settings page. StatReporter
 * creates a fresh event for each report, fills the room id and owner uid from the current room
 * state, sets the page and the other keys, then calls report. Button clicks use the common click
 * action with a button code, while edit outcomes use one of the Action constants with a result and
 * an error string.
 */
package com.lanlatix.weparty.room.stat

import app.statistics.event.RoomEventBase
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider
import com.lanlatix.weparty.room.sdk.service.roomService

class RoomSettingStatEvent(action: ValueProvider) : RoomEventBase("room_setting") {
    /**
     * The provider is stored as an enum, so passing a ValueProvider that is not an enum constant
     * throws ClassCastException at construction.
     */
    private val actionEnum: Enum<*> = action as Enum<*>
    val btnKey = ParamBinding("btn")
    val pageKey = ParamBinding("page")
    val switchKey = ParamBinding("switch")
    val resultKey = ParamBinding("result")
    val errorKey = ParamBinding("error")

    enum class Action(override val value: String, val desc: String) : ValueProvider {
        EDIT_ROOM_COVER("edit_room_cover", "编辑房间封面"),
        EDIT_ROOM_NAME("edit_room_name", "编辑房间名"),
        EDIT_ROOM_ANNOUNCEMENT("edit_room_announcement", "编辑房间公告")
    }

    /**
     * The value strings, not the constant names, are the codes reported under the btn key.
     */
    enum class Btn(override val value: String, val desc: String) : ValueProvider {
        ROOM_COVER("1", "房间封面"),
        ROOM_NAME("2", "房间名"),
        ROOM_ANNOUNCEMENT("3", "房间公告"),
        ROOM_MUSIC("4", "房间音乐"),
        ROOM_LOCK("5", "锁房"),
        PUBLIC_SCREEN("6", "公屏")
    }

    enum class Page(override val value: String, val desc: String) : ValueProvider {
        ROOM_SETTING("1", "房间设置")
    }

    override val action: ValueProvider get() = actionEnum as ValueProvider

    object StatReporter {

        fun reportBtnClick(btn: Btn) {
            val event = RoomSettingStatEvent(CommonEventValue.Action.BTN_CLICK)
            event.roomIdParam.setValue(roomService.getRoomState().getRoomId())
            // ownerUid is null when the room state has no room info.
            event.ownerIdParam.setValue(roomService.getRoomState().getRoomInfo()?.ownerUid)
            event.btnKey.setValue(btn)
            event.pageKey.setValue(Page.ROOM_SETTING)
            event.switchKey.setValue(CommonEventValue.Switch.OPEN)
            event.report()
        }

        fun reportResult(action: Action, result: CommonEventValue.Result, error: String) {
            val event = RoomSettingStatEvent(action)
            event.roomIdParam.setValue(roomService.getRoomState().getRoomId())
            event.ownerIdParam.setValue(roomService.getRoomState().getRoomInfo()?.ownerUid)
            event.pageKey.setValue(Page.ROOM_SETTING)
            event.resultKey.setValue(result)
            event.errorKey.setValue(error)
            event.report()
        }

    }

}
