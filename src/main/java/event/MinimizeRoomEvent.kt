package event

import app.bonus.typed.TypedItem

/**
 * 最小化房间事件定义
 */
class MinimizeRoomEvent : TypedItem {
    override fun getCount(): Int {
        return 2
    }

    /**
     * The type string "minimize_room" identifies this item; getCount always reports 2.
     */
    override fun getType(): String {
        return "minimize_room"
    }
}
