/*
 * Closes the owning CoupleWeeklyListActivity when the view is clicked.
 */
package com.lanlatix.weparty.couple.activity

import android.view.View

class FinishActivityClickListener(private val activity: CoupleWeeklyListActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
