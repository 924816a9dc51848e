/*
 * Diffable list row for one level's gift bag. Rows are matched by level, and a matched row is
 * rebound when its gift list or status differs.
 */
package app.level

import app.diff.DiffItem
import com.lanlatix.weparty.level.data.GiftItemData
import com.lanlatix.weparty.level.data.LevelStatus

/**
 * status is mutable and feeds equals and hashCode, so changing it alters the hash of an item
 * already stored in a hash-based collection.
 */
class LevelBirthdayBagItem(val level: Int,
                           val giftList: MutableList<GiftItemData>, var status: LevelStatus) :
    DiffItem {
    override fun toString(): String {
        return "LevelBirthdayBagListItem(level=$level, giftList=$giftList, status=$status)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LevelBirthdayBagItem) return false

        if (level != other.level) return false
        if (giftList != other.giftList) return false
        return status == other.status
    }

    override fun hashCode(): Int {
        var result = level
        result = 31 * result + giftList.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is LevelBirthdayBagItem && newItem.level == this.level
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return this == newItem
    }
}
