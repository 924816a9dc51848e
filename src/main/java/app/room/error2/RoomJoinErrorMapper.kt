/*
 * Maps a room-join DownloadError to a specific join error chosen by its server code. For any
 * unknown code it returns the original error object.
 */
package app.room.error2

import app.common.base.DownloadError
import app.room.model2.JoinRoomRes
import com.lanlatix.weparty.module.network.data.ServerCode
import com.lanlatix.weparty.room.sdk.data.RoomJoinBanError
import com.lanlatix.weparty.room.sdk.data.RoomJoinNeedPwdError
import com.lanlatix.weparty.room.sdk.data.RoomJoinNotSameRegionError
import com.lanlatix.weparty.room.sdk.data.RoomJoinPwdError
import com.lanlatix.weparty.room.sdk.data.RoomJoinPwdRetryLimitError
import com.lanlatix.weparty.room.sdk.data.RoomVipMicLimitError

object RoomJoinErrorMapper {
    fun toRoomJoinError(error: DownloadError): DownloadError {
        val data = error.data as? JoinRoomRes
        val errorObj = when (error.serverCode) {
            ServerCode.NO_PERMISSION.code -> RoomJoinBanError()
            ServerCode.ROOM_PASSWORD_VERIFY_FAILED.code -> {
                // The remaining password-try count comes from the JoinRoomRes payload. It defaults
                // to 0 when the payload is missing or of another type.
                RoomJoinPwdError(data?.passwordTryCount ?: 0)
            }
            ServerCode.ROOM_NO_MORE_PASSWORD_CHANCE.code -> RoomJoinPwdRetryLimitError()
            ServerCode.ROOM_JOIN_NEED_PASSWORD.code -> RoomJoinNeedPwdError()
            ServerCode.VIP_MIC_LIMIT.code -> RoomVipMicLimitError()
            ServerCode.INVALID_ROOM_ID.code -> RoomJoinNotSameRegionError()
            else -> error
        }
        // Copies the original server code onto whichever object is returned. In the else branch
        // this writes the value back onto the same error.
        errorObj.serverCode = error.serverCode
        return errorObj
    }
}
