/*
 * Recharge-package entrance identified only by its icon URL: instances with equal icons are equal
 * and hash alike, whatever their entrance type.
 */
package app.game.entrance

import com.lanlatix.weparty.room.game.data.GameEntranceType

/**
 * 充值礼包类
 *
 */
class RechargePackageEntrance(val icon: String, type: GameEntranceType) :
    GameEntrance(icon, type) {
    /**
     * 图标url
     */

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RechargePackageEntrance) return false
        return icon == other.icon
    }

    override fun hashCode(): Int {
        // Matches equals, which also uses the icon alone.
        return icon.hashCode()
    }

    override fun toString(): String {
        return "RechargePackageEntrance(icon=$icon)"
    }
}
