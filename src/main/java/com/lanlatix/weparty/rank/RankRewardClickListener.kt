/*
 * On click, routes to /rankReward and passes the activity's current tabIndex as extra_rank_type.
 */
package com.lanlatix.weparty.rank

import android.view.View
import com.lanlatix.frame.router.Router

class RankRewardClickListener(val activity: RankMainActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val request = Router.createRequest(activity, "/rankReward")
        request.intent.putExtra("extra_rank_type", activity.tabIndex)
        request.route()
    }
}
