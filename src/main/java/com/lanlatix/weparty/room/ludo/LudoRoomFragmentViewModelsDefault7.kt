/*
 * Forwards each call to the wrapped owner producer; it caches nothing, so every invocation runs
 * the producer again.
 */
package com.lanlatix.weparty.room.ludo

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class LudoRoomFragmentViewModelsDefault7(
    @JvmField val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
