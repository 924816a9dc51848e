/*
 * On click, routes from the current top activity to the user profile page with the record's
 * grabUid as extra_uid. If no activity is on top, the click does nothing.
 */
package com.lanlatix.weparty.gift.treasure.view

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import com.lanlatix.weparty.module.gift.data.PackageGrabRecord

class RecordProfileClickListener(private val record: PackageGrabRecord) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = AppManager.getTopActivity() ?: return
        Router.createRequest(activity, "/userProfile").apply {
            intent.putExtra("extra_uid", record.grabUid)
        }.route()
    }
}
