/*
 * Declares the feature's service: loading its configuration, reporting whether invites are enabled
 * and looking up level configs by id, plus registering listeners told of invite changes and guard
 * successes.
 */
package com.lanlatix.weparty.brilelio.manager

import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.frame.frame.FrameState
import game.GuardSuccessNotify
import game.BrileLioConfig
import game.BrileLioLevelConfig

interface BrileLioService : FrameListenerRegistry<BrileLioService.BrileLioListener> {

    suspend fun loadBrileLioConfig(forceNew: Boolean): Boolean

    fun isInviteEnabled(): Boolean

    fun getTreasureById(id: Int): BrileLioLevelConfig?

    interface BrileLioListener : FrameState {
        fun onInviteChanged(config: BrileLioConfig)

        fun onGuardSuccess(notify: GuardSuccessNotify)
    }
}
