/*
 * Fills FamilySettingActivity.familyId from the family_id intent extra.
 */
package com.lanlatix.weparty.message.familysetting

import com.lanlatix.frame.router.RouterInjector

class FamilySettingActivity_IBinder : RouterInjector {
  override fun inject(target: Any) {
    val activity = target as FamilySettingActivity
    // Same rules as for the editor: a long extra first, else a parsed numeric string, else the
    // existing value.
    activity.familyId = if (activity.intent == null) activity.familyId else activity.intent.getLongExtra("family_id", activity.intent.getStringExtra("family_id")?.toLongOrNull() ?: activity.familyId)
  }
}
