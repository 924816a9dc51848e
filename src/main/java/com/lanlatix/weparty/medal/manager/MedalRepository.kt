/*
 * Defines medal data access: it loads medals for one user or several users, marks updates, and
 * notifies listeners registered through the frame registry.
 */
package com.lanlatix.weparty.medal.manager

import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.medal.data.MedalData

interface MedalRepository : FrameListenerRegistry<MedalRepository.MedalStateListener> {

    fun prepare()

    fun updateMedalState(uid: Long?, updated: Boolean)

    /**
     * 获取用户勋章
     * @param uid 用户id
     */
    suspend fun fetchMedal(uid: Long): MedalData?

    /**
     * 获取多个用户的勋章
     * @param uids 用户ids
     */
    suspend fun fetchMedals(uids: List<Long>): Map<Long, MedalData>

    /**
     * 勋章更新监听
     */
    interface MedalStateListener: FrameState {
        // Registered listeners receive the updated medal data here.
        fun onMedalUpdated(medal: MedalData)
    }
}
