package com.lanlatix.weparty.call.manager

import calldata.JoinCallRequest
import calldata.JoinCallRes
import app.network.model.SocketResponse
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.module.call.data.LeaveCallReason
import app.common.base.Result2

/**
 * Listeners registered here receive call room, channel, microphone and speaker changes.
 */
interface CallManagerApi: FrameListenerRegistry<CallStateListener> {
    // 当前通话状态
    fun enableSpeaker(): Result2.Success<Any>

    // 是否在通话中
    fun isInCall(): Boolean

    /**
     * Returns null when no duration is available.
     */
    fun getCallDuration(): Long?

    // 发起通话请求
    suspend fun joinCall(req: JoinCallRequest): Result2<SocketResponse<JoinCallRes?>>

    // 退出通话中
    suspend fun leaveCall(
        reason: LeaveCallReason,
        isOffline: Boolean
    )

    // 监听通话事件
    fun muteLocalAudio(): Result2<Any>

    // 监听通话耗时
    fun observeElapsedTime(): Result2<Long>

    /**
     * Ends the call only when the manager finds it idle.
     */
    suspend fun rejoinCall(): Result2<Any>
}
