/*
 * Wraps a user's extra profile info; the diff matches entries by uid and leaves content equality
 * to the DiffItem default.
 */
package profile.adapter

import com.lanlatix.weparty.module.profile.data.UserInfo

data class ProfileMoreInfoData(var userInfo: UserInfo) : ProfileDiffItem {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileMoreInfoData && userInfo.uid == newItem.userInfo.uid
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        return super.areContentsTheSame(newItem)
    }

}
