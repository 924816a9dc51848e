/*
 * Copies the medal extras from a MedalAchieveDialog's arguments into its fields. A missing key, or
 * null arguments, keeps the field's current value. Numeric extras are accepted either typed or as
 * a numeric string.
 */
package com.lanlatix.weparty.medal

import com.lanlatix.frame.router.RouterInjector

class MedalAchieveDialog_IBinder : RouterInjector {
  override fun inject(target: Any) {
        val targetHost = target as com.lanlatix.weparty.medal.MedalAchieveDialog
        val intent = targetHost.arguments
        // A numeric value passed as a string serves as the default for the typed extra
        targetHost.medalId = intent?.getLong("extra_medal_id", intent.getString("extra_medal_id")?.toLongOrNull() ?: targetHost.medalId ?: 0L) ?: targetHost.medalId
        targetHost.medalUrl= intent?.getString("extra_medal_url") ?: targetHost.medalUrl
        // The key's mixed casing must be matched exactly by whoever builds the arguments.
        targetHost.medalDynamicUrl= intent?.getString("extra_medal_dynamic_Url") ?: targetHost.medalDynamicUrl
        // If the key holds "abc", it keeps the current level, or 0 if the level is null.
        targetHost.medalLevel = intent?.getInt("extra_medal_level", intent.getString("extra_medal_level")?.toIntOrNull() ?: targetHost.medalLevel ?: 0) ?: targetHost.medalLevel
        targetHost.medalSubLevel = intent?.getInt("extra_medal_sub_level", intent.getString("extra_medal_sub_level")?.toIntOrNull() ?: targetHost.medalSubLevel ?: 0) ?:  targetHost.medalSubLevel
        targetHost.medalName= intent?.getString("extra_medal_name") ?: targetHost.medalName
        targetHost.medalDesc= intent?.getString("extra_medal_desc") ?: targetHost.medalDesc
  }
}
