/*
 * Gson response holding the sent session message and a sequence id that defaults to zero.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

data class GroupMessageSendRes(
    @SerializedName("imSessionMessage") var imSessionMessage: IMSessionMessage,
    @SerializedName("seqId") private var seqId: Long = 0
)
