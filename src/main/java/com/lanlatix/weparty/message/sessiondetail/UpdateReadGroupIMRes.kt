/*
 * Gson-mapped result carrying seqId, group and session ids, FamilyInfo and a forbid flag; fields
 * are mutable, and Gson can leave them null if the JSON omits them.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.module.family.data.FamilyInfo
import com.google.gson.annotations.SerializedName

data class UpdateReadGroupIMRes(
    @SerializedName("seqId")
    var seqId: Long,
    @SerializedName("groupId")
    var groupId: Long,
    @SerializedName("sessionId")
    var sessionId: String,
    @SerializedName("familyInfo")
    var familyInfo: FamilyInfo,
    @SerializedName("forbid")
    var forbid: Boolean
)
