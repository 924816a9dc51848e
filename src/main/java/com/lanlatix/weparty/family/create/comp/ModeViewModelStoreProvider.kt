/*
 * Gives the activity's ViewModelStore for this component. A missing activity throws through the !!
 * operator.
 */
package com.lanlatix.weparty.family.create.comp

import androidx.lifecycle.ViewModelStore

import com.lanlatix.frame.mvvm.view.ViewComponent

class ModeViewModelStoreProvider(private val viewComponent: ViewComponent) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = viewComponent.getActivity()!!.viewModelStore
}
