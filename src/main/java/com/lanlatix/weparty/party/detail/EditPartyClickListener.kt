/*
 * Opens the party edit screen on tap, but only when the activity's status info exists and allows
 * updates; otherwise a toast says the party can be edited only once.
 */
package com.lanlatix.weparty.party.detail

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.operation.party.data.PartyEditType
import com.lanlatix.weparty.party.R
import resource.getString
import toast.showToast as toast

class EditPartyClickListener(private val activity: PartyDetailActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val statusInfo = activity.statusInfo
        if (statusInfo != null && statusInfo.activityCanUpdate) {
            val request = Router.createRequest(activity, "/party/edit_party")
            val intent = request.intent
            // Both extras are set on the request's intent before route() so they go along with the
            // navigation.
            intent.putExtra("extra_edit_type", PartyEditType.Edit.type)
            intent.putExtra("extra_activity_status_info", activity.statusInfo)
            request.route()
        } else toast(getString(R.string.party_activity_edit_only_once))
    }
}
