package com.lanlatix.weparty.room.micseat.globalbroadcast.manager

import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.frame.frame.FrameState
import room.broadcast.RoomBroadcastData

/**
 * Registers listeners for frame state changes in addition to the broadcast queries below.
 */
interface GlobalBroadcastManager: FrameListenerRegistry<FrameState> {

    /**
     * Starts building the current user's settings from the defaults and the stored flags.
     */
    fun initRoomGlobalBroadcastData()

    /** Suspends while loading; the current user's settings, empty when none could be built. */
    suspend fun getRoomGlobalBroadcastData(): RoomBroadcastData

    /** Stores the settings as they are now (after a switch was flipped). */
    fun saveData()

    fun isBroadcastEnabled(id:String):Boolean

    fun isBroadcastLocked():Boolean

    fun isBroadcastPaused():Boolean

    fun isBroadcastRunning():Boolean

    fun isBroadcastVisible():Boolean

    fun canShowBroadcast():Boolean
}
