/*
 * Calls the wrapped owner producer again on every invocation, so nothing here caches its result.
 */
package com.lanlatix.weparty.room.ludo

import androidx.lifecycle.ViewModelStoreOwner

class LudoRoomViewModelsDefault12(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
