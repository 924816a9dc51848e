/*
 * Maps settings paths to six activities: the main settings page, blacklist, feedback, language
 * choice and two region pages. All of them are filled in during construction.
 */
package com.lanlatix.frame.router

import com.lanlatix.weparty.setting.SettingActivity
import com.lanlatix.weparty.setting.blacklist.BlackListActivity
import com.lanlatix.weparty.setting.feedback.FeedbackActivity
import com.lanlatix.weparty.setting.language.ChooseLanguageActivity
import com.lanlatix.weparty.setting.region.ChangeRegionActivity
import com.lanlatix.weparty.setting.region.OfficialChangeRegionActivity

class RouterInit_module_setting : IRouterInit {
  val routeMap = hashMapOf<String, Class<*>>()
  init {
    routeMap["/blacklist"] = BlackListActivity::class.java
    routeMap["/feedback"] = FeedbackActivity::class.java
    // Region changes have two separate entries, /changeRegion and /officialChangeRegion, each
    // bound to its own activity, so the caller's path chooses which flow opens.
    routeMap["/changeRegion"] = ChangeRegionActivity::class.java
    routeMap["/language"] = ChooseLanguageActivity::class.java
    routeMap["/setting"] = SettingActivity::class.java
    routeMap["/officialChangeRegion"] = OfficialChangeRegionActivity::class.java
  }
  override fun getRoutes(): Map<String, Class<*>> = routeMap
}
