/*
 * Copies the edit fields into the loaded status info, then routes to the cover selection screen
 * with that status info and the edit type as extras.
 */
package com.lanlatix.weparty.party.eidt

import android.view.View
import com.lanlatix.frame.router.Router

internal class SelectCoverClickListener(private val activity: EditPartyActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.statusInfo?.let {
            // Text is copied before routing so the passed status info carries it; descEdit fills
            // topic and nameEdit fills description.
            it.configInfo.topic = activity.binding.descEdit.text.toString()
            it.configInfo.description = activity.binding.nameEdit.text.toString()
            Router.createRequest(activity, "/party/select_party_cover").apply {
                intent.putExtra("extra_activity_status_info", it)
                intent.putExtra("extra_edit_type", activity.editType)
                route()
            }
        }
    }
}
