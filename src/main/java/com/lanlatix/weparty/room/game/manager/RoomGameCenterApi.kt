/*
 * Registry of game center observers, plus a call to rebuild the game list.
 */
package com.lanlatix.weparty.room.game.manager

import com.lanlatix.frame.frame.FrameListenerRegistry

interface RoomGameCenterApi : FrameListenerRegistry<RoomGameCenterObserver> {

    fun refreshGameData(notify: Boolean)
}
