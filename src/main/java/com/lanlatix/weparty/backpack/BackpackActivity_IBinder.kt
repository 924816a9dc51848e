/*
 * Casts the target to BackpackActivity and overwrites selectedIndex and itemsType from the
 * "extra_index" and "extra_type" extras, keeping the current values when the intent is null.
 */
package com.lanlatix.weparty.backpack

import com.lanlatix.frame.router.RouterInjector

// Fills the activity's fields from intent extras; numbers may arrive as int or as string.
class BackpackActivity_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val activity = target as BackpackActivity
        activity.selectedIndex = if (activity.intent == null) {
            activity.selectedIndex
        } else {
            // An int extra wins; otherwise a string extra is parsed, so "1" gives 1, while a
            // missing or non-numeric value keeps the current field.
            activity.intent.getIntExtra("extra_index", activity.intent.getStringExtra("extra_index")?.toIntOrNull() ?: activity.selectedIndex)
        }
        activity.itemsType = if (activity.intent == null) {
            activity.itemsType
        } else {
            activity.intent.getIntExtra("extra_type", activity.intent.getStringExtra("extra_type")?.toIntOrNull() ?: activity.itemsType)
        }
    }
}
