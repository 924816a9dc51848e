/*
 * Holds a single route, /share/bottom_share, bound to the bottom share dialog and returned by
 * getRoutes.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.share.ui.BottomShareDialog

class RouterInit_module_share : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/share/bottom_share"] = BottomShareDialog::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
