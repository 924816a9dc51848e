package com.lanlatix.weparty.room.gift.view

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

/**
 * Supplies the component's fragment as view model store owner, falling back to its activity.
 */
internal class ViewModelOwnerProvider(
    private val component: ViewComponent,
) : () -> ViewModelStoreOwner {
    /**
     * The fragment is preferred. If both the fragment and the activity are null, this throws
     * NullPointerException.
     */
    override fun invoke(): ViewModelStoreOwner =
        component.fragment ?: component.activity!!
}
