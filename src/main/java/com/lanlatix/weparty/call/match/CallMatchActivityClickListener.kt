/*
 * Click handler that starts matching on the given CallMatchActivity, whatever view was clicked.
 */
package com.lanlatix.weparty.call.match

import android.view.View

class CallMatchActivityClickListener(private val activity: CallMatchActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startMatching()
    }
}
