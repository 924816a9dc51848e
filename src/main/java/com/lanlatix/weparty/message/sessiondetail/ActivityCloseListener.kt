/*
 * Closes the held session detail activity whenever the attached view is clicked.
 */
package com.lanlatix.weparty.message.sessiondetail

import android.view.View

class ActivityCloseListener(private val activity: SessionDetailActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
