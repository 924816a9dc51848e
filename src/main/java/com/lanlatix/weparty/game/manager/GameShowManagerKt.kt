/*
 * Holds one lazily created GameShowManager and exposes it only as MicGameManager.
 */
package com.lanlatix.weparty.game.manager

private val gameShowManager by lazy { GameShowManager() }

fun getGameShowManager(): MicGameManager {
    return gameShowManager
}
