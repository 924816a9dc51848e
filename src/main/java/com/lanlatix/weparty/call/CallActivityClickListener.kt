/*
 * Shows the call activity's end-call dialog on any click.
 */
package com.lanlatix.weparty.call

import android.view.View

class CallActivityClickListener(val activity: CallActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.showEndCallDialog()
    }
}
