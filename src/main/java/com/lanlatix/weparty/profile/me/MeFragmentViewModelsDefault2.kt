/*
 * Finds the owner by calling the given producer and casting its result.
 */
package com.lanlatix.weparty.profile.me

import androidx.lifecycle.ViewModelStoreOwner

class MeFragmentViewModelsDefault2(
    private val ownerProducer: () -> Any?
    ): () -> ViewModelStoreOwner {
    /**
     * The cast throws if the result is null or is not a ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
