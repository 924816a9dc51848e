/*
 * Yields the ViewModelStore of a lazily resolved owner, resolving it on the first call and reading
 * the store again on each call.
 */
package com.lanlatix.weparty.norvovo

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerViewModelStoreLambda(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
