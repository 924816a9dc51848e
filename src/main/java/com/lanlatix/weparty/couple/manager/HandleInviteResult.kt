/*
 * Reacts to the result of an invite request. On success it shows a centered red dialog with the
 * tip message. On failure it offers a recharge when currency is short, and it always shows a
 * result toast.
 */
package com.lanlatix.weparty.couple.manager

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import app.common.base.Result2
import app.network.model.SocketResponse
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.data.CommonThemeColor
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import screen.ActivityUtils
import toast.ToastUtils

/**
 * 处理邀请后的回调
 */
internal fun handleInviteResult(
    inviteIntimacyRlt: Result2<SocketResponse<Any>>,
    tipMessage: String,
) {
    // 请求结果处理
    when (inviteIntimacyRlt) {
        is Result2.Success -> {
            // With no current activity, or one that is not a FragmentActivity, success shows
            // nothing, because the dialog needs a fragment manager.
            val activity = AppManager.getCurrentActivity() as? FragmentActivity ?: return
            CommonDialog.newInstance(
                message = tipMessage,
                messageGravity = Gravity.CENTER,
                themeColor = CommonThemeColor.RED
            ).show(activity.supportFragmentManager)
        }
        is Result2.Failed -> {
            // 余额不足时弹出充值
            AppManager.getCurrentActivity()?.let { activity ->
                if (inviteIntimacyRlt.error is CurrencyNotSufficientError
                    && activity is FragmentActivity
                    && ActivityUtils.isActivityFinished(activity).not()
                ) {
                    // Shown only for a currency shortfall on a FragmentActivity that is not
                    // finished.
                    WalletModule.showRechargeDialog(activity, activity.supportFragmentManager)
                }
            }
            // Runs for every failure, even when the recharge dialog was opened or no activity
            // exists.
            ToastUtils.showResultToast(inviteIntimacyRlt)
        }
    }
}
