/*
 * Groups the click callbacks a BrileLio member list needs: member taps from MemberListener and
 * member actions, plus invite and add-CP-friends clicks.
 */
package com.lanlatix.weparty.room.brilelio

import com.lanlatix.weparty.module.profile.data.UserInfo
import com.lanlatix.weparty.room.member.listener.MemberActionListener
import com.lanlatix.weparty.room.member.listener.MemberListener

interface BrileLioClickListener : MemberListener, MemberActionListener {

    override fun onMemberClick(member: UserInfo)

    fun onInviteClick(member: UserInfo)

    fun onAddCpFriendsClick()
}
