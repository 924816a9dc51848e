/*
 * Gson model of one session's read state and messages; toDetail turns it into a
 * SessionListItemData for the session list.
 */
package com.lanlatix.weparty.message.sessiondetail

import app.im.session.MessageContent
import app.im.session.SessionListItemData
import com.lanlatix.weparty.module.profile.ProfileModule
import com.google.gson.annotations.SerializedName

data class SessionMessageData(
    @SerializedName("sessionId")
    val sessionId: String,
    @SerializedName("sessionReadOffsetMessageId")
    val sessionReadOffsetMessageId: Long,
    @SerializedName("sessionLatestReadMessageId")
    val sessionLatestReadMessageId: Long,
    @SerializedName("sessionLatestOfficial1V1ReadMessageId")
    val sessionLatestOfficial1V1ReadMessageId: Long,
    @SerializedName("messages")
    val messages: List<MessageContent>?,
    @SerializedName("seqid")
    val seqId: Long
) {

    fun toDetail(otherUid: Long): SessionListItemData {
        // Participant ids are listed with the other user first, then the current user.
        val uids = arrayListOf<Long>(otherUid, ProfileModule.getSelfUid())
        // The latest message is the one with the greatest messageTime. When messages is null or
        // empty, it is null; on a tie, the earliest such message in the list is kept.
        return SessionListItemData(sessionId, uids, sessionLatestReadMessageId, sessionLatestOfficial1V1ReadMessageId,
            messages?.maxByOrNull { it.messageTime })
    }
}
