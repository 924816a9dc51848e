/*
 * Callbacks for microphone-seat events: room type, seat index and open or locked status, kicks,
 * single-seat and whole-list or map updates, mode changes with old and new values, and seat
 * operation results. The last two methods have empty default bodies, so implementers override them
 * only when needed.
 */
package app.room.listener2

import room.listener.BaseRoomListener
import com.lanlatix.weparty.module.room.data.MicKickReason
import com.lanlatix.weparty.module.room.data.RoomMicMode
import com.lanlatix.weparty.module.room.sdk.data.MicIndex
import com.lanlatix.weparty.module.room.sdk.data.RoomType
import room.notify.MemberSpeaking
import room.notify.MicSeatInfo
import room.notify.MicSeatOpResult
import room.notify.MicSeatInviteNotify

// 麦位相关事件监听
interface RoomMicListener: BaseRoomListener{
    /**
     * Room type change, passed as the new RoomType only.
     */
    fun onRoomTypeChanged(roomType: RoomType)
    // 麦位索引变化
    fun onMicIndexChanged(index: MicIndex)
    // 麦位状态变化
    fun onMicStatusChanged(isOpen: Boolean, isLocked: Boolean)
    // 麦位用户被踢个信息
    fun onMicKicked(reason: MicKickReason?)
    // 麦位用户变化
    fun onMicSeatChanged(seat: MicSeatInfo?)
    // 麦位列表变化
    fun onMicListChanged(micList: List<MemberSpeaking>)
    // 麦位表变化
    fun onMicMapChanged(micMap: Map<Int, MicSeatInfo>)
    // 房间模式变化
    fun onMicModeChanged(oldMode: RoomMicMode, newMode: RoomMicMode)
    // 麦位事件变化
    fun onMicEventChanged(event: MicSeatOpResult)
    // 麦位用户首次加载
    fun onMicUsersLoaded(users: Map<Long, MicSeatInfo>) {}
    // 被邀请上麦
    fun onInvite(notify: MicSeatInviteNotify) {}
}
