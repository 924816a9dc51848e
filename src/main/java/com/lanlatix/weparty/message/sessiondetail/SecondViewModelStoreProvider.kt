/*
 * Returns the activity's ViewModelStore, so view models created through it are scoped to that
 * activity.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SecondViewModelStoreProvider(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
