package com.lanlatix.weparty.wallet

import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.StatisticsEvent
import com.lanlatix.frame.statistics.ValueProvider

/**
 * The account centre's events that the wallet page reports: its top bar's close (back) button.
 */
internal object AccountCenterReport {

    private class AccountCenterEvent(override val action: ValueProvider) : StatisticsEvent("account_center") {
        val btn = ParamBinding("btn")
    }

    fun reportWithdrawTopClose() {
        AccountCenterEvent(CommonEventValue.Action.CLOSE).apply { btn.set("withdraw_top") }.report()
    }
}
