/*
 * Opens the duration picker with the party's current duration selected and 48 as the maximum, and
 * routes the pick to EditDurationSelectCallback, which writes it back into the activity.
 */
package com.lanlatix.weparty.party.eidt

import android.os.Bundle
import android.view.View
import com.lanlatix.weparty.party.dialog.SelectDurationDialog

internal class EditDurationClickListener(private val activity: EditPartyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Falls back to 1 when no status info or config is loaded yet.
        val currentDuration = activity.statusInfo?.configInfo?.activityDuration ?: 1L
        val callback = EditDurationSelectCallback(activity)
        val bundle = Bundle().apply {
            // key_selected_duration还是要保持last时间activityDuration
            putInt("key_selected_duration", currentDuration.toInt())
            putInt("key_max_duration", 48)
        }
        SelectDurationDialog().apply {
            arguments = bundle
            selectDurationCallback = callback
        }.show(activity.supportFragmentManager, "SelectDurationDialog")
    }
}
