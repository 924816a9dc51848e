/*
 * Adapts an untyped producer into a function that returns a ViewModelStoreOwner.
 */
package com.lanlatix.weparty.norvovo

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerProducerLambda(private val ownerProducer: () -> Any) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    /**
     * Throws ClassCastException if the produced object is not a store owner.
     */
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
