/*
 * Stores a date picked in the wheel picker as the ranking time, then asks the page the pager
 * currently shows to refresh if it implements Refreshable.
 */
package com.lanlatix.weparty.rank

import com.lanlatix.frame.commonui.dialogfragment.WheelDatePickerDialogFragment
import com.lanlatix.weparty.rank.viewmodel.RankTimestampViewModel

class DatePickerListener(@JvmField val activity: RankMainActivity) : WheelDatePickerDialogFragment.SelectBirthdayCallback {

    override fun onDateSelected(
        timestamp: Long,
        yymmddStr: String
    ) {
        val activity = this.activity
        val viewModel = activity.viewModel
        // The time is stored before the refresh so the page reloads with the new value.
        viewModel.createTime = timestamp
        val fragmentList = activity.fragments
        val index = activity.binding.vpRank.currentItem
        // The pager restores its own pages (tag "f<position>"), which may not be the prebuilt ones.
        val fragment = activity.supportFragmentManager.findFragmentByTag("f$index") ?: fragmentList.getOrNull(index)
        if (fragment is Refreshable) {
            fragment.refresh()
        }
    }
}
