package com.lanlatix.frame.router

import com.lanlatix.weparty.follow.RelationshipActivity

/**
 * Route table for the follow module.
 */
class RouterInit_module_follow : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/relationship"] = RelationshipActivity::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
