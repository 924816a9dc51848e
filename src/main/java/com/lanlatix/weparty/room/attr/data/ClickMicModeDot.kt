/*
 * Shows a dot while the stored mic-mode-clicked flag is unset; a click saves the flag and posts a
 * false event to clear it.
 */
package com.lanlatix.weparty.room.attr.data

import com.lanlatix.frame.dot.Dot
import com.lanlatix.frame.dot.DotEvent
import com.lanlatix.weparty.room.datasource.local.RoomLocalService
import kotlinx.coroutines.launch

class ClickMicModeDot : Dot(ArrayList(), "ClickMicModeDot") {

    init {
        launch {
            // The event is negated, so it is true only while the entry has never been clicked.
            postDot(DotEvent(!RoomLocalService.micModeStore.isMicModeClicked()))
        }
    }

    fun onMicModeClicked() {
        RoomLocalService.micModeStore.setMicModeClicked(true)
        postDot(DotEvent(false))
    }
}
