/*
 * Represents a real-time play entry in a room, identified by its type and carrying a remaining
 * count plus separate URLs for the loading and loaded states. The content check and equals compare
 * the same four properties, so they agree on whether two entries match.
 */
package room.playcenter.item

import com.lanlatix.weparty.room.playcenter.data.RoomPlayCenterType
import room.notify.ContentComparable

/**
 * 房间实时玩法入口
 */
class RoomPlayCenterEntrance(val type: RoomPlayCenterType) : ContentComparable {

    /**
     * 剩余次数
     */
    val remainTimes: Int = 0

    /**
     * 加载完成后的Url
     */
    val url: String? = null

    /**
     * 加载中的Url
     */
    val loadingUrl:String? =null

    override fun areContentsTheSame(newItem: ContentComparable): Boolean {
        // Items of any other class fail the cast and report different content.
        val oth = newItem as? RoomPlayCenterEntrance ?: return false
        return type == oth.type && remainTimes == oth.remainTimes && url == oth.url && loadingUrl == oth.loadingUrl
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoomPlayCenterEntrance) return false

        if (type != other.type) return false
        if (remainTimes != other.remainTimes) return false
        if (url != other.url) return false
        if (loadingUrl != other.loadingUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + remainTimes
        result = 31 * result + (url?.hashCode() ?: 0)
        // Null URLs add 0 to the hash instead of throwing.
        result = 31 * result + (loadingUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RoomPlayCenterEntrance(type=$type, remainTimes=$remainTimes, url=$url, loadingUrl=$loadingUrl)"
    }

}
