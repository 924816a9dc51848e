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
    // 扬声器开关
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

    // 麦克风静音切换
    fun muteLocalAudio(): Result2<Any>

    // 监听通话耗时
    fun observeElapsedTime(): Result2<Long>

    /**
     * Joins the current call's room again (the media manager's conflict check runs it).
     */
    suspend fun rejoinCall(): Result2<Any>
}
