/*
 * Stores a duration picked in the dialog: its label goes into titleText, and its hours go into the
 * config before refreshActivityConfirm runs.
 */
package com.lanlatix.weparty.party.eidt

import com.lanlatix.weparty.party.dialog.StartTimeSelectListener

internal class EditDurationSelectCallback(private val activity: EditPartyActivity) : StartTimeSelectListener {
    override fun onStartTimeSelected(hours: Int, durationString: String) {
        activity.binding.titleText.text = durationString
        // Without a loaded config, only the label changes and the confirm state is not refreshed.
        activity.statusInfo?.configInfo?.let {
            it.activityDuration = hours.toLong()
            EditPartyActivity.refreshActivityConfirm(activity)
        }
    }
}
