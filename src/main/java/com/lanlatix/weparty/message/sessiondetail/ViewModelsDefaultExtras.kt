package com.lanlatix.weparty.message.sessiondetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelsDefaultExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    /**
     * The producer is consulted on every call, and a null producer falls back to the activity's
     * defaults.
     */
    override operator fun invoke(): CreationExtras {
        // extras from the producer win; otherwise the activity's defaults are used
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
