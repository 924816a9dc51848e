/*
 * Returns the viewModelStore of the owner held by the lazy delegate, which resolves that owner on
 * first access.
 */
package com.lanlatix.weparty.game.roulette.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class RouletteDialogSpecialInlinedViewModelsDefault3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
