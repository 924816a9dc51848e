/*
 * Returns the view model store of the lazily resolved owner, casting it; a value that is not an
 * owner throws ClassCastException.
 */
package com.lanlatix.weparty.room.member

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<Any>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }

}
