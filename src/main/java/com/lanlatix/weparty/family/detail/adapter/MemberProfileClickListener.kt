/*
 * Opens the profile of a season star's member on click by routing to /userProfile with the uid.
 * Clicks do nothing on cards whose uid is 0 or below, or on views that have no activity.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.view.View
import com.lanlatix.frame.router.Router
import app.family.model.FamilyStarInfo
import viewext.getActivity

class MemberProfileClickListener(val item: FamilyStarInfo) : View.OnClickListener {
    override fun onClick(view: View) {
        if (item.uid > 0) {
            val activity = view.getActivity()
            if (activity != null) {
                val request = Router.createRequest(activity, "/userProfile")
                request.intent.putExtra("extra_uid", item.uid)
                request.route()
            }
        }
    }
}
