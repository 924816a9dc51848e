/*
 * Gson-mapped session payload. Its buildDetail method turns it into a SessionListItemData for the
 * session list. The result pairs the peer uid with the current user's uid, copies the family info
 * onto the self profile and tags the entry with the family id.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.module.family.data.FamilyInfo
import com.lanlatix.weparty.module.profile.ProfileModule
import app.im.session.MessageContent
import app.im.session.SessionListItemData
import com.google.gson.annotations.SerializedName

data class IMSessionMessage(
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("familyInfo") val familyInfo: FamilyInfo,
    @SerializedName("forbid") val forbid: Boolean,
    @SerializedName("sessionReadOffsetMessageId") val sessionReadOffsetMessageId: Long,
    @SerializedName("sessionLatestReadMessageId") val sessionLatestReadMessageId: Long,
    @SerializedName("sessionLatestOfficial1V1ReadMessageId") val sessionLatestOfficial1V1ReadMessageId: Long,
    @SerializedName("messages") val messages: List<MessageContent>?,
    @SerializedName("seqid") val seqId: Long,
) {

    fun buildDetail(uid: Long): SessionListItemData {
        // When getSelfInfo returns null, apply is skipped and the item gets a null user info.
        val userInfo = ProfileModule.getSelfInfo()?.apply {
            this.familyInfo = this@IMSessionMessage.familyInfo.toUserFamilyInfo()
        }
        // The order is fixed: the peer uid first, then the current user's uid.
        val uids = arrayListOf<Long>().apply {
            add(uid)
            add(ProfileModule.getSelfUid())
        }
        // Picks the newest message by messageTime, not by list position. A null or empty list
        // gives a null last message.
        val lastMessage = messages?.maxByOrNull { it.messageTime }
        return SessionListItemData(sessionId, uids, sessionLatestReadMessageId, sessionLatestOfficial1V1ReadMessageId, lastMessage, userInfo)
            .also { it.familyId = familyInfo.id }
    }
}
