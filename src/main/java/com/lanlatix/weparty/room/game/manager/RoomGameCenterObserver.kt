/*
 * Listener that receives each rebuilt room game panel list from RoomGameCenterManager.
 */
package com.lanlatix.weparty.room.game.manager

import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.room.playcenter.data.RoomGameCenterData

interface RoomGameCenterObserver : FrameState {

    fun onGameDataListChanged(dataList: List<RoomGameCenterData>)
}
