package com.lanlatix.frame.router

import com.lanlatix.weparty.headline.fragment.HeadlineFragment

/**
 * Route table for the headline module.
 */
class RouterInit_module_headline : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/headline/fragment"] = HeadlineFragment::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
