/*
 * Picks creation extras in this order: the caller's extras producer if given, then the owner's
 * default extras when it implements HasDefaultViewModelProviderFactory, then CreationExtras.Empty.
 */
package com.lanlatix.weparty.room.micseat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class BaseSeatsTemplateViewModels29(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    /**
     * Example: with a null producer and an owner lacking the default factory interface, the result
     * is Empty.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
