/*
 * A Gson request body carrying a group id, a user uid, a status and a seqId that defaults to 0.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

data class InGroupReq(
    @SerializedName("groupId")
    private val groupId:Long,
    @SerializedName("uid")
    private val uid:Long,
    @SerializedName("status")
    private val status:Int,
    @SerializedName("seqId")
    private val seqId:Long = 0)
