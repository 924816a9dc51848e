/*
 * Loads the current user's couple and friend showcase, using the uid that ProfileModule gives for
 * self.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.module.couple.data.CoupleAndFriendInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import app.common.base.Result2

internal suspend fun CoupleManager.fetchSelfShowcase(): Result2<CoupleAndFriendInfo?> {
    return fetchCoupleShowcase(uid = ProfileModule.getSelfUid())
}
