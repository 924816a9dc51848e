/*
 * Chooses the view-model factory from the lazily resolved owner's default factory when that owner
 * implements HasDefaultViewModelProviderFactory.
 */
package com.lanlatix.weparty.room.micseat

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class BaseSeatsTemplateViewModels30(
    private val thisViewModels: Fragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    /**
     * Otherwise it falls back to the captured fragment's own default factory, so a factory is
     * always returned, and the Lazy owner resolves on first call.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: thisViewModels.defaultViewModelProviderFactory
}
