/*
 * Returns the producer's CreationExtras when a producer is given. Only a null producer falls back
 * to the activity's default creation extras.
 */
package com.lanlatix.weparty.message.sessiondetail

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class SecondCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
