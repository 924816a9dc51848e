/*
 * Supplies the view-model store of the lazily resolved owner; the first call forces the Lazy to
 * resolve.
 */
package com.lanlatix.weparty.room.micseat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class BaseSeatsTemplateViewModels3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
