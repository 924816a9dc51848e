/*
 * Pairs a user's profile with their level info as one diffable row, keyed by both uids.
 */
package app.level

import app.diff.DiffItem
import app.torbetia.UserLevelInfo
import com.lanlatix.weparty.module.profile.data.UserInfo

data class LevelUserInfoData(
    val userInfo: UserInfo,
    val userLevelInfo: UserLevelInfo
) : DiffItem {

    override fun areItemsTheSame(newItem: Any): Boolean {
        val newData = newItem as? LevelUserInfoData ?: return false
        // Both uids must match; a mismatch in either makes this a different row.
        return newData.userInfo.uid == userInfo.uid && newData.userLevelInfo.uid == userLevelInfo.uid
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        // Data-class equality compares userInfo and userLevelInfo through their own equals.
        return this == newItem
    }

}
