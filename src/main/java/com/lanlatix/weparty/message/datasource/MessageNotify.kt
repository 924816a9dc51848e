/*
 * Gson-mapped payload with one updated session entry and a seqId, both bound to same-named JSON
 * keys and marked @Must.
 */
package com.lanlatix.weparty.message.datasource

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import app.im.session.SessionListItemData

data class MessageNotify(
        @Must
        @SerializedName("newSessionInfo")
        var newSessionInfo: SessionListItemData,
        @Must
        @SerializedName("seqId")
        var seqId: Long) {
}
