/*
 * Wraps one friend's UserInfo as a row item for the invite list.
 */
package com.lanlatix.weparty.family.invite

import com.lanlatix.weparty.module.profile.data.UserInfo

data class InviteFriendBean(
    val userInfo: UserInfo
)
