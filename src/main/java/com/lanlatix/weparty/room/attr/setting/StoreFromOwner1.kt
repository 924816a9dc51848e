/*
 * Returns the view-model store of the lazily resolved owner; the first invoke triggers resolving
 * the Lazy.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreFromOwner1(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
