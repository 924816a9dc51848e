package listener

import app.room2.RoomUserEnterAttr
import com.lanlatix.frame.frame.FrameState

/**
 * A listener of the enter-effect manager (welnonia): told of each user's enter notify as the
 * server sends it (the enter-effect view model registers itself).
 */
interface DialogClickListener : FrameState {
    fun toggleNotify(notify: RoomUserEnterAttr)
}
