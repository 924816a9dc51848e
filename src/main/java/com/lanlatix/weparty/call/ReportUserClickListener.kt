/*
 * Forwards any click to UserProtectModule as a report of the call peer, with CALL as the source.
 */
package com.lanlatix.weparty.call

import android.view.View
import com.lanlatix.weparty.module.userprotect.UserProtectModule
import com.lanlatix.weparty.module.userprotect.data.ReportFrom

class ReportUserClickListener(val activity: CallActivity): View.OnClickListener {
    override fun onClick(v: View) {
        UserProtectModule.reportUser(
            activity.peerUid,
            ReportFrom.CALL
        )
    }
}
