/*
 * Copies the dialog's arguments into its URL and level fields when the router injects it; with
 * null arguments or a missing key, each field keeps its current value.
 */
package com.lanlatix.weparty.store.medal

import com.lanlatix.frame.router.RouterInjector

class MedalReviewDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity = target as MedalReviewDialog
        activity.dynamicUrl = activity.arguments?.getString("extra_dynamic_url") ?: activity.dynamicUrl
        activity.resourceUrl = activity.arguments?.getString("extra_resource_url") ?: activity.resourceUrl
        // The int extra wins; a string extra parsed as int, then the current value, is only the default.
        activity.level = activity.arguments?.let { (activity.arguments?.getString("/medal_review_level")?.toIntOrNull() ?: activity.level).let { fallback ->
            it.getInt("/medal_review_level", fallback)
        } } ?: activity.level
        // For example, if the bundle holds the string "3" under this key and no int, the fallback
        // becomes 3 and getInt returns it, because Bundle.getInt returns the default on a type
        // mismatch.
        activity.subLevel = activity.arguments?.let { (activity.arguments?.getString("/medal_review_sublevel")?.toIntOrNull() ?: activity.subLevel).let { fallback ->
            it.getInt("/medal_review_sublevel", fallback)
        } } ?: activity.subLevel
    }
}
