/*
 * Closes the selection screen. FULL finishes the hosting activity; HALF dismisses the host
 * fragment only when it is a BaseDialogFragment, otherwise nothing happens.
 */
package com.lanlatix.weparty.message.match.component

import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment

class CloseClickListener(private val component: ChatMatchIntentSelectComp) : View.OnClickListener {
    override fun onClick(view: View) {
        component.apply {
            if (from == ChatMatchIntentSelectComp.From.FULL) {
                activity?.finish()
            } else {
                (fragment as? BaseDialogFragment)?.dismiss()
            }
        }
    }

}
