/*
 * On click, shows a SwitchEnvironmentDialog whose return-value receiver is the activity.
 */
package com.lanlatix.weparty.debug

import android.view.View

class SwitchEnvironmentClickListener(private val activity: DebugActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        SwitchEnvironmentDialog().apply {
            onReturnValue = this@SwitchEnvironmentClickListener.activity
        }.show(activity.supportFragmentManager)
    }
}
