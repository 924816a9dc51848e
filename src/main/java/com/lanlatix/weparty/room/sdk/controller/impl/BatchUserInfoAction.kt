/*
 * Suspend action that fetches user info for a fixed set of user ids in one batch call and returns
 * the map keyed by id.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.common.base.Result2
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.data.UserAttr
import com.lanlatix.weparty.module.profile.data.UserInfo
import kotlinx.coroutines.CoroutineScope

/**
 * 批量请求用户信息Action
 */
internal class BatchUserInfoAction(private val onMicUidSet: Set<Long>) : suspend CoroutineScope.() -> Result2<Map<Long, UserInfo>> {

    override suspend fun invoke(scope: CoroutineScope): Result2<Map<Long, UserInfo>> {
        // Only the Basic attribute set is requested for each id.
        return ProfileModule.fetchUserInfoMap(onMicUidSet, true, setOf(UserAttr.Basic))
    }
}
