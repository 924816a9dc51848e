package app.room.core

import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import app.common.base.Result2
import app.room.listener2.TextEventListener
import roommodel.RoomSend

/**
 * 房间功能操作。
 */
interface RoomSessionActions<L : TextEventListener> : RoomStateListener<L> {
    /**
     * flag changes how occupancy is judged for the seat.
     */
    fun isSeatOccupied(seatIndex: Int, flag: Boolean): Boolean
    suspend fun sendRoomMessage(message: RoomSend): Result2<Boolean>
    /**
     * extra is sent along with the seat request as a String.
     */
    suspend fun requestMicSeat(micIndex: Int, extra: String): Result2<Boolean>
    suspend fun leaveMicSeat(): Result2<Boolean>
    suspend fun handleMicRequest(uid: Long): Result2<Boolean>
    suspend fun toggleSpeaker(enabled: Boolean): Result2<Boolean>
    suspend fun unmuteUser(micIndex: Int, uid: Long): Result2<Boolean>
    /**
     * swap tells whether the given seats are exchanged instead of updated one by one.
     */
    suspend fun batchUpdateMics(mics: List<MicIndex>, swap: Boolean): Result2<Boolean>
    fun notifyMicTimeout(uid: Long)
}
