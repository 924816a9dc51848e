package com.lanlatix.weparty.setting.feedback

import com.lanlatix.frame.router.RouterInjector

class FeedbackActivity_IBinder : RouterInjector {

  override fun inject(target: Any) {
    val activity = target as FeedbackActivity
    // An int extra wins. If none is set, a string extra is parsed, so "3" gives 3. Otherwise the
    // current value is kept.
    activity.issueTypeValue = if (activity.intent == null) { activity.issueTypeValue } else activity.intent.getIntExtra("extra_feedback_type", activity.intent.getStringExtra("extra_feedback_type")?.toIntOrNull() ?: activity.issueTypeValue)
    // Same lookup order as the issue type, but falls back to 0 when pendingIssueValue is null.
    activity.pendingIssueValue = if (activity.intent == null) { activity.pendingIssueValue } else activity.intent.getIntExtra("extra_from", activity.intent.getStringExtra("extra_from")?.toIntOrNull() ?: activity.pendingIssueValue ?: 0)
  }
}
