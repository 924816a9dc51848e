/*
 * Handles the result of a family-creation request for the creation screen. On success the screen
 * closes. On failure an error toast is shown, and if the unwrapped error is a currency shortfall
 * and the screen is not finishing, the recharge dialog opens first.
 */
package com.lanlatix.weparty.family.create

import com.lanlatix.weparty.module.family.data.FamilyInfo
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.CurrencyNotSufficientError
import errors.unwrap
import app.common.base.Result2
import toast.ToastUtils as ToastHelper
import app.switches.ActivityUtils

internal class CreateFamilyResultCallback(
    private val activity: FamilyCreateActivity
) : Function1<Result2<FamilyInfo>, Unit> {
    override fun invoke(result: Result2<FamilyInfo>) {
        when (result) {
            is Result2.Success -> {
                activity.finish()
            }
            is Result2.Failed -> {
                activity.run {
                    // Offer a recharge when the coins are not enough
                    if (result.error.unwrap() is CurrencyNotSufficientError && !ActivityUtils.isActivityFinishing(this)) {
                        WalletModule.showRechargeDialog(this, supportFragmentManager)
                    }
                }
                // This toast runs for every failure, including the currency case where the
                // recharge dialog has also just been opened.
                ToastHelper.showError(result)
            }
        }
    }
}
