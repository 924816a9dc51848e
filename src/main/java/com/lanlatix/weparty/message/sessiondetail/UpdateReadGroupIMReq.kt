/*
 * Gson request body that reports how far a group session has been read: session id, group id and
 * the last-read message id. equals, hashCode and toString all use these three fields plus seqId.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

class UpdateReadGroupIMReq (@SerializedName("sessionId") private val sessionId: String,
                            @SerializedName("groupId") private val groupId: Long,
                            @SerializedName("sessionReadOffsetMessageId") private val sessionReadOffsetMessageId: Long) {

    /**
     * seqId is fixed at 0, is never set from the constructor, and is still serialized.
     */
    @SerializedName("seqId")
    private val seqId: Long = 0

    override fun toString(): String {
        return "UpdateReadGroupIMReq(sessionId=$sessionId, groupId=$groupId, sessionReadOffsetMessageId=$sessionReadOffsetMessageId, seqId=$seqId)"
    }


    /**
     * Value equality over all four fields, so two requests for the same session, group and offset
     * compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateReadGroupIMReq) return false

        if (sessionId != other.sessionId) return false
        if (groupId != other.groupId) return false
        if (sessionReadOffsetMessageId != other.sessionReadOffsetMessageId) return false
        if (seqId != other.seqId) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same four fields with the usual 31 multiplier, keeping equal objects on
        // equal hashes.
        var result = sessionId.hashCode()
        result = 31 * result + groupId.hashCode()
        result = 31 * result + sessionReadOffsetMessageId.hashCode()
        result = 31 * result + seqId.hashCode()
        return result
    }

}
