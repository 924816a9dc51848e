package com.lanlatix.weparty.call

import android.view.View
import com.lanlatix.weparty.call.manager.callManager

class CallStopClickListener(val activity: CallActivity): View.OnClickListener {
    override fun onClick(v: View) {
        // Switches the microphone: the manager mutes or unmutes it and tells its listeners.
        activity.callMatchViewModel
        callManager.muteLocalAudio()
    }
}
