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
    suspend fun applyMicOperate(operate: MicOperate, from: MicIndex, target: Long): Result2<Boolean>
    /**
     * Always returns a MicIndex, even for a user who is not on a mic.
     */
    fun findUserMicIndex(uid: Long): MicIndex
    fun getRoomType(): RoomType
    fun getMicSeat(from: MicIndex): MicSeatInfo
    fun getMicMode(): RoomMicMode
    fun getDefaultMicMode(): RoomMicMode
    /**
     * Null when the current user holds no seat.
     */
    fun getCurrentMicIndex(): MicIndex?
    fun isUserOnMic(uid: Long): Boolean
    suspend fun updateMicState(mute: Boolean, lock: Boolean): Result2<Boolean>
    /**
     * notify controls whether listeners hear this update; changed tells whether the seat data
     * differs. userMap may be null.
     */
    fun onUserMicUpdate(uid: Long, micInfo: MicSeatsInfo, userMap: Map<Long, RoomUserInfo>?, notify: Boolean, changed: Boolean)
    /**
     * modeMap may be null when the mode change carries no per-mode info.
     */
    fun onMicModeChanged(from: RoomMicMode, to: RoomMicMode, modeMap: Map<String, RoomMicModeInfo>?)

    /**
     * Keyed by seat index. Returned as a mutable map, so callers can change the seats directly.
     */
    fun getMicSeats(): MutableMap<Int, MicSeatInfo>
    fun clearMicSeats()
}
