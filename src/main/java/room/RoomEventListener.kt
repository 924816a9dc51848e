/*
 * Callbacks a room frame state receives for events sent and received, name updates and minimize
 * requests.
 */
package room

import app.common.base.DownloadError
import com.lanlatix.frame.frame.FrameState
import app.referrer.ReferrerDetails2

interface RoomEventListener: FrameState {
    fun onRoomEventReceived(eventDTO: DownloadError)
    fun onRoomEventSent(eventDTO: DownloadError)

    fun onRoomNameUpdate(newName: String)

    fun onMinimizeRoom(extraData: ReferrerDetails2)
}
