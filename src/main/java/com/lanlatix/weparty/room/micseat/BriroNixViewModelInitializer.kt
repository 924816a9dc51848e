/*
 * Yields a BriroNixViewModel from OperationModule, keyed to the activity that the held seats
 * template returns on each call.
 */
package com.lanlatix.weparty.room.micseat

import com.lanlatix.weparty.module.operation.OperationModule
import brironix.BriroNixViewModel

class BriroNixViewModelInitializer(private val template: BaseSeatsTemplate<*, *>) : () -> BriroNixViewModel {
    override fun invoke(): BriroNixViewModel {
        // The activity is looked up only when this is invoked, not when the initializer is built.
        return OperationModule.getActivityViewModel(template.requireActivity())
    }
}
