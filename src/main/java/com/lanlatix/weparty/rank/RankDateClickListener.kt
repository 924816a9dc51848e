/*
 * Opens a wheel date picker seeded with the view model's createTime and a tip string. A
 * DatePickerListener bound to the same activity handles the picked date.
 */
package com.lanlatix.weparty.rank

import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.WheelDatePickerDialogFragment
import resource.ResourceUtils

class RankDateClickListener(val activity: RankMainActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val current =
            activity.viewModel.createTime
        val tips =
            ResourceUtils.getString(R.string.rank_switch_to_the_list_date)
        val dialog = WheelDatePickerDialogFragment.Companion.newInstance(current, tips)
        // The callback is attached before showing, so a selection can reach the activity.
        dialog.selectBirthdayCallback = DatePickerListener(activity)
        dialog.show(
            activity.supportFragmentManager,
            WheelDatePickerDialogFragment.SIMPLE_NAME
        )
    }
}
