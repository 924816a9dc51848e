/*
 * Opens the order-history screen by routing the "/order_history" path from the wallet activity
 * whenever the attached view is clicked.
 */
package com.lanlatix.weparty.wallet

import android.view.View
import com.lanlatix.frame.router.Router

class OrderHistoryClickListener(private val activity: WalletActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        Router.createRequest(activity, "/order_history").route()
    }
}
