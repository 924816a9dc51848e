/*
 * Supplies the activity's default view model provider factory, read from the activity at each call
 * rather than captured when the supplier is built.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelsDefaultFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override operator fun invoke(): ViewModelProvider.Factory {
        val it: ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
        return it
    }
}
