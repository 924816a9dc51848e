/*
 * Declares the red packet operations: a nullable current RedPacketInfo held through a getter and
 * setter, suspend calls that each return a Result2 wrapping a SocketResponse of one response type,
 * and RedPacketListener registration inherited from the registry.
 */
package com.lanlatix.weparty.game.redpacket.manager

import app.common.base.Result2
import app.network.model.SocketResponse
import app.redpacket.data.GetRedPacketGrabRecordRes
import app.redpacket.data.GetRedPacketHistoryRes
import app.redpacket.data.GetRoomRedPacketRes
import app.redpacket.data.GrabRedPacketRes
import app.redpacket.data.SendRedPacketRes
import com.lanlatix.frame.frame.FrameListenerRegistry
import com.lanlatix.weparty.module.game.data.GrabDialogDismissResult
import com.lanlatix.weparty.module.room.data.RedPacketInfo
import listener.RedPacketListener

interface RedPacketApi : FrameListenerRegistry<RedPacketListener> {
 /**
  * The return type is nullable, so callers must handle the case where no red packet info is held.
  */
 fun getRedPacketInfo(): RedPacketInfo?
 fun setRedPacketInfo(redPacketInfo: RedPacketInfo?)
 suspend fun fetchRedPacketStatus(redPacketId: Long, fromJoinMic: String): Result2<SocketResponse<GetRedPacketGrabRecordRes>>
 suspend fun fetchRedPacketList(redPacketId: Long, page: Int, size: Int): Result2<SocketResponse<SendRedPacketRes>>
 suspend fun loadRedPacket(redPacketId: Long): Result2<SocketResponse<GetRedPacketHistoryRes>>
 suspend fun loadRedPacketRanking(redPacketId: Long): Result2<SocketResponse<GetRoomRedPacketRes>>
 /**
  * Takes the same id and fromJoinMic string as fetchRedPacketStatus, but its result carries a
  * GrabRedPacketRes instead of a grab record.
  */
 suspend fun grabRedPacket(redPacketId: Long, fromJoinMic: String): Result2<SocketResponse<GrabRedPacketRes>>
 fun showGrabDismissResult(key: String, dismissResult: GrabDialogDismissResult)
}
