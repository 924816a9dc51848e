/*
 * Closes the family home activity when the attached view is clicked.
 */
package com.lanlatix.weparty.family.home

import android.view.View

class FinishActivityClickListener(val activity: FamilyHomeActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.finish()
    }
}
