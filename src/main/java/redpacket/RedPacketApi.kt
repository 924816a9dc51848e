/*
 * Declares suspend POST endpoints for red packets, one per request type. These fetch a room's
 * packets, send a packet, grab one, and fetch grab records or history. Each call sends its request
 * object as the body. Each result comes back as an ApiResult wrapping a SocketResponse of the
 * matching response type. Callers must invoke them from a coroutine.
 */
package redpacket

import http.PostRequest
import http.RequestBody

import app.common.base.ApiResult

import app.network.model.SocketResponse

import app.redpacket.data.GetRedPacketGrabRecordReq
import app.redpacket.data.GetRedPacketGrabRecordRes
import app.redpacket.data.GetRedPacketHistoryReq
import app.redpacket.data.GetRedPacketHistoryRes
import app.redpacket.data.GetRoomRedPacketReq
import app.redpacket.data.GetRoomRedPacketRes
import app.redpacket.data.GrabRedPacketReq
import app.redpacket.data.GrabRedPacketRes
import app.redpacket.data.SendRedPacketReq
import app.redpacket.data.SendRedPacketRes

interface RedPacketApi {
    @PostRequest("redpacket/room_redpackets")
    suspend fun fetchRoomRedPackets(@RequestBody body: GetRoomRedPacketReq): ApiResult<SocketResponse<GetRoomRedPacketRes>>

    @PostRequest("redpacket/send")
    suspend fun sendRedPacket(@RequestBody body: SendRedPacketReq): ApiResult<SocketResponse<SendRedPacketRes>>

    /**
     * Takes a GrabRedPacketReq body and returns a GrabRedPacketRes inside the usual wrappers.
     */
    @PostRequest("redpacket/grab")
    suspend fun grabRedPacket(@RequestBody body: GrabRedPacketReq): ApiResult<SocketResponse<GrabRedPacketRes>>

    @PostRequest("redpacket/grab_records")
    suspend fun fetchGrabRecords(@RequestBody body: GetRedPacketGrabRecordReq): ApiResult<SocketResponse<GetRedPacketGrabRecordRes>>

    /**
     * Posts to a different path from fetchRoomRedPackets and uses separate request and response
     * types.
     */
    @PostRequest("redpacket/history_redpackets")
    suspend fun fetchHistoryRedPackets(@RequestBody body: GetRedPacketHistoryReq): ApiResult<SocketResponse<GetRedPacketHistoryRes>>
}
