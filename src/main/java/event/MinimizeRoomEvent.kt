/*
 * Declares a typed item of type minimize_room with a fixed count of 2.
 */
package event

import app.bonus.typed.TypedItem

/**
 * 最小化房间事件定义
 */
class MinimizeRoomEvent : TypedItem {
    override val count: Int
        get() = 2

    override val type: String
        get() = "minimize_room"
}
