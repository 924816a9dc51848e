/*
 * Picks the creation extras for a view-model lookup. A non-null result from the optional extras
 * producer wins; otherwise the owner's default extras apply, or Empty if the owner has none.
 */
package com.lanlatix.weparty.profile.me

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class MeFragmentViewModelsDefault4(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extrasFactory = extrasProducer
        if (extrasFactory != null) {
            val extras = extrasFactory()
            if (extras != null) {
                return extras
            }
        }
        val owner = ownerDelegate.value
        // Only owners that implement HasDefaultViewModelProviderFactory supply default extras. Any
        // other owner gets CreationExtras.Empty.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
