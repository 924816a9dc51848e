/*
 * Holds one route, /skinList, which maps to the skin list activity and is set up at construction.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.skin.SkinListActivity

class RouterInit_module_skin : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/skinList"] = SkinListActivity::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
