package com.lanlatix.weparty.game.manager

import app.common.base.Result2

interface MicGameManager : LuckyGameEntranceApi {
    suspend fun updateCanStart(canStart: Boolean): Result2<Unit>
    /**
     * needPublic is passed along with the results to the implementation.
     */
    suspend fun reportResults(results: List<VictoryBriefInfo>, needPublic: Boolean): Result2<Unit>
    fun dismissBell()
    fun init()
}
