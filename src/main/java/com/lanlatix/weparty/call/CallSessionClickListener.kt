package com.lanlatix.weparty.call

import android.view.View
import com.lanlatix.weparty.call.manager.callManager

class CallSessionClickListener(val activity: CallActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Switches the speaker: the manager flips it and tells its listeners.
        activity.callMatchViewModel
        callManager.enableSpeaker()
    }
}
