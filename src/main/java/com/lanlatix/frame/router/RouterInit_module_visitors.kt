/*
 * Holds a single route, /history_visitors, which points to the visitor history activity and is
 * returned by getRoutes.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.visitors.HistoryVisitorsActivity

class RouterInit_module_visitors : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/history_visitors"] = HistoryVisitorsActivity::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
