/*
 * Opens the user profile screen through the router when a rocket rank entry is tapped, passing
 * that entry's uid.
 */
package com.lanlatix.weparty.game.rocket.comp

import android.view.View
import com.lanlatix.frame.router.Router
import app.rocket.RocketRankUserInfo
import viewext.getActivity

class RankInfoClickListener(private val rankInfo: RocketRankUserInfo) : View.OnClickListener {

    override fun onClick(v: View) {
        val activity = v.getActivity() ?: return
        // A uid of 0 makes the tap do nothing.
        if (rankInfo.uid != 0L) {
            val request = Router.createRequest(activity, "/userProfile")
            request.intent.putExtra("extra_uid", rankInfo.uid)
            request.route()
        }
    }
}
