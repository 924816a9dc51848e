package com.lanlatix.weparty.game.manager

import app.game.model.GameShowConfig
import com.lanlatix.weparty.module.profile.decorate.data.DecorType

interface MicGameManager : LuckyGameEntranceApi {
    suspend fun loadAllDecorItems(forceLoad: Boolean): Map<DecorType, GameShowConfig>
    /**
     * forceLoad is passed along with the types to the implementation.
     */
    suspend fun loadDecorItems(types: List<DecorType>, forceLoad: Boolean): Map<DecorType, GameShowConfig>
    fun clearCache()
    fun clearShowCache()
    fun init()
}
