/*
 * On tap, dismisses the host's popup window if one is set, then runs the host's recharge callback.
 */
package com.lanlatix.weparty.wallet.view

import android.view.View

internal class RetryClickListener(val host: RechargeCoinDetailPopup) : View.OnClickListener {

    override fun onClick(v: View) {
        host.popupWindow?.dismiss()
        host.onRechargeClick.invoke()
    }
}
