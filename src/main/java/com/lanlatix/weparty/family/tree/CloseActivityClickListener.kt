/*
 * Closes the owning activity when the attached view is clicked.
 */
package com.lanlatix.weparty.family.tree

import android.view.View

class CloseActivityClickListener(val activity: FamilyRankTreeActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
