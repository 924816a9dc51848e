/*
 * Gson-mapped payload carrying one updated session entry, a mutable list of session entries and a
 * seqId, each bound to the JSON key of the same name.
 */
package com.lanlatix.weparty.message.datasource

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import app.im.session.SessionListItemData

data class GroupMessageNotify(
        @SerializedName("newSessionInfo")
        var newSessionInfo: SessionListItemData,
        @Must
        @SerializedName("newSessionInfoList")
        var newSessionInfoList: MutableList<SessionListItemData>,
        @Must
        @SerializedName("seqId")
        var seqId: Long) {
}
