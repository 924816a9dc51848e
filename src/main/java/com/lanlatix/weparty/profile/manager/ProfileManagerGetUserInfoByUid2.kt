/*
 * Loads one user's info by uid through the shared user info cache manager.
 */
package com.lanlatix.weparty.profile.manager

import app.common.base.Result2
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo

internal suspend fun getUserInfoByUid(uid: Long, cache: Boolean, attrSet: Set<UserAttr>?): Result2<UserInfo> {
    // A null attrSet stays null here instead of becoming an empty set.
    return userInfoCacheManager.value.getDataSync(uid, cache, attrSet?.map {
        it.attr
    }?.toSet(), false)
}
