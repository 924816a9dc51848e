/*
 * Loads the invited user's couple and friend showcase by passing that user's uid to
 * fetchCoupleShowcase.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.module.couple.data.CoupleAndFriendInfo
import com.lanlatix.weparty.module.profile.data.UserInfo
import app.common.base.Result2

internal suspend fun CoupleManager.fetchOthersShowcase(inviteUserInfo: UserInfo): Result2<CoupleAndFriendInfo?> {
    return fetchCoupleShowcase(uid = inviteUserInfo.uid)
}
