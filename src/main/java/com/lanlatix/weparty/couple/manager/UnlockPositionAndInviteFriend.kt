/*
 * Unlocks a friend position and, if that succeeds, sends a friend invite to the given user along
 * with a success tip; the unlock result is handled on the UI dispatcher.
 */
package com.lanlatix.weparty.couple.manager

import androidx.fragment.app.FragmentActivity
import app.common.base.Result2
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.couple.R
import com.lanlatix.weparty.module.couple.data.CoupleType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import kotlinx.coroutines.withContext
import resource.ResourceUtils
import toast.ToastUtils

suspend fun CoupleManager.unlockPositionAndInviteFriend(inviteUid: Long) {
    val unlockRlt = unlockFriendPosition()
    withContext(Dispatcher.getUiDispatcher()) {
        when (unlockRlt) {
            is Result2.Failed -> if (unlockRlt.error is CurrencyNotSufficientError) {
                val activity = AppManager.getTopActivity() as? FragmentActivity ?: return@withContext
                WalletModule.showRechargeDialog(activity, activity.supportFragmentManager)
            } else {
                ToastUtils.showError(unlockRlt)
            }
            is Result2.Success -> {
                // The invite is sent only after the unlock succeeds.
                sendInviteAndTip(inviteUid, CoupleType.Friend, ResourceUtils.getString(R.string.couple_unlock_and_invite_friend_success))
            }
        }
    }
}
