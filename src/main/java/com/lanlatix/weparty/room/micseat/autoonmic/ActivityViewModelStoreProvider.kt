/*
 * Hands out the hosting activity's ViewModelStore, so view models resolved through it share
 * activity scope; throws if no activity is attached.
 */
package com.lanlatix.weparty.room.micseat.autoonmic

import androidx.lifecycle.ViewModelStore
import com.lanlatix.frame.mvvm.view.ViewComponent

class ActivityViewModelStoreProvider(private val component: ViewComponent) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return component.activity!!.viewModelStore
    }
}
