/*
 * On click, opens the best gifter's profile: when bestGifterUid is positive and a top activity
 * exists, it routes to /userProfile, passing the uid as extra_uid.
 */
package com.lanlatix.weparty.room.family

import android.view.View
import com.lanlatix.frame.util.AppManager
import com.lanlatix.frame.router.Router
import room.notify.TopFamilyRoomNotify

class UidProfileClickListener(val notify: TopFamilyRoomNotify) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (notify.bestGifterUid > 0L) {
            AppManager.topActivity?.let {
                Router.createRequest(it, "/userProfile")
                    .apply {
                        intent.putExtra("extra_uid", notify.bestGifterUid)
                    }.route()
            }
        }
    }

}
