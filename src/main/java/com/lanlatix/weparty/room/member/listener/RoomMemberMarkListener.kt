/*
 * Declares callback-based lookups of profile mark items for a user and given target uids, and of a
 * user's medals.
 */
package com.lanlatix.weparty.room.member.listener

import com.lanlatix.weparty.module.profile.data.UserInfo
import app.rank.data.MarkItem
import medal.MedalInfo

interface RoomMemberMarkListener {
    fun getUserProfileMarkList(uid: Long, targetUid: List<Long>?, callback: (List<MarkItem>) -> Unit)
    fun getMedalList(userInfo: UserInfo, callback: (List<MedalInfo>?) -> Unit)
}
