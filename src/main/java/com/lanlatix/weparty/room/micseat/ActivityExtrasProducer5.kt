package com.lanlatix.weparty.room.micseat

import androidx.fragment.app.Fragment
import viewmodel.CreationExtras

/**
 * Supplies creation extras scoped to the hosting activity rather than the fragment.
 */
private class ActivityExtrasProducer5(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    // Falls back to the activity's default extras when no producer is given or it yields null.
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
