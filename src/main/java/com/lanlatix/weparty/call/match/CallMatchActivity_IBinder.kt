/*
 * Router injector that sets CallMatchActivity.coinsConfirmed from the launching intent's
 * extra_paid_match value.
 */
package com.lanlatix.weparty.call.match

import com.lanlatix.frame.router.RouterInjector

class CallMatchActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        // The target must be a CallMatchActivity, or this cast throws.
        val activity = target as CallMatchActivity
        // A boolean extra wins. A string extra such as "true" becomes the fallback and gives true.
        // With neither extra, or no intent, the current value stays.
        activity.coinsConfirmed = (
                    if (activity.intent == null)
                        activity.coinsConfirmed
                    else activity.intent.getBooleanExtra(
                        "extra_paid_match",
                        activity.intent.getStringExtra("extra_paid_match")?.toBoolean() ?: activity.coinsConfirmed
                    )
        )
    }
}
