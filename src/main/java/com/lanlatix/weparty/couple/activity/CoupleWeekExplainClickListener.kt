/*
 * Each click creates a fresh CoupleWeekExplainDialog and shows it on the activity's
 * supportFragmentManager, so every tap shows a new instance.
 */
package com.lanlatix.weparty.couple.activity

import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.couple.dialog.CoupleWeekExplainDialog

class CoupleWeekExplainClickListener(private val activity: CoupleWeeklyListActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val dialog: BaseDialogFragment = CoupleWeekExplainDialog()
        dialog.show(activity.supportFragmentManager)
    }
}
