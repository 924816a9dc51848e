/*
 * Each click creates a fresh CoupleWeekAwardDialog and shows it on the activity's
 * supportFragmentManager, so every tap shows a new instance.
 */
package com.lanlatix.weparty.couple.activity

import android.view.View
import com.lanlatix.frame.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.couple.dialog.CoupleWeekAwardDialog

class CoupleWeekAwardClickListener(private val activity: CoupleWeeklyListActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val dialog: BaseDialogFragment = CoupleWeekAwardDialog()
        dialog.show(activity.supportFragmentManager)
    }
}
