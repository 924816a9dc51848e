/*
 * Display model for one visitor row: the visit time, user info and a blur flag, a precomputed time
 * label, identity and content checks for list diffing, and value equality.
 */
package visitors.list

import android.text.format.DateUtils
import com.lanlatix.weparty.module.profile.data.UserInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VisitorListItem(val timestamp: Long,val userInfo: UserInfo,val needBlur :Boolean): DiffableItem {

    /**
     * The timestamp is in milliseconds and "today" is judged once at construction; today's visits
     * show only the time, like "14:30", and older ones add the yyyy-MM-dd date.
     */
    val timeText = timestamp.takeIf { DateUtils.isToday(it) }?.let {
        SimpleDateFormat("HH:mm", Locale.ENGLISH).format(Date(it))
    } ?: SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).format(Date(timestamp))

    /**
     * Any two visitor rows count as the same item regardless of uid, so only isContentSame tells
     * them apart.
     */
    override fun isSameItem(newItem: DiffableItem): Boolean  = newItem is VisitorListItem


    /**
     * The content check compares needBlur but ignores the rest of userInfo, so a blur-only change
     * redraws the row.
     */
    override fun isContentSame(newItem: DiffableItem): Boolean {
        return (newItem as? VisitorListItem)?.let { newItem ->
            return userInfo.uid == newItem.userInfo.uid && timestamp == newItem.timestamp && needBlur == newItem.needBlur // timestamp 改变了也要刷新
        } ?: false
    }

    /**
     * Unlike isContentSame, which compares only the uid, this compares the full userInfo.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VisitorListItem) return false
        return userInfo == other.userInfo && timestamp == other.timestamp && needBlur == other.needBlur
    }

    override fun hashCode(): Int = (userInfo.hashCode() * 31 + timestamp.hashCode()) * 31 + needBlur.hashCode()

    override fun toString(): String = "VisitorsListItemData(userInfo=$userInfo, ts=$timestamp, needBlur=$needBlur)"
}
