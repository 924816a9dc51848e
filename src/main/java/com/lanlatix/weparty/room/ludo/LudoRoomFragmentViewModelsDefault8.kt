/*
 * Yields the ViewModelStore of the lazily resolved owner; reading the Lazy's value creates the
 * owner on the first call and reuses it afterwards.
 */
package com.lanlatix.weparty.room.ludo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class LudoRoomFragmentViewModelsDefault8(
    @JvmField val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
