package app.room.core

import com.lanlatix.weparty.module.room.data.MicOperate
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.data.RoomMicModeInfo
import com.lanlatix.weparty.module.room.data.RoomUserInfo
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import app.common.base.Result2
import app.room.listener2.RoomMicListener
import room.notify.MicSeatInfo
import room.notify.MicSeatsInfo

/**
 * 房间麦位事件统一处理
 */
interface MicSeatController<L : RoomMicListener> : RoomStateListener<L> {
    suspend fun applyMicOperate(operate: MicOperate, from: MicIndex, target: Long): Result2<Any>
    /**
     * Always returns a MicIndex, even for a user who is not on a mic.
     */
    fun findUserMicIndex(uid: Long): MicIndex
    fun getRoomType(): RoomType
    fun getMicSeat(from: MicIndex): MicSeatInfo
    fun getMicLayout(): RoomMicMode
    fun getDefaultMicMode(): RoomMicMode
    /**
     * Null when the current user holds no seat.
     */
    fun getCurrentMicIndex(): MicIndex?
    fun isUserOnMic(uid: Long): Boolean
    suspend fun updateMicState(withDecor: Boolean, force: Boolean): Result2<Any>
    /**
     * A seat snapshot of a room: withDecor also loads the seat users' infos and decor, withMode
     * applies the snapshot's mic mode and layout. userMap may be null.
     */
    fun onUserMicUpdate(roomId: Long, micInfo: MicSeatsInfo, userMap: Map<Long, RoomUserInfo>?, withDecor: Boolean, withMode: Boolean)
    /**
     * modeMap may be null when the mode change carries no per-mode info.
     */
    fun onMicModeChanged(from: RoomMicMode, to: RoomMicMode, modeMap: Map<String, RoomMicModeInfo>?)

    /**
     * Keyed by seat index.
     */
    fun getMicSeats(): Map<Int, MicSeatInfo>
    fun clearMicSeats()
}
