/*
 * Calls the wrapped owner producer again on every invocation, so nothing here caches its result.
 */
package com.lanlatix.weparty.room.ludo

import androidx.lifecycle.ViewModelStoreOwner

class LudoRoomViewModelsDefault16(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
