package com.lanlatix.frame.router

import com.lanlatix.weparty.couple.activity.CoupleWeeklyListActivity
import com.lanlatix.weparty.couple.fragment.CoupleEntryFragment
import com.lanlatix.weparty.couple.fragment.CoupleFragment
import com.lanlatix.weparty.couple.showcase.CoupleShowcaseDialog

/**
 * Route table for the couple module.
 */
class RouterInit_module_couple : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/couple_showcase"] = CoupleShowcaseDialog::class.java
    routeMap["/couple_week"] = CoupleWeeklyListActivity::class.java
    routeMap["/couple"] = CoupleFragment::class.java
    routeMap["/couple_entry"] = CoupleEntryFragment::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
