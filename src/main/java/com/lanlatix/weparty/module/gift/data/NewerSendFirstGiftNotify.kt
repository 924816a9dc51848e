/*
 * Carries a first-gift-sent notice that names the sender and the receiver by id and by name,
 * mapped from Gson keys, with value equality across all five fields.
 */
package com.lanlatix.weparty.module.gift.data

import com.google.gson.annotations.SerializedName

class NewerSendFirstGiftNotify(
    @SerializedName("seqId")
    private val seqId: Long,
    @SerializedName("sender")
    val sender: Long,
    @SerializedName("senderName")
    val senderName: String,
    @SerializedName("receiver")
    private val receiver: Long,
    @SerializedName("receiverName")
    val receiverName: String,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NewerSendFirstGiftNotify) return false

        // seqId is private yet compared, so two notices about the same people with different seqId
        // values are unequal.
        if (seqId != other.seqId) return false
        if (sender != other.sender) return false
        if (senderName != other.senderName) return false
        if (receiver != other.receiver) return false
        if (receiverName != other.receiverName) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash combines the fields in the same order as equals, so equal objects always hash
        // alike.
        var result = seqId.hashCode()
        result = 31 * result + sender.hashCode()
        result = 31 * result + senderName.hashCode()
        result = 31 * result + receiver.hashCode()
        result = 31 * result + receiverName.hashCode()
        return result
    }

    override fun toString(): String {
        // The string shows the private seqId and receiver ids, which have no public getters.
        return "NewerSendFirstGiftNotify(seqId=$seqId, sender=$sender, senderName=$senderName, receiver=$receiver, receiverName=$receiverName)"
    }
}
