package listener

import app.game.model.RedPacketGrabNotify
import com.lanlatix.frame.frame.FrameState
import com.lanlatix.weparty.module.game.data.GrabDialogDismissResult
import com.lanlatix.weparty.module.room.data.RedPacketInfo

/**
 * Told by the red packet manager of the room's red packet queue pushed by the server, of a grab
 * dialog going away and of a grab in the room.
 */
interface RedPacketListener : FrameState {
    fun onRedPacketListChanged(packetList: List<RedPacketInfo>)

    fun onGrabDialogDismiss(redPacketId: String, grabDialogDismissResult: GrabDialogDismissResult)

    fun onRedPacketNotify(notify: RedPacketGrabNotify)
}
