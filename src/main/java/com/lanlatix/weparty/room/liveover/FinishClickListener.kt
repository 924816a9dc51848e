/*
 * Closes the live-over screen by finishing the given activity on any click.
 */
package com.lanlatix.weparty.room.liveover

import android.view.View

class FinishClickListener(private val activity: LiveOverActivity): View.OnClickListener {
    override fun onClick(view: View?) {
        activity.finish()
    }
}
