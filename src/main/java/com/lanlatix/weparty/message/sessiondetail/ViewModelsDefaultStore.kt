/*
 * Supplies the activity's own ViewModelStore, read at call time, so view models kept in it share
 * the activity's scope.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelsDefaultStore(private val activity: ComponentActivity) : () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        val it: ViewModelStore = activity.viewModelStore
        return it
    }
}
