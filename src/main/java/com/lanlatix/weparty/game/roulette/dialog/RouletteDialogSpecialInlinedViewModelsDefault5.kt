/*
 * Chooses a ViewModel factory. It uses the lazily resolved owner's default factory when that owner
 * implements HasDefaultViewModelProviderFactory. Otherwise it falls back to the fragment's own
 * default factory.
 */
package com.lanlatix.weparty.game.roulette.dialog

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class RouletteDialogSpecialInlinedViewModelsDefault5(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        return owner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
