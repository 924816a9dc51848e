package com.lanlatix.weparty.wallet.view

import app.ui.binding9.ProfileCardBinding

/**
 * What a tap on the recharge guide does (RechargeGuide.onDismissCallback): opens the coin detail of
 * the product row the guide points at, as a tap on its detail icon would.
 */
internal class GuideDismissCallback(private val binding: ProfileCardBinding) : () -> Unit {
    override fun invoke() {
        binding.iconView.performClick()
    }
}
