/*
 * Sets a TypeStoreFragment's type and tabIndex from its arguments, accepting each value as an Int
 * or a numeric String.
 */
package com.lanlatix.weparty.store

import com.lanlatix.frame.router.RouterInjector

class TypeStoreFragment_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val fragment = target as TypeStoreFragment
        // When the key holds no Int, getInt returns the parsed String instead; unparsable text or
        // null arguments keep the current value.
        fragment.type = fragment.arguments?.getInt(
            "extra_type",
            fragment.arguments?.getString(
                "extra_type"
            )?.toIntOrNull() ?: fragment.type
        ) ?: fragment.type
        fragment.tabIndex = fragment.arguments?.getInt(
            "extra_index",
            fragment.arguments?.getString(
                "extra_index"
            )?.toIntOrNull() ?: fragment.tabIndex
        ) ?: fragment.tabIndex
    }
}
