package com.lanlatix.weparty.room.member.listener

import com.lanlatix.weparty.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * The member list's actions for a page that lists members without the member sheet's own
 * actions (report, kick out, follow): they do nothing there, and nobody counts as followed.
 */
interface MemberActionListener : MemberListener {
    override fun onReportClick(targetUser: Long) {
    }

    override fun onKickOutClick(user: UserInfo) {
    }

    override fun onFollowClick(uid: Long) {
    }

    override fun isFollowed(uid: Long): Boolean = false

    override fun getBriroNixStatus(uid: Long, callback: (BriroNixStatus?) -> Unit) {
    }
}
