/*
 * One invite-list row: a profile that may be null, a mutable set of relation types, the relation
 * record, and a time from getRemainingTime.
 */
package com.lanlatix.weparty.room.brilelio.viewmodel

import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.couple.data.CoupleUserInfo
import com.lanlatix.weparty.module.profile.data.UserInfo

data class InviteMemberData(
    val userInfo: UserInfo?,
    val cpTypes: MutableSet<CoupleType>,
    val cpFriendInfo: CoupleUserInfo,
    var lastInviteTime: Long
) : InviteMemberItem()
