/*
 * Hands a user's profile to MedalModule and returns its medal result as is.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.profile.data.UserInfo

internal suspend fun BigSupportInviteViewModel.fetchMedalList(userInfo: UserInfo) =
    MedalModule.fetchUserMedals(userInfo)
