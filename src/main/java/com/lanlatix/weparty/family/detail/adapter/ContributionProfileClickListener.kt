/*
 * Opens the user profile screen for a contribution list entry: on click it finds the activity
 * hosting the clicked view and routes to /userProfile with the entry's uid.
 */
package com.lanlatix.weparty.family.detail.adapter

import android.view.View
import com.lanlatix.frame.router.Router
import app.family.model.FamilyContributionInfo
import viewext.getActivity

class ContributionProfileClickListener(val item: FamilyContributionInfo) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = view.getActivity()
        if (activity != null) {
            val request = Router.createRequest(activity, "/userProfile")
            request.intent.putExtra("extra_uid", item.uid)
            request.route()
        }
    }
}
