/*
 * Picks the ViewModelProvider.Factory for a lazily resolved store owner. Reading
 * ownerDelegate.value forces the Lazy on the first call, and later calls reuse that owner. If the
 * owner does not implement HasDefaultViewModelProviderFactory, the fragment's own default factory
 * is returned.
 */
package com.lanlatix.weparty.room.ludo

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class LudoRoomViewModelsDefault10(
    private val fragment: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Prefer the owner's default factory, else use the fragment's.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
