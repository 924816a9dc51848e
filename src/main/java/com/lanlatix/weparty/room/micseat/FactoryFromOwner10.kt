/*
 * Picks the ViewModel factory for a lazily resolved owner, resolving it on first call. An owner
 * that is only a ViewModelStoreOwner, with no default factory, falls back to the fragment's
 * default factory instead.
 */
package com.lanlatix.weparty.room.micseat

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class FactoryFromOwner10(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    // Prefers the owner's default factory, otherwise the fragment's own.
    override fun invoke(): ViewModelProvider.Factory {
        // Reading value forces the Lazy, so the owner is created here if nothing earlier needed
        // it.
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
