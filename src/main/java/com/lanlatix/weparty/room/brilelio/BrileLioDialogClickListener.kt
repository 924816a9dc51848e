/*
 * On click, opens the dialog with the component's current data, but only if both the activity and
 * the data are non-null at that moment.
 */
package com.lanlatix.weparty.room.brilelio

import android.view.View
import com.lanlatix.weparty.module.brilelio.BrileLioModule

class BrileLioDialogClickListener constructor(private val comp: BrileLioComp) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val activity = comp.activity
        if (activity != null) {
            comp.data?.let {
                BrileLioModule.showBrileLio(activity.supportFragmentManager, it)
            }
        }
    }
}
