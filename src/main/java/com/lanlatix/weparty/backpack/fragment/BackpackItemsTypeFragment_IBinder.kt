/*
 * Sets a BackpackItemsTypeFragment's page index and then its items type from its arguments Bundle.
 * Each one falls back to the field's current value.
 */
package com.lanlatix.weparty.backpack.fragment

import com.lanlatix.frame.router.RouterInjector

class BackpackItemsTypeFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val tar = target as BackpackItemsTypeFragment
        tar.index = if (tar.arguments == null) {
            tar.index
        } else {
            val arguments = tar.arguments
            if (arguments == null) {
                tar.index
            } else {
                // The int default comes from a numeric string argument, else the current value.
                val index = tar.index
                // An int stored under the key is returned directly. If the key holds a string,
                // getInt returns the default instead. A string such as "3" becomes 3, while a
                // non-numeric string like "x" or an absent key keeps the current index.
                arguments.getInt(
                    "extra_backpack_page_index",
                    arguments.getString("extra_backpack_page_index")?.toIntOrNull() ?: index
                )
            }
        }
        tar.type = if (tar.arguments == null) {
            tar.type
        } else {
            val arguments = tar.arguments
            if (arguments == null) {
                tar.type
            } else {
                val type = tar.type
                arguments.getInt(
                    "extra_backpack_items_type",
                    arguments.getString("extra_backpack_items_type")?.toIntOrNull() ?: type
                )
            }
        }
    }
}
