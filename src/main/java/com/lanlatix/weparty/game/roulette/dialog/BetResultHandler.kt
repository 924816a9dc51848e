/*
 * Acts as a callback for a bet's Result2. A success carrying true calls show(true) on the dialog's
 * gameInfo. Every other outcome shows a result toast, preceded by the wallet recharge dialog when
 * the failure is CurrencyNotSufficientError and the dialog has an activity.
 */
package com.lanlatix.weparty.game.roulette.dialog

import applog.Logger
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import app.common.base.Result2
import toast.ToastUtils

internal class BetResultHandler(private val dialog: RouletteDialog) : (Result2<Boolean>) -> Unit {

    override fun invoke(rlt: Result2<Boolean>) {
        Logger.log("tag_roulette_dialog", "betting rlt:$rlt", null)
        if (rlt is Result2.Success && rlt.data) {
            dialog.gameInfo?.show(true)
        } else {
            // Not enough currency: offer the recharge dialog
            if (rlt is Result2.Failed && (rlt.error is CurrencyNotSufficientError)) {
                dialog.activity?.let { activity ->
                    WalletModule.showRechargeDialog(activity, activity.supportFragmentManager)
                }
            }
            ToastUtils.showToast(rlt)
        }

    }
}
