package com.lanlatix.weparty.call

import android.view.View
import com.lanlatix.weparty.call.manager.callManager

class CallStopClickListener(val activity: CallActivity): View.OnClickListener {
    override fun onClick(v: View) {
        // Reads the view model and starts observing call events.
        activity.callViewModel
        callManager.observeCallEvents()
    }
}
