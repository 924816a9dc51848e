package com.lanlatix.weparty.call

import android.view.View
import com.lanlatix.weparty.call.manager.callManager

class CallSessionClickListener(val activity: CallActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Reads the view model and call status, but uses neither result.
        activity.callViewModel
        callManager.getCallStatus()
    }
}
