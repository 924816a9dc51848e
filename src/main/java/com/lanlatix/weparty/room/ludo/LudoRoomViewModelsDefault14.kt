/*
 * Chooses the CreationExtras used when a view model is created. Because the producer returns
 * non-null extras, a non-null extrasProducer always wins, and ownerDelegate is only resolved when
 * extrasProducer is null. An owner without HasDefaultViewModelProviderFactory falls through to
 * CreationExtras.Empty.
 */
package com.lanlatix.weparty.room.ludo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LudoRoomViewModelsDefault14(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Produced extras first, then the owner's defaults, then empty extras.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
