/*
 * Supplies creation extras for an activity-scoped view model: the given producer's result, or else
 * the host activity's defaults.
 */
package com.lanlatix.weparty.room.member

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) :
    () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // requireActivity throws if the fragment is not attached.
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

}
