/*
 * Supplies creation extras for a ViewModel tied to a lazily resolved owner; the owner is resolved
 * only when no producer is given, and an owner without a default factory yields empty extras.
 */
package com.lanlatix.weparty.room.micseat

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.CreationExtras

private class ExtrasFromOwner19(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    // Producer first, then the owner's default extras, else empty extras.
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty.INSTANCE
}
