/*
 * Acts as the callback that confirmInviteType passes to requestCoupleAuth.
 */
package com.lanlatix.weparty.couple.manager

import resource.ResourceUtils
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.datasource.local.CoupleLocalService
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.UserInfo

internal class InviteTypeConfirmCallback(
    private val manager: CoupleManager,
    private val inviteUserInfo: UserInfo,
    private val type: CoupleType,
) : (Boolean?) -> Unit {
    override fun invoke(agree: Boolean?) {
        // A non-null answer stores its negation as the tip flag, so true turns the tip off. Null
        // leaves the flag as it is, and the invite is sent in every case.
        agree?.let {
            CoupleLocalService.showInviteCoupleRechargeTip = !it
        }
        val tip = ResourceUtils.getString(R.string.couple_invited_sent)
        manager.sendInviteAndTip(inviteUserInfo.uid, type, tip)
    }
}
