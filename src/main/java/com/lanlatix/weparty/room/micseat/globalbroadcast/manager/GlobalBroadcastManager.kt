package com.lanlatix.weparty.room.micseat.globalbroadcast.manager

import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.frame.frame.FrameState

/**
 * Registers listeners for frame state changes in addition to the broadcast queries below.
 */
interface GlobalBroadcastManager: FrameListenerRegistry<FrameState> {

    /**
     * Suspends while loading, and the Boolean reports whether the config was loaded.
     */
    suspend fun loadBroadcastConfig(): Boolean

    fun startBroadcast()

    fun resetBroadcast()

    fun isBroadcastEnabled(id:String):Boolean

    fun isBroadcastLocked():Boolean

    fun isBroadcastPaused():Boolean

    fun isBroadcastRunning():Boolean

    fun isBroadcastVisible():Boolean

    fun canShowBroadcast():Boolean
}
