/*
 * Click handler that selects male in CallMatchIntentSelectActivity, whichever view was clicked.
 */
package com.lanlatix.weparty.call.match

import android.view.View

class CallMatchIntentSelectStartListener(private val activity: CallMatchIntentSelectActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.setMaleSelected()
    }
}
