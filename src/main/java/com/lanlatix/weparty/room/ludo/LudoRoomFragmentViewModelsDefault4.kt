/*
 * Supplies CreationExtras for ViewModel creation: the explicit producer's result if it gives one,
 * else the lazily resolved owner's default extras, else CreationExtras.Empty.
 */
package com.lanlatix.weparty.room.ludo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class LudoRoomFragmentViewModelsDefault4(
    @JvmField val extrasProducer: (() -> CreationExtras)?,
    @JvmField val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // A null result from the producer falls through to the owner's defaults, just as a missing
        // producer does.
        if (extras != null) {
            return extras
        }
        val owner = ownerDelegate.value
        val factory = owner as? HasDefaultViewModelProviderFactory
        return factory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
