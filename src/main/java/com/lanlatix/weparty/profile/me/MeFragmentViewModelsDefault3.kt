/*
 * Supplies the view-model store of the lazily resolved owner.
 */
package com.lanlatix.weparty.profile.me

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class MeFragmentViewModelsDefault3(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ): () -> ViewModelStore {
    /**
     * Reading the lazy value here resolves the owner on first use.
     */
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
