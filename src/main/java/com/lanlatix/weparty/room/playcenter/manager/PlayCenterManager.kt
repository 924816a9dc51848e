/*
 * Contract for loading a room's play-center list and registering listeners that receive the
 * result.
 */
package com.lanlatix.weparty.room.playcenter.manager

import com.lanlatix.frame.frame.FrameListenerRegistry
import playcenter.PlayCenterListener

interface PlayCenterManager : FrameListenerRegistry<PlayCenterListener> {
    fun fetchPlayCenterData(roomId: Long, force: Boolean)
}
