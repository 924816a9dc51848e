/*
 * Click handler that selects female in CallMatchIntentSelectActivity, whichever view was clicked.
 */
package com.lanlatix.weparty.call.match

import android.view.View

class CallMatchIntentSelectNextListener(private val activity: CallMatchIntentSelectActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.setFemaleSelected()
    }
}
