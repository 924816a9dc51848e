/*
 * Request body with a room id and a microphone status, serialized by Gson as roomId and status,
 * and parcelable.
 */
package com.lanlatix.weparty.module.room.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RoomUserMicStatusReq(
    @SerializedName("roomId")
    val roomId: Long,
    @SerializedName("status")
    val status: Int,    // 麦克风状态，MIC_CLOSE / MIC_OPEN
) : Parcelable {
    companion object {
        const val MIC_CLOSE = 0
        const val MIC_OPEN = 1
    }
}
