package com.lanlatix.weparty.room.rank

import viewmodel.CreationExtras
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the creation extras for the fragment's view model: the producer's extras when it
 * gives any, else the owner's defaults, else empty extras.
 */
public class `RoomRankTodayFragment$special$$inlined$viewModels$default$4`(
    @JvmField val extrasProducer: Function0<CreationExtras?>?,
    @JvmField val owner: Lazy<ViewModelStoreOwner>
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    /**
     * Called each time extras are needed, so the producer runs again on every call; a producer
     * returning null falls through to the owner instead of yielding null.
     */
    override fun invoke(): CreationExtras {
        val function = extrasProducer
        if (function != null) {
            val creationExtras = function.invoke()
            if (creationExtras != null) {
                return creationExtras
            }
        }
        // Reading the lazy owner here resolves it on first use, not when this object is built.
        val value = owner.value
        val defaultViewModelOwner = if (value is HasDefaultViewModelProviderFactory) value else null
        return if (defaultViewModelOwner != null) {
            defaultViewModelOwner.defaultViewModelCreationExtras
        } else {
            // An owner without default extras still gets a non-null value, so callers never handle
            // null.
            CreationExtras.Empty
        }
    }
}
