/*
 * Chooses the view-model factory. It uses the lazily resolved owner's default factory when the
 * owner has one, and otherwise the fragment's own default factory.
 */
package com.lanlatix.weparty.profile.me

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class MeFragmentViewModelsDefault5(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
    ): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            // The value is declared nullable, so a null default from the owner falls through to
            // the fragment's factory instead of being returned.
            val factory: ViewModelProvider.Factory? = owner.defaultViewModelProviderFactory
            if (factory != null) {
                return factory
            }
        }
        // This is reached when the owner lacks HasDefaultViewModelProviderFactory or gave no
        // factory.
        return thisViewModels.getDefaultViewModelProviderFactory()
    }
}
