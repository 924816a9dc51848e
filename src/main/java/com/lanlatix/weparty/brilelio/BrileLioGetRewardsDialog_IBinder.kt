/*
 * Copies the BrileLioData parcelable stored under EXTRA_GUARD_TREASURE in the dialog's arguments
 * into brileLio; when there are no arguments, the field keeps its current value.
 */
package com.lanlatix.weparty.brilelio

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.brilelio.data.BrileLioData

// Injects router arguments into BrileLioGetRewardsDialog.
class BrileLioGetRewardsDialog_IBinder : RouterInjector {

    override fun inject(target: Any) {
        val currentRoot = target as com.lanlatix.weparty.brilelio.BrileLioGetRewardsDialog

        if (currentRoot.arguments == null) {
            currentRoot.brileLio = currentRoot.brileLio
        } else {
            // A missing key gives null here, which replaces any earlier value.
            currentRoot.brileLio = currentRoot.arguments?.getParcelable<BrileLioData>(com.lanlatix.weparty.brilelio.BrileLioGetRewardsDialog.EXTRA_GUARD_TREASURE)
        }
    }
}
