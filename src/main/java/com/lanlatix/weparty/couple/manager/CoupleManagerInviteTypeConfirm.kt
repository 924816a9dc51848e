/*
 * Routes an invite of the given CoupleType once both users' couple and friend info is loaded. A
 * couple invite goes to the new-cp reminder if the user already has a cp, or to onInviteOtherHasCp
 * if the other user has one. A friend invite goes straight to sendFriendInvite, and any other type
 * does nothing. When neither side has a cp, requestCoupleAuth gets the send through
 * InviteTypeConfirmCallback if the tip flag is set; otherwise the invite is sent here with the
 * sent tip.
 */
package com.lanlatix.weparty.couple.manager

import resource.ResourceUtils
import app.switches.ActivityUtils
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.commonui.R as CommonUiR
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.couple.datasource.local.CoupleLocalService
import com.lanlatix.weparty.module.couple.data.CoupleAndFriendInfo
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.profile.data.UserInfo
import toast.ToastUtils as ToastHelper

internal fun confirmInviteType(
    manager: CoupleManager,
    myCpAndFriendInfo: CoupleAndFriendInfo?,
    othersCpAndFriendInfo: CoupleAndFriendInfo?,
    type: CoupleType,
    inviteUserInfo: UserInfo
) {
    // If either side's info is missing, only the failure toast shows and no invite of any type is
    // sent.
    if (myCpAndFriendInfo == null || othersCpAndFriendInfo == null) {
        ToastHelper.showToast(ResourceUtils.getString(CommonUiR.string.common_failed))
        return
    }

    when (type) {
        CoupleType.Couple -> {
            val selfCp = myCpAndFriendInfo.cp
            // The user's own cp is checked first, so when both have a cp only the reminder shows.
            if (selfCp != null) {
                // self has cp
                manager.showInviteNewCpRemind(selfCp)
                return
            }

            val othersCp = othersCpAndFriendInfo.cp
            if (othersCp != null) {
                // other has cp
                manager.onInviteOtherHasCp(myCpAndFriendInfo, inviteUserInfo)
                return
            }
        }

        CoupleType.Friend -> {
            manager.sendFriendInvite(myCpAndFriendInfo, inviteUserInfo)
            return
        }

        else -> return
    }

    // other no cp, self no cp, send immediately
    val activity = AppManager.getTopActivity()
    // With no live FragmentActivity on top, the tip is skipped and the invite is sent directly
    // below.
    if (activity is FragmentActivity && !ActivityUtils.isActivityDestroyed(activity)) {
        if (CoupleLocalService.showInviteCoupleRechargeTip) {
            val agreeCallback = InviteTypeConfirmCallback(manager, inviteUserInfo, type)
            manager.requestCoupleAuth(activity, agreeCallback)
            return
        }
    }
    val tip = ResourceUtils.getString(R.string.couple_invited_sent)
    manager.sendInviteAndTip(inviteUserInfo.uid, type, tip)
}
