/*
 * Suspend action that, for a fixed set of user ids, requests decor items of two types in turn and
 * returns only the second result.
 */
package com.lanlatix.weparty.room.sdk.controller.impl

import app.common.base.Result2
import com.lanlatix.weparty.module.profile.ProfileModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import kotlinx.coroutines.CoroutineScope

/**
 * 批量请求装扮信息Action
 */
internal class BatchDecorInfoAction(private val onMicUidSet: Set<Long>) : suspend CoroutineScope.() -> Result2<Map<Long, DecorItem>> {

    override suspend fun invoke(scope: CoroutineScope): Result2<Map<Long, DecorItem>> {
        // This finishes before the voiceprint request starts, and its return value is dropped.
        ProfileModule.fetchUserDecorMap(onMicUidSet, DecorType.AVATAR_FRAME, true)
        return ProfileModule.fetchUserDecorMap(onMicUidSet, DecorType.MIC_VOICEPRINT, true)
    }
}
