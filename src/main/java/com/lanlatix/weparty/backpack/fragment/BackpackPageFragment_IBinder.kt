/*
 * Copies the page index and item-type arguments into the BackpackPageFragment's fields, and keeps
 * each field's current value when arguments or keys are missing.
 */
package com.lanlatix.weparty.backpack.fragment

import com.lanlatix.frame.router.RouterInjector

class BackpackPageFragment_IBinder: RouterInjector {
    override fun inject(target: Any) {
        val fragment = target as BackpackPageFragment
        // An argument stored as text is parsed and used as the fallback value
        fragment.index = if (fragment.arguments != null) {
            fragment.arguments?.getInt(
                "extra_backpack_page_index",
                fragment.arguments?.getString("extra_backpack_page_index")?.toIntOrNull() ?: fragment.index
            ) ?: fragment.index
        } else {
            fragment.index
        }
        fragment.typeExtra = if (fragment.arguments != null) {
            fragment.arguments?.getInt(
                "extra_backpack_items_type",
                fragment.arguments?.getString("extra_backpack_items_type")?.toIntOrNull() ?: fragment.typeExtra
            ) ?: fragment.typeExtra
        } else {
            fragment.typeExtra
        }
    }
}
