/*
 * Produces the view model store owner from a producer typed as Any; a result that is not an owner
 * throws ClassCastException.
 */
package com.lanlatix.weparty.room.member

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProvider(private val ownerProducer: () -> Any) :
    () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }

}
