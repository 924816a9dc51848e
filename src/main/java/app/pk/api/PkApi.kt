/*
 * Declares suspend HTTP endpoints for room PK: GETs fetch one room's PK info (by room id as a
 * query parameter), the PK records and the PK config, while POSTs invite, cancel and start a PK,
 * each sending a PkRequest as the body. Every call returns a Result2 wrapping a SocketResponse,
 * with nullable info and config payloads and an untyped Any payload for the three POSTs.
 */
package app.pk.api

import com.lanlatix.weparty.module.pk.data.RoomPkInfo
import http.GetRequest
import http.PostRequest
import http.QueryParam
import http.RequestBody
import pkrequest.PkRequest
import app.common.base.Result2
import app.room.pk.RoomPkConfig
import app.network.model.SocketResponse

/**
 * Every method is suspend, so callers must invoke them from a coroutine.
 */
interface PkApi {

    /**
     * 房间PK信息查询
     * @param roomid 房间id
     */
    @GetRequest("pk/getRoomPkInfo")
    suspend fun getRoomPkInfo(@QueryParam("roomid") roomid: Long): Result2<SocketResponse<RoomPkInfo?>>

    /**
     * 房间pk邀请
     */
    @PostRequest("pk/setUpRoomPk")
    suspend fun setUpRoomPk(@RequestBody pkSessionRequest: PkRequest): Result2<SocketResponse<Any>>

    /**
     * 房间pk邀请取消
     */
    @PostRequest("pk/cancelRoomPk")
    suspend fun cancelRoomPk(@RequestBody pkSessionRequest: PkRequest): Result2<SocketResponse<Any>>

    /**
     * 房间pk开始对战
     */
    @PostRequest("pk/startRoomPk")
    suspend fun startRoomPk(@RequestBody pkSessionRequest: PkRequest): Result2<SocketResponse<Any>>

    /**
     * 房间PK记录
     */
    @GetRequest("pk/getRoomPkRecords")
    suspend fun getRoomPkRecords(): Result2<SocketResponse<List<RoomPkInfo>>>

    /**
     * 房间PK配置
     */
    @GetRequest("pk/getRoomPkConfig")
    suspend fun getRoomPkConfig(): Result2<SocketResponse<RoomPkConfig?>>
}
