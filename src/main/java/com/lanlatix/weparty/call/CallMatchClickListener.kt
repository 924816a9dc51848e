/*
 * Any click calls publicUserInfo on the activity's call match view model.
 */
package com.lanlatix.weparty.call

import android.view.View

class CallMatchClickListener(val activity: CallActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.callMatchViewModel.publicUserInfo()
    }
}
