/*
 * Opens the party detail page for the bound view's activity id through the "/party/party_detail"
 * route.
 */
package com.lanlatix.weparty.party.view

import android.view.View
import com.lanlatix.frame.router.Router
import app.ui.visibility.ViewVisibilityUtils

class PartyDetailClickListener(private val partyView: PartyView) : View.OnClickListener {

    override fun onClick(v: View) {
        // Clicks on an unbound view are dropped, and the host activity comes from the party view
        // rather than the clicked one.
        if (!partyView.bound) {
            return
        }
        val activity = ViewVisibilityUtils.findActivity(partyView) ?: return
        val activityId = partyView.statusInfo?.activityId ?: return
        val request = Router.createRequest(activity, "/party/party_detail")
        request.intent.putExtra("extra_activity_id", activityId)
        request.route()
    }

}
