package app.room.core

import com.lanlatix.frame.media.data.RtcType
import com.lanlatix.frame.network.Sendable
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.weparty.module.room.data.WPRoomInfo
import app.common.base.Result2
import app.room.FlowStateInfo
import app.room.JoinRoomReq
import app.room.LeaveRoomReq
import roomlistener.RoomChannelListener
import app.room.model2.RoomInfoUpdateNotify
import roomnotify.RtcEventListener

/**
 * 房间服务回调接口
 */
interface RoomChannelCallback<L : RoomChannelListener> : RoomStateListener<L> {
    /**
     * Being in the room and being joined to the channel are separate states; isChannelJoined can
     * be false while isInRoom is true.
     */
    fun isInRoom(): Boolean
    fun isChannelJoined(): Boolean
    fun getRoomIdFlow(): Result2<Long>
    suspend fun handleChannelLeave(reason: LeaveChannelReason)
    suspend fun fetchChannelStatus(): Result2<Any>
    fun getCurrentChannelId(): Long?
    fun getChannelName(): String?
    suspend fun startMediaSession()
    /**
     * On success the result holds a String produced by the join.
     */
    suspend fun joinMediaChannel(channelName: String, rtcType: RtcType): Result2<String>
    /**
     * Listeners are wrapped in Sendable; removal must pass the matching wrapper.
     */
    fun <T : RtcEventListener> addRtcListener(listener: Sendable<T>)
    fun <T : RtcEventListener> removeRtcListener(listener: Sendable<T>)
    fun isRtcActive(): Boolean
    /**
     * switchRoom tells whether this leave is part of moving to another room.
     */
    suspend fun leaveRoom(reason: LeaveRoomReason, switchRoom: Boolean)
    suspend fun leaveChannel(reason: LeaveChannelReason)
    suspend fun joinChannel(reason: JoinChannelReason): Result2<Any>
    fun getRoomInfo(): WPRoomInfo?
    fun joinChannelWithToken(reason: JoinChannelReason, token: String? = null, listener: RoomEventListener? = null)
    suspend fun onRoomEvent(event: RoomInfoUpdateNotify)
    /**
     * toFrontTopFor is passed through unchanged with the request.
     */
    suspend fun switchRoom(roomInfo: LeaveRoomReq, toFrontTopFor: Boolean):Result2<Boolean>
    suspend fun handleRoomState(event:JoinRoomReq): FlowStateInfo
}
