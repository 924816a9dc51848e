/*
 * Copies the result data from a GameResultDialog's arguments into its resultData field.
 */
package com.lanlatix.weparty.ludo.dialog

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.data.GameResultDialogData

class GameResultDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        val dialog = target as GameResultDialog
        // Without arguments the current value is kept; a missing key or a wrong type gives null.
        dialog.resultData = (if (dialog.arguments == null) dialog.resultData else (dialog.arguments?.getParcelable<GameResultDialogData>("extra_result_data") as? GameResultDialogData))
    }
}
