/*
 * Delegates to MedalModule.fetchUserMedals for the given user and returns the resulting medal list
 * as is, without filtering.
 */
package com.lanlatix.weparty.operation.invite.viewmodel

import com.lanlatix.weparty.module.medal.MedalModule
import com.lanlatix.weparty.module.profile.data.UserInfo
import medal.MedalInfo

 internal suspend fun BigSupportInviteViewModel.fetchMedalListDef(userInfo: UserInfo): List<MedalInfo> {
        return MedalModule.fetchUserMedals(userInfo)
    }
