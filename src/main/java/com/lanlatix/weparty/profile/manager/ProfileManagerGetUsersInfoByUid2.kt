/*
 * Batch form of the single-user lookup: the uid set becomes a list, and the result is a map keyed
 * by uid.
 */
package com.lanlatix.weparty.profile.manager

import app.common.base.Result2
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo

internal suspend fun getUsersInfoByUid(uidSet: Set<Long>, cache: Boolean, attrSet: Set<UserAttr>?): Result2<Map<Long, UserInfo>> {
    return userInfoCacheManager.value.getDataSync(uidSet.toList(), cache, attrSet?.map {
        it.attr
    }?.toSet(), false)
}
