/*
 * Defines the contract of the PK manager: config and entry checks, session requests, and local
 * state queries. It extends FrameListenerRegistry so callers can add PkEventCallback listeners.
 */
package com.lanlatix.weparty.pk.manager

import app.pk.callback.PkEventCallback
import app.room.pk.RoomPkConfig
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.module.pk.data.RoomPkInfo
import app.network.model.SocketResponse
import app.common.base.Result2

interface PkManagerService : FrameListenerRegistry<PkEventCallback> {
    suspend fun checkPkEnabled(): Boolean

    suspend fun loadPkConfig(): Result2<SocketResponse<RoomPkConfig?>>

    fun canStartPk(roomId: Long): Boolean

    /**
     * Callers using named arguments through pkManager see these parameter names. PKManager
     * receives them positionally, so duration arrives as bugId and is sent as the request's
     * giftId.
     */
    suspend fun startPk(
        roomId: Long,
        duration: Int?,
        teamCount: Int,
        mode: Int
    ): Result2<SocketResponse<Any>>

    suspend fun fetchRoomPkInfo(roomId: Long): Result2<RoomPkInfo>

    suspend fun fetchPkHistory(): Result2<SocketResponse<List<RoomPkInfo>>>

    fun isInPk(): Boolean

    fun isPkOpen(): Boolean

    fun isPkInRoom(roomId: Long): Boolean

    fun refreshPk()

    fun clearPkState()

    suspend fun endPk(roomId: Long): Result2<SocketResponse<Any>>

    fun cancelPk()

    suspend fun sendPkInvite(roomId: Long): Result2<SocketResponse<Any>>
}
