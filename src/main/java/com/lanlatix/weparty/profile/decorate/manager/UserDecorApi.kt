package com.lanlatix.weparty.profile.decorate.manager

import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.module.profile.decorate.data.DecorItem
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import app.common.base.Result2 as Result
import listener.DecorListener

/**
 * Listeners added here receive decor changes for every user; callers must remove them to stop
 * updates.
 */
interface UserDecorApi : FrameListenerRegistry<DecorListener> {
    suspend fun getDecor(uid: Long, decorType: DecorType, refresh: Boolean): Result<DecorItem?>

    /**
     * Each uid in the set maps to its decor, with null where the user has none.
     */
    suspend fun getBatchDecor(uidSet: Set<Long>, decorType: DecorType, refresh: Boolean): Result<Map<Long, DecorItem?>>

    suspend fun getDecorByKey(decorType: DecorType, key: String): Result<DecorItem?>

    fun cacheDecors(uid: Long, decors: Map<Int, String>)

    /** Sets the self user's config of the type to [key]; the decor it stands for. */
    suspend fun updateUserConfig(type: DecorType, key: String): Result<DecorItem>

    /** Sets the self user's uploaded profile covers (urls). */
    suspend fun updateUploadCover(covers: List<String>): Result<DecorItem>
}
