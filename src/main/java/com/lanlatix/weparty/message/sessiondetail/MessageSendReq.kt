/*
 * Gson request body for sending a message to a peer, carrying scene, peer uid, read-offset message
 * id and message text, plus a sequence id initialised to zero.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.google.gson.annotations.SerializedName

class MessageSendReq(
    @SerializedName("fromScene") private val fromScene: Int,
    @SerializedName("peerUid") private val peerUid: Long,
    @SerializedName("sessionReadOffsetMessageId") private val sessionReadOffsetMessageId: Long,
    @SerializedName("message") private val message: String
) {
    @SerializedName("seqid")
    private val seqId: Long = 0

    /**
     * Compares all five serialized fields by value, so requests with the same peer, text, offset,
     * scene and seq id are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageSendReq) return false
        if (peerUid != other.peerUid) return false
        if (message != other.message) return false
        if (sessionReadOffsetMessageId != other.sessionReadOffsetMessageId) return false
        if (fromScene != other.fromScene) return false
        if (seqId != other.seqId) return false
        return true
    }

    /**
     * Mixes the same five fields as equals with the usual 31 multiplier, so equal requests always
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = peerUid.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + sessionReadOffsetMessageId.hashCode()
        result = 31 * result + fromScene
        result = 31 * result + seqId.hashCode()
        return result
    }

    override fun toString(): String {
        return "MessageSendReq(peerUid=$peerUid, message=$message, sessionReadOffsetMessageId=$sessionReadOffsetMessageId, fromScene=$fromScene, seqId=$seqId)"
    }
}
