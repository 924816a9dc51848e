/*
 * Turns the group's mute status into the activity's input state, muting the own user by group
 * setting or by name.
 */
package com.lanlatix.weparty.message.sessiondetail

import com.lanlatix.weparty.module.message.data.GroupMemberRole
import com.lanlatix.weparty.module.profile.ProfileModule
import app.common.base.Result2
import app.im.session.MuteStatusRes

internal class LoadMessageCallback(private val activity: GroupSessionDetailActivity) : (Result2<MuteStatusRes>) -> Unit {
    override fun invoke(result: Result2<MuteStatusRes>) {
        if (result is Result2.Success) {
            val info = result.data
            val role = GroupMemberRole.findByRole(info.role)
            // Because && binds tighter than ||, the user is muted when all are muted and the role
            // is MEMBER, or when the own uid is in muteUser.
            val isMuted = info.isAllMuted && role == GroupMemberRole.MEMBER || ProfileModule.getSelfUid() in info.muteUser
            activity.updateInputState(isMuted)
        } else {
            // On failure the input stays unmuted.
            activity.updateInputState(isMuted = false)
        }
    }
}
