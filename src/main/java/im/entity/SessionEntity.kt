/*
 * Holds one conversation summary with its members, two read offsets, latest message and time, user
 * info, an optional family id and an Int hidden field.
 */
package im.entity

import app.im.session.MessageContent
import com.lanlatix.weparty.module.profile.data.UserInfo

data class SessionEntity(
    val sessionId: String,
    val fromUid: Long,
    val uids: List<Long>,

    val readOffsetMsgId: Long,
    val official1V1ReadOffsetMsgId: Long,

    val latestMessageInfo: MessageContent?,
    val latestMessageTime: Long,

    val userInfo: UserInfo?,

    val familyId: Long?,

    val hidden: Int
)
