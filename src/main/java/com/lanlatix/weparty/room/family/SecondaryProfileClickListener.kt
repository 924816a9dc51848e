/*
 * On click, opens the profile of the notify's parentUid from the current top activity.
 */
package com.lanlatix.weparty.room.family

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import room.notify.TopFamilyRoomNotify

class SecondaryProfileClickListener(private val notify: TopFamilyRoomNotify) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A parentUid of zero or below, or a missing top activity, leaves the click with no
        // effect.
        if (notify.parentUid > 0) {
            AppManager.topActivity?.let { activity ->
                Router.createRequest(activity, "/userProfile").apply {
                    intent.putExtra("extra_uid", notify.parentUid)
                }.route()
            }
        }
    }
}
