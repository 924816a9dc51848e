/*
 * Forwards every click on the attached view to the activity's startMatching.
 */
package com.lanlatix.weparty.message.match

import android.view.View

class ChatMatchActivityClickListener(val activity: ChatMatchActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startMatching()
    }
}
