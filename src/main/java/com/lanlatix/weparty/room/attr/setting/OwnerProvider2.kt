/*
 * Forwards each invoke to the owner producer; any caching is left to the producer itself.
 */
package com.lanlatix.weparty.room.attr.setting

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProvider2(
    private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
