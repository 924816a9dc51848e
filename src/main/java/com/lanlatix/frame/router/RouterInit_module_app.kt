package com.lanlatix.frame.router

import com.lanlatix.weparty.MainActivity
import com.lanlatix.weparty.SimpleActivity

/**
 * Route table for the app (base) module.
 */
class RouterInit_module_app : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/main"] = MainActivity::class.java
    routeMap["/simple"] = SimpleActivity::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
