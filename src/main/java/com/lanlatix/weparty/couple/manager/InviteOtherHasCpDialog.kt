/*
 * A no-argument callback that holds the manager, the user's own CP and friend info, and the
 * invited user, and passes both infos on to onConfirmInviteOtherHasCp when invoked.
 */
package com.lanlatix.weparty.couple.manager

import com.lanlatix.weparty.module.couple.data.CoupleAndFriendInfo
import com.lanlatix.weparty.module.profile.data.UserInfo

/**
 * 对方已经有CP了
 */
internal class InviteOtherHasCpDialog(
    private val manager: CoupleManager,
    private val myCpAndFriendInfo: CoupleAndFriendInfo,
    private val otherUserInfo: UserInfo
) :
    () -> Unit {
    override fun invoke() {
        manager.onConfirmInviteOtherHasCp(myCpAndFriendInfo, otherUserInfo)
    }
}
