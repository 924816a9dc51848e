/*
 * Registers search twice: as a dialog under /search_dialog and as a full activity under /search.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.search.SearchActivity
import com.lanlatix.weparty.search.SearchDialog

class RouterInit_module_search : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/search_dialog"] = SearchDialog::class.java
    routeMap["/search"] = SearchActivity::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
