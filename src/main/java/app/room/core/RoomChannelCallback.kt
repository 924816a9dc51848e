/*
 * Contract of the room service: joining, leaving and switching rooms and channels, fetching
 * channel tokens, registering RTC listeners and reading or updating the joined room's info. It
 * also inherits the state callbacks and listener registration of RoomStateListener. Suspend
 * methods must be called from a coroutine, and most of them answer with a Result2.
 */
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
import app.room.listener2.RoomStateListener as RoomChannelListener
import app.room.model2.RoomInfoUpdateNotify
import room.notify.SvipNotifyPayload

/**
 * 房间服务回调接口
 */
interface RoomChannelCallback<L : RoomChannelListener> : RoomStateListener<L> {
    /**
     * In the room once a join succeeded; isInvisibleJoin tells whether that join was invisible.
     */
    fun isInRoom(): Boolean
    fun isInvisibleJoin(): Boolean
    fun getRoomIdFlow(): Result2<Long>
    suspend fun tryLeaveChannel(reason: LeaveChannelReason)
    suspend fun breakInvisibleJoin(): Result2<Any>
    fun getCurrentChannelId(): Long?
    fun getChannelName(): String?
    suspend fun rejoinRoom(): Result2<Any>
    /**
     * On success the result holds the channel's token for the given engine.
     */
    suspend fun getChannelToken(channelName: String, rtcType: RtcType): Result2<String>
    /**
     * Generic per call, so one callback can hold listeners for different SvipNotifyPayload
     * subtypes.
     */
    fun <T : SvipNotifyPayload> addRtcListener(listener: Sendable<T>)
    fun <T : SvipNotifyPayload> removeRtcListener(listener: Sendable<T>)
    fun isRtcActive(): Boolean
    suspend fun leaveRoom(reason: LeaveRoomReason, switchRoom: Boolean)
    suspend fun leaveChannel(reason: LeaveChannelReason)
    /**
     * Unlike joinChannelWithToken, this suspends and answers with a Result2 rather than reporting
     * through a RoomEventListener.
     */
    suspend fun joinChannel(reason: JoinChannelReason): Result2<Any>
    fun getJoinedRoomInfo(): WPRoomInfo?
    fun joinChannelWithToken(reason: JoinChannelReason, token: String? = null, listener: RoomEventListener? = null)
    suspend fun updateJoinedRoomInfo(info: RoomInfoUpdateNotify)
    /**
     * uiEmpty is passed through unchanged to the leave's flow state (leaveUI).
     */
    suspend fun switchRoom(req: LeaveRoomReq, uiEmpty: Boolean)
    suspend fun joinRoom(req: JoinRoomReq): Result2<Any>
}
