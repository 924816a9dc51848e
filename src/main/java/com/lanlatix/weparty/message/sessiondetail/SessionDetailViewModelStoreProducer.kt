/*
 * Supplies the given activity's ViewModelStore, so ViewModels obtained through it are scoped to
 * that activity.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class SessionDetailViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
