/*
 * Supplies the CreationExtras for a view model lookup as a no-argument function, with a lazily
 * resolved store owner as the fallback source.
 */
package com.lanlatix.weparty.norvovo

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ExtrasLambda(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    // Producer first, then the owner's default extras, else empty extras.
    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only when no producer was given, and an owner without default
        // extras yields CreationExtras.Empty.
        return extrasProducer?.invoke() ?: ownerDelegate.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
