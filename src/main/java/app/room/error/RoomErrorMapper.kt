/*
 * Turns a generic DownloadError into a room-specific error chosen by its server code, taking extra
 * detail from the attached response where that code has one; any unmatched code returns the
 * receiver unchanged.
 */
package app.room.error

import app.common.base.DownloadError
import app.room.model2.CreateRoomRes
import app.room.model2.KickOutRoomRes
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.room.constant.RoomAlreadyCreate
import com.lanlatix.weparty.room.constant.RoomCantKickAntiKickError
import com.lanlatix.weparty.room.constant.RoomMicFullError
import com.lanlatix.weparty.room.constant.RoomMicOnlyPermitInviteError
import com.lanlatix.weparty.room.constant.RoomMicOpenFailForUserMuteError

fun DownloadError.mapError(): DownloadError {
  return when (serverCode) {
    ServerCode.ROOM_ALREADY_CREATE.code -> {
      // The safe cast gives null when data is missing or of another type, so RoomAlreadyCreate
      // then receives a null room id.
      val data = this.data as? CreateRoomRes
      RoomAlreadyCreate(data?.roomId)
    }
    ServerCode.ROOM_MIC_ONLY_PERMIT_INVITE.code -> RoomMicOnlyPermitInviteError()
    ServerCode.OP_MIC_OPEN_FAIL_FOR_USER_MUTE.code -> RoomMicOpenFailForUserMuteError()
    ServerCode.CANT_KICK_ANTIKICK_VIP.code -> {
      val data = this.data as? KickOutRoomRes
      // A missing response or a null level falls back to 0.
      RoomCantKickAntiKickError(data?.kickUserVipLevel ?: 0)
    }
    ServerCode.ROOM_MIC_UNABLE.code -> RoomMicFullError()
    else -> this
  }
}
