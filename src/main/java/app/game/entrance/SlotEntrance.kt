/*
 * Slot-machine entrance whose equality, hash and text form depend only on the icon URL, so the
 * entrance type never tells two instances apart.
 */
package app.game.entrance

import com.lanlatix.weparty.room.game.data.GameEntranceType

/**
 * 虚拟老虎机入口
 *
 */
class SlotEntrance(val icon: String, type: GameEntranceType) :
    GameEntrance(icon, type) {
    /**
     * 图标url
     */

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SlotEntrance) return false
        return icon == other.icon
    }

    override fun hashCode(): Int {
        // Consistent with equals: same icon, same hash.
        return icon.hashCode()
    }

    override fun toString(): String {
        return "SlotEntrance(icon=$icon)"
    }
}
