/*
 * On click, routes from the current top activity to the family home page, passing the notify's
 * familyId; when there is no top activity, the click does nothing.
 */
package com.lanlatix.weparty.room.family

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppManager
import room.notify.TopFamilyRoomNotify

class FamilyHomeClickListener(private val notify: TopFamilyRoomNotify) : View.OnClickListener {
    override fun onClick(v: View?) {
        AppManager.topActivity?.let { activity ->
            Router.createRequest(activity, "/family/home").apply {
                intent.putExtra("family_id", notify.familyId)
            }.route()
        }
    }
}
