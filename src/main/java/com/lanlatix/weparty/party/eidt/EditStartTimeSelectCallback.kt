/*
 * Stores a start time picked in the dialog as whole seconds, puts its label in submitText and
 * refreshes the confirm state.
 */
package com.lanlatix.weparty.party.eidt

import com.lanlatix.weparty.party.dialog.DurationSelectListener

internal class EditStartTimeSelectCallback(private val activity: EditPartyActivity) : DurationSelectListener {
    override fun onDurationSelected(timeMillis: Long, durationString: String) {
        activity.binding.submitText.text = durationString
        activity.statusInfo?.configInfo?.let {
            it.activityStartupTime = timeMillis / 1000
            EditPartyActivity.refreshActivityConfirm(activity)
        }
    }
}
