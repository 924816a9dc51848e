/*
 * Copies the "extra_tab" intent extra into InviteRewardActivity.initialTab. The value may be a
 * numeric string or an int, and the current value is kept when the extra is absent or cannot be
 * parsed.
 */
package com.lanlatix.weparty.operation.invite

import com.lanlatix.frame.router.RouterInjector

class InviteRewardActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity = target as InviteRewardActivity
        val intent = activity.intent
        val tab = if (intent == null) {
            activity.initialTab
        } else {
            (intent.getStringExtra("extra_tab")?.toIntOrNull() ?: activity.initialTab).let {
                intent.getIntExtra("extra_tab", it)
            }
        }
        activity.initialTab = tab
    }
}
