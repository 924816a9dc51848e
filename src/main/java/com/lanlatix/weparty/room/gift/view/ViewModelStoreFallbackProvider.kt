package com.lanlatix.weparty.room.gift.view

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the view model store of the owner returned by [ownerProducer].
 */
internal class ViewModelStoreFallbackProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStore {
    /**
     * The owner is resolved on each call, so a store is never cached here.
     */
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
