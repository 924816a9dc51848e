package app.game.entrance

import com.lanlatix.weparty.room.game.data.GameEntranceType

/**
 * 虚拟老虎机入口
 *
 */
class SlotEntrance(taskId: String, entrance: GameEntranceType) :
    GameEntrance(taskId, entrance) {
    /**
     * 图标url
     */
    lateinit var icon: String

    /**
     * Only icon decides equality; taskId and type are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotEntrance) return false
        return icon == other.icon
    }

    override fun hashCode(): Int {
        // Reading an unset icon throws, so set it before using this in hashed collections.
        return icon.hashCode()
    }

    override fun toString(): String {
        return "SlotEntrance(icon=$icon)"
    }
}
