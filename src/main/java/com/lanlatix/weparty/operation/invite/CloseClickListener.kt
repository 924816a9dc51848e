/*
 * Closes the invite reward activity whenever the bound view is clicked.
 */
package com.lanlatix.weparty.operation.invite

import android.view.View

class CloseClickListener(private val activity: InviteRewardActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
