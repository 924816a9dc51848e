/*
 * Opens the start-time picker with the party's current start time selected and a bound one day
 * past now, and routes the pick to EditStartTimeSelectCallback.
 */
package com.lanlatix.weparty.party.eidt

import android.os.Bundle
import android.view.View
import com.lanlatix.weparty.party.dialog.SelectStartTimeDialog

internal class EditStartTimeClickListener(private val activity: EditPartyActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The stored start time is in seconds, so the fallback divides current milliseconds by
        // 1000; the bundle converts it back to milliseconds.
        val currentStartTime = activity.statusInfo?.configInfo?.activityStartupTime ?: System.currentTimeMillis() / 1000
        // Adds 86,400,000 ms (24 hours) to now; the result is sent under key_start_time.
        val maxEndTime = System.currentTimeMillis() + 1000 * 60 * 60 * 24
        val callback = EditStartTimeSelectCallback(activity)
        val bundle = Bundle().apply {
            putLong("key_selected_time", currentStartTime * 1000)
            putLong("key_start_time", maxEndTime)
        }
        SelectStartTimeDialog().apply {
            arguments = bundle
            selectCallback = callback
        }.show(activity.supportFragmentManager, "SelectStartTimeDialog")
    }
}
