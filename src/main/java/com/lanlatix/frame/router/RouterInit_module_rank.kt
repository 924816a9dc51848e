/*
 * Registers rank screens, with two paths pointing at one activity.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.rank.RankMainActivity
import com.lanlatix.weparty.rank.RankRewardActivity

class RouterInit_module_rank : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/main/rank"] = RankMainActivity::class.java
    // This is an alias of /main/rank; both keys resolve to RankMainActivity.
    routeMap["/rank"] = RankMainActivity::class.java
    routeMap["/rankReward"] = RankRewardActivity::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
