/*
 * Forwards each call to the wrapped owner producer, adding no caching or checks.
 */
package com.lanlatix.weparty.room.micseat

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerProducer12(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
