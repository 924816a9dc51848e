package com.lanlatix.weparty.follow

import com.lanlatix.frame.router.RouterInjector

class RelationshipActivity_IBinder : RouterInjector {
  override fun inject(target: Any) {
    val activity = target as RelationshipActivity
    if (activity.intent == null) {
      // With no intent the current value, 0 by default, is kept.
      activity.tabIndex = activity.tabIndex
    } else {
      // The index may arrive as an int extra or as a numeric string extra
      activity.tabIndex = activity.intent.getIntExtra("key_index", activity.intent.getStringExtra("key_index")?.toIntOrNull() ?: activity.tabIndex)
    }
  }
}
