/*
 * Sets BrileLioPreviewDialog.brileLio from the argument "extra_guard_treasure", or keeps its
 * current value when there are no arguments.
 */
package com.lanlatix.weparty.brilelio

import android.os.Parcelable
import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.brilelio.data.BrileLioData

class BrileLioPreviewDialog_IBinder : RouterInjector{
    override fun inject(target: Any) {
        val dialog = target as BrileLioPreviewDialog
        dialog.brileLio = if (dialog.arguments == null) {
            dialog.brileLio
        } else {
            // The value becomes null if the key is missing.
            dialog.arguments?.getParcelable<Parcelable>("extra_guard_treasure") as? BrileLioData
        }
    }
}
