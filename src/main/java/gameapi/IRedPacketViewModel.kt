package gameapi

import androidx.lifecycle.MutableLiveData
import app.common.base.Result2
import app.game.model.RedPacketGrabNotify
import com.lanlatix.frame.mvvm.livedata.DefaultGatedLiveData
import com.lanlatix.weparty.module.game.data.GrabDialogDismissResult
import com.lanlatix.weparty.module.room.data.RedPacketInfo

/**
 * The room's red packets (GameModule.getGameConfig): the queue pushed by the server, the queue
 * pulled on entering, grab dialog dismissals and grab notifies.
 */
interface IRedPacketViewModel {
    /** The room's red packet queue as the server pushes it. */
    val redPacketList: MutableLiveData<List<RedPacketInfo>>

    /** A grab dialog went away: red packet id and whether it was opened. */
    val grabDialogDismiss: DefaultGatedLiveData<Pair<String, GrabDialogDismissResult>>

    /** The queue pulled by [pullRoomRedPacketQueue]. */
    val roomRedPacketQueue: MutableLiveData<Result2<List<RedPacketInfo>>>

    /** Someone grabbed a red packet in the room. */
    val notification: DefaultGatedLiveData<RedPacketGrabNotify>

    fun pullRoomRedPacketQueue(roomId: Long)
}
