/*
 * This data class's generated equals, hashCode and copy see only lastUpdateTime. The three rank
 * lists in the body take no part, and copy leaves them null.
 */
package room.notify

import com.lanlatix.weparty.module.profile.data.UserInfo
import java.util.ArrayList

// 页面排行榜数据类
data class RoomListRankData(
    val lastUpdateTime: Long = System.currentTimeMillis()
): DiffItem{
    var rankEntries: ArrayList<List<UserInfo>>? = null
    var rankSnapshots: ArrayList<List<UserInfo>>? = null
    var rankHistory: ArrayList<List<UserInfo>>? = null

    /**
     * Any two instances count as the same item.
     */
    override fun areItemsTheSame(newItem: DiffItem): Boolean {
        return newItem is RoomListRankData
    }

    /**
     * Content counts as unchanged while the timestamps match, even if the lists differ.
     */
    override fun areContentsTheSame(newItem: DiffItem): Boolean {
        val newData = newItem as? RoomListRankData ?: return false
        return lastUpdateTime == newData.lastUpdateTime
    }
}
