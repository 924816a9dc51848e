package redpackethttp

import app.common.base.Result2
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
import http.PostRequest
import http.RequestBody

/**
 * The room red packet API: send, grab, the room's queue, one packet's grab records and the room's
 * history.
 */
interface RedPacketHttpService {

    @PostRequest("redpacket/sendRedPacket")
    suspend fun sendRedPacket(@RequestBody req: SendRedPacketReq): Result2<SocketResponse<SendRedPacketRes>>

    @PostRequest("redpacket/grabRedPacket")
    suspend fun grabRedPacket(@RequestBody req: GrabRedPacketReq): Result2<SocketResponse<GrabRedPacketRes>>

    @PostRequest("redpacket/getRoomRedPacket")
    suspend fun fetchRoomRedPackets(@RequestBody req: GetRoomRedPacketReq): Result2<SocketResponse<GetRoomRedPacketRes>>

    @PostRequest("redpacket/getRedPacketGrabRecord")
    suspend fun fetchGrabRecords(@RequestBody req: GetRedPacketGrabRecordReq): Result2<SocketResponse<GetRedPacketGrabRecordRes>>

    @PostRequest("redpacket/getRedPacketHistory")
    suspend fun fetchHistoryRedPackets(@RequestBody req: GetRedPacketHistoryReq): Result2<SocketResponse<GetRedPacketHistoryRes>>
}
