/*
 * On click, opens the profile of the notify's bestReceiverUid from the current top activity.
 */
package com.lanlatix.weparty.room.family

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import room.notify.TopFamilyRoomNotify

class UserProfileClickListener(private val notify: TopFamilyRoomNotify) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only positive uids route; a zero or negative bestReceiverUid, or no top activity, makes
        // the click do nothing.
        if (notify.bestReceiverUid > 0) {
            AppManager.topActivity?.let { activity ->
                Router.createRequest(activity, "/userProfile").apply {
                    intent.putExtra("extra_uid", notify.bestReceiverUid)
                }.route()
            }
        }
    }
}
