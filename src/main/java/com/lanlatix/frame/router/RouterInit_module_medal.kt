package com.lanlatix.frame.router

import com.lanlatix.weparty.medal.MedalAchieveDialog
import com.lanlatix.weparty.medal.MedalActivity
import com.lanlatix.weparty.medal.MedalDetailActivity
import com.lanlatix.weparty.medal.MedalPreviewDialog
import com.lanlatix.weparty.medal.MedalShareActivity

/**
 * Route table for the medal module.
 */
class RouterInit_module_medal : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/medal_achieve"] = MedalAchieveDialog::class.java
    routeMap["/medal_detail"] = MedalDetailActivity::class.java
    routeMap["/medal_preview"] = MedalPreviewDialog::class.java
    routeMap["/medal_share"] = MedalShareActivity::class.java
    routeMap["/medal"] = MedalActivity::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
