/*
 * Copies the family_id intent extra into AnnouncementEditActivity.familyId.
 */
package com.lanlatix.weparty.message.familysetting

import com.lanlatix.frame.router.RouterInjector

class AnnouncementEditActivity_IBinder : RouterInjector {
  override fun inject(target: Any) {
    val activity = target as AnnouncementEditActivity
    // A long extra wins; otherwise a string such as "42" parses to 42, and a missing intent or an
    // unparseable string keeps the old value.
    activity.familyId = if (activity.intent == null) activity.familyId else activity.intent.getLongExtra("family_id", activity.intent.getStringExtra("family_id")?.toLongOrNull() ?: activity.familyId)
  }
}
