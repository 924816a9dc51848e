/*
 * Fills FeedbackActivity's issue type and source fields from its launch intent, and keeps the
 * existing values when there is no intent.
 */
package com.lanlatix.weparty.setting.feedback

import com.lanlatix.frame.router.RouterInjector

class FeedbackActivity_IBinder : RouterInjector {

  override fun inject(target: Any) {
    val activity = target as FeedbackActivity
    // An int extra wins; otherwise a string extra such as "3" is parsed, and if neither is present
    // the old value stays.
    activity.pendingIssueType = if (activity.intent == null) { activity.pendingIssueType } else activity.intent.getIntExtra("extra_feedback_type", activity.intent.getStringExtra("extra_feedback_type")?.toIntOrNull() ?: activity.pendingIssueType)
    activity.extraValue = if (activity.intent == null) { activity.extraValue } else activity.intent.getIntExtra("extra_from", activity.intent.getStringExtra("extra_from")?.toIntOrNull() ?: activity.extraValue ?: 0)
  }
}
