/*
 * Maps three wallet paths to activities: the wallet, a separate Google wallet page, and order
 * history.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.wallet.GoogleWalletActivity
import com.lanlatix.weparty.wallet.WalletActivity
import com.lanlatix.weparty.wallet.orderhistory.OrderHistoryActivity

class RouterInit_module_wallet : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/wallet"] = WalletActivity::class.java
    // This key is distinct from /wallet, so each wallet screen is reached only by its own path.
    routeMap["/google_wallet"] = GoogleWalletActivity::class.java
    routeMap["/order_history"] = OrderHistoryActivity::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
