package com.lanlatix.frame.router

import com.lanlatix.weparty.level.LevelDetailActivity
import com.lanlatix.weparty.level.LevelUpgradeDialog
import com.lanlatix.weparty.level.dialog.VipGuideDialog

/**
 * Route table for the level module.
 */
class RouterInit_module_level : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/levelDetail"] = LevelDetailActivity::class.java
    routeMap["/levelUpgradeDialog"] = LevelUpgradeDialog::class.java
    routeMap["/vip_guide"] = VipGuideDialog::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
