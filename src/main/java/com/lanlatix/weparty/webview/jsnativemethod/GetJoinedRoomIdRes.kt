/*
 * Gson response model carrying a room id under "roomId".
 */
package com.lanlatix.weparty.webview.jsnativemethod

import com.google.gson.annotations.SerializedName

data class GetJoinedRoomIdRes(
    @SerializedName("roomId")
    val roomId: Long,
)
