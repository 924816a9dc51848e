package com.lanlatix.weparty.wallet.view

import app.ui.binding9.ProfileCardBinding
import com.lanlatix.weparty.wallet.guide.RechargeGuide
import kotlin.jvm.functions.Function0

// Clears the guide's dismiss callback and forwards the action to the item's buy button.
internal class RechargeItemClickAction(val thisWith: ProfileCardBinding) : Function0<Unit> {
    override fun invoke() {
        // Cleared before the click so dismissing the guide through this path does not also fire
        // the dismiss callback.
        RechargeGuide.onDismissCallback = null
        thisWith.buyButton.performClick()
    }
}
