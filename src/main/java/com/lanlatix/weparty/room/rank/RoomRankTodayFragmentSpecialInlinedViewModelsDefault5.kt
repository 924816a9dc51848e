/*
 * Acts as a zero-argument producer that is only read when a factory is requested, so the lazy
 * owner is not resolved before then.
 */
package com.lanlatix.weparty.room.rank

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

/**
 * Supplies the view model factory: the owner's default factory when it has one,
 * else the fragment's default factory.
 */
public class `RoomRankTodayFragment$special$$inlined$viewModels$default$5`(
    @JvmField val fragment: Fragment,
    @JvmField val owner: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelProvider.Factory>(0), Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading value here forces the lazy owner, so invoking this producer may create the
        // owner.
        val value = owner.value
        val defaultViewModelOwner = if (value is HasDefaultViewModelProviderFactory) value else null
        if (defaultViewModelOwner != null) {
            // A null factory is treated like an owner without defaults and falls through to the
            // fragment's factory.
            val viewModelProviderFactory: ViewModelProvider.Factory? =
                defaultViewModelOwner.defaultViewModelProviderFactory
            if (viewModelProviderFactory != null) {
                return viewModelProviderFactory
            }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
