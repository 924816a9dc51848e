/*
 * Click handler that closes the given CallMatchIntentSelectActivity by finishing it, ignoring the
 * clicked view.
 */
package com.lanlatix.weparty.call.match

import android.view.View

class CallMatchIntentSelectBackListener(private val activity: CallMatchIntentSelectActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
