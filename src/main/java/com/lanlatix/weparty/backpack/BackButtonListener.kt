/*
 * Closes the given backpack activity whenever the attached view is clicked.
 */
package com.lanlatix.weparty.backpack

import android.view.View

class BackButtonListener(private val activity: BackpackActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
