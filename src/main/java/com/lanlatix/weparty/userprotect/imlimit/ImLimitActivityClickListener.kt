/*
 * Routes every click on the attached view to the activity's showAllowDialog, always passing 0.
 */
package com.lanlatix.weparty.userprotect.imlimit

import android.view.View

class ImLimitActivityClickListener(private val activity: ImLimitActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.showAllowDialog(0)
    }
}
