/*
 * Calls the wrapped producer and casts its result to ViewModelStoreOwner; a null or non-owner
 * result makes the cast throw.
 */
package com.lanlatix.weparty.game.roulette.dialog

import androidx.lifecycle.ViewModelStoreOwner

class RouletteDialogSpecialInlinedViewModelsDefault2(private val ownerProducer: Function0<*>) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
