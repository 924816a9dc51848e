/*
 * Returns the hosting activity's ViewModelStore. It throws if the component has no activity when
 * called.
 */
package com.lanlatix.weparty.family.create.comp

import androidx.lifecycle.ViewModelStore

import com.lanlatix.frame.mvvm.view.ViewComponent

class LevelRequirementViewModelStoreProvider(private val viewComponent: ViewComponent) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = viewComponent.getActivity()!!.viewModelStore
}
