/*
 * Gson response holding one pulled batch of group session messages together with its seqid.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

class PullGroupMessageListRes(
    @SerializedName("messages")
    var messages: IMSessionMessage,
    @SerializedName("seqid")
    var seqId: Long = 0
) {

    /**
     * Two responses are equal only when both messages and seqId match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PullGroupMessageListRes) return false
        if (messages != other.messages) return false
        if (seqId != other.seqId) return false
        return true
    }

    /**
     * Combines the same two fields as equals with multiplier 31, so equal responses always share a
     * hash code.
     */
    override fun hashCode(): Int {
        var result = messages.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

    /**
     * Logs appear under the PullGroupSessionNewMessageListRes label with messages shown as
     * imSessionMessage.
     */
    override fun toString(): String {
        return "PullGroupSessionNewMessageListRes(imSessionMessage=$messages, seqId=$seqId)"
    }
}
