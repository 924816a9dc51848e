/*
 * Describes one activity tool entry in a room as an immutable value built entirely from its
 * constructor. The content check and equals test the same six properties, so the two always agree
 * on whether a pair of entries match.
 */
package room.playcenter.item

import com.lanlatix.weparty.room.playcenter.data.RoomActivityToolType
import room.notify.ContentComparable

class RoomActivityToolEntrance(
    val type: RoomActivityToolType, val activityId: Long, val name: String, val icon: String,val enable:Boolean, val jumpUrl: String?
) : ContentComparable {

    override fun areContentsTheSame(newItem: ContentComparable): Boolean {
        // An item of any other class fails the as? cast and is reported as different content
        // instead of throwing.
        val oth = newItem as? RoomActivityToolEntrance ?: return false
        return type == oth.type && name == oth.name && icon == oth.icon && activityId == oth.activityId && jumpUrl == oth.jumpUrl&&enable == oth.enable
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomActivityToolEntrance) return false

        if (type != other.type) return false
        if (activityId != other.activityId) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (enable != other.enable) return false
        if (jumpUrl != other.jumpUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + activityId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + icon.hashCode()
        result = 31 * result + enable.hashCode()
        // A null jumpUrl adds 0, so entries without a link hash consistently and still match each
        // other.
        result = 31 * result + (jumpUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RoomActivityToolEntrance(type=$type, activityId=$activityId, name=$name, icon=$icon, enable=$enable, jumpUrl=$jumpUrl)"
    }

}
