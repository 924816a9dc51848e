/*
 * Chooses creation extras in order: non-null producer output, then the lazily resolved owner's
 * defaults, then empty extras.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasFromOwner2(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Returning early here leaves the Lazy owner unresolved when the producer supplies extras.
        extrasProducer?.invoke()?.let { return it }
        // Owners without default factory support fall back to empty extras
        val factoryOwner = owner.value as? HasDefaultViewModelProviderFactory
        return if (factoryOwner != null) factoryOwner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
