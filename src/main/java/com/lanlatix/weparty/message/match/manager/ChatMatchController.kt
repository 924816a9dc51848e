/*
 * Defines the contract for the match screen. It covers fetching the config, starting a match that
 * returns a match id, querying or cancelling by that id, and registering view models for
 * remaining-count updates.
 */
package com.lanlatix.weparty.message.match.manager

import app.chat.match.ChatMatchResult
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.weparty.message.match.viewmodel.ChatMatchViewModel
import com.lanlatix.weparty.module.profile.data.Gender

interface ChatMatchController {
    /**
     * In ChatMatchManager, both time getters return zero until getMatchConfig has succeeded.
     */
    fun getMatchStartTime(): Long
    suspend fun requestMatchCandidates(matchId: Long): Result2<SocketResponse<ChatMatchResult>>
    suspend fun requestMatchHistory(matchId: Long): Result2<SocketResponse<Any>>
    suspend fun startMatching(gender: Gender): Result2<Long>
    fun addMatchListener(listener: ChatMatchViewModel)
    fun removeMatchListener(listener: ChatMatchViewModel)
    suspend fun getMatchConfig(): Result2<*>
    fun getMatchEndTime(): Long
}
