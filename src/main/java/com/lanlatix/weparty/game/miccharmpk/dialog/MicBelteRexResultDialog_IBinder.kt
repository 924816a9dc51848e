package com.lanlatix.weparty.game.miccharmpk.dialog

import com.lanlatix.frame.router.RouterInjector
import com.lanlatix.weparty.module.game.data.MicBelteRexResult

/**
 * Router.inject in the dialog's onCreate calls this to fill results from the fragment arguments.
 */
internal class MicBelteRexResultDialog_IBinder : RouterInjector {
    override fun inject(target: Any) {
        (target as MicBelteRexResultDialog).let {
            // Without arguments the current value is kept; otherwise anything but a list clears it.
            it.results = if (it.arguments == null) {
                it.results
            } else {
                // A missing key or a value of another type yields null, which makes loadData fetch
                // from the view model.
                it.arguments?.getSerializable("extra_results") as? ArrayList<MicBelteRexResult>
            }
        }
    }
}
