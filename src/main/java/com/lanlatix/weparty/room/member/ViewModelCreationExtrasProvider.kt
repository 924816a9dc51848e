/*
 * Picks creation extras: the producer's, else the owner's defaults if it offers them, else empty
 * extras.
 */
package com.lanlatix.weparty.room.member

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<Any>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Reading the lazy value resolves the owner here.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
