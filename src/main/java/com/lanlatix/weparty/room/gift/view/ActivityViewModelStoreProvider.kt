package com.lanlatix.weparty.room.gift.view

import androidx.lifecycle.ViewModelStore
import com.lanlatix.frame.mvvm.view.ViewComponent

/**
 * Supplies the view model store of the component's activity.
 */
internal class ActivityViewModelStoreProvider(
    private val component: ViewComponent,
) : () -> ViewModelStore {
    /**
     * This throws NullPointerException when the component has no activity.
     */
    override fun invoke(): ViewModelStore = component.activity!!.viewModelStore
}
