/*
 * Returns the lazily resolved owner's ViewModelStore; the first invocation forces the Lazy to
 * create the owner.
 */
package com.lanlatix.weparty.room.micseat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class StoreFromOwner13(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
