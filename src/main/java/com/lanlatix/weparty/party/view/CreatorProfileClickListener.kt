/*
 * Opens the party creator's profile on click, passing its uid under "extra_uid" to the
 * "/userProfile" route.
 */
package com.lanlatix.weparty.party.view

import android.view.View
import com.lanlatix.frame.router.Router
import app.ui.visibility.ViewVisibilityUtils

class CreatorProfileClickListener(private val partyView: PartyView) : View.OnClickListener {

    override fun onClick(v: View) {
        // Does nothing until status data is set or when no host activity is found.
        val statusInfo = partyView.statusInfo ?: return
        val activity = ViewVisibilityUtils.findActivity(v) ?: return
        val creatorId = statusInfo.creatorUid
        val request = Router.createRequest(activity, "/userProfile")
        request.intent.putExtra("extra_uid", creatorId)
        request.route()
    }

}
