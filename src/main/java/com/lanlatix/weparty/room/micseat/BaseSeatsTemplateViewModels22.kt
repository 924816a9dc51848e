/*
 * Forwards each call to the wrapped owner producer, so owner lookup waits until invoked.
 */
package com.lanlatix.weparty.room.micseat

import androidx.lifecycle.ViewModelStoreOwner

internal class BaseSeatsTemplateViewModels22(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
