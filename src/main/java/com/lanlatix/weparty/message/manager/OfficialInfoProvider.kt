/*
 * Each call builds a new default UserInfo with uid 0. Its avatar is the string that
 * StringResources returns for the common_official_ic resource id.
 */
package com.lanlatix.weparty.message.manager

import resource.ResourceUtils as StringResources
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.profile.data.UserInfo

internal object OfficialInfoProvider : () -> UserInfo {
    override fun invoke(): UserInfo = run {
        val iconUrl = StringResources.getString(R.drawable.common_official_ic).toString()
        UserInfo.createDefaultUser(uid = 0, avatar = iconUrl)
    }
}
