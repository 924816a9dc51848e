/*
 * Lucky-fruit game entrance keyed by its icon URL plus a mutable title; equality, hashing and text
 * form ignore the entrance type.
 */
package app.game.entrance

import com.lanlatix.weparty.room.game.data.GameEntranceType

/**
 * Lucky fruit入口
 *
 */
class LuckyFruitEntrance(val icon: String, type: GameEntranceType) :
    GameEntrance(icon, type) {
    /**
     * 图标url
     */

    /**
     * 标题
     */
    var title: String = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LuckyFruitEntrance) return false
        return icon == other.icon && title == other.title
    }

    override fun hashCode(): Int {
        // Changing title changes this hash, even while the object sits in a hash-based collection.
        return icon.hashCode() * 31 + title.hashCode()
    }

    override fun toString(): String {
        return "LuckyFruitEntrance(icon=$icon, title=$title)"
    }
}
