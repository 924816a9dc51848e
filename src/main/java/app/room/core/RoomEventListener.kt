/*
 * Receives room events by string type with DownloadError data, and failures as text.
 */
package app.room.core

import app.common.base.DownloadError

/**
 * 房间事件监听器
 */
interface RoomEventListener {
    fun onEvent(eventType: String, eventData: DownloadError)
    fun onFailure(error: String)
}
