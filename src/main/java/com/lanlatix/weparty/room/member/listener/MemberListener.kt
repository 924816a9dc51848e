package com.lanlatix.weparty.room.member.listener

import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * Adds the click callbacks to the member data and role queries. Implementers must supply every
 * method without a default.
 */
interface MemberListener : RoomMemberDataListener, RoomRoleListener {
    fun onReportClick(targetUser: Long)

    fun onKickOutClick(user: UserInfo)

    fun onMemberClick(me: UserInfo)

    fun onFollowClick(uid: Long)

    fun isFollowed(uid: Long): Boolean

    /** Several members' infos at once, by uid; by default nothing answers. */
    fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, UserInfo>) -> Unit) {
    }

}
