/*
 * Opens the profile screen for a ranked user on tap, passing the uid as "extra_uid"; taps do
 * nothing when the uid is 0 or below or the view has no activity.
 */
package com.lanlatix.weparty.room.rank.widget

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.profile.data.UserInfo
import viewext.getActivity

class RankItemClickListener(private val userInfo: UserInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        if (userInfo.uid > 0L) {
            v.getActivity()?.also {
                val navigator = Router.createRequest(it, "/userProfile")
                navigator.intent.putExtra("extra_uid", userInfo.uid)
                navigator.route()
            }
        }
    }
}
