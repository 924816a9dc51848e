package profileitem

import com.lanlatix.weparty.module.profile.data.UserInfo
import profile.adapter.ProfileDiffItem

/**
 * The user info row at the top of a profile page.
 */
data class ProfileUserInfoData(var userInfo: UserInfo) : ProfileDiffItem {
    /**
     * Rows are matched by user uid, so one user's info row is rebound rather than replaced.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileUserInfoData && userInfo.uid == newItem.userInfo.uid
    }
}
