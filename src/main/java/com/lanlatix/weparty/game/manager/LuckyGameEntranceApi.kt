/*
 * Contract for refreshing the lucky-game entrance and launching a game by type.
 */
package com.lanlatix.weparty.game.manager

import com.lanlatix.weparty.module.game.LuckyGameType

interface LuckyGameEntranceApi {
    fun refreshEntrance()
    fun startLuckyGame(type: LuckyGameType?, map: Map<String, String>?)
}
