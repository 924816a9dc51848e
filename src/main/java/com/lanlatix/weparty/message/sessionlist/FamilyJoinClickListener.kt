/*
 * Opens the family join-application route from the activity that hosts the clicked view, and does
 * nothing when no activity is found.
 */
package com.lanlatix.weparty.message.sessionlist

import android.view.View
import com.lanlatix.frame.router.Router
import app.ui.visibility.findActivity

class FamilyJoinClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.findActivity()?.let {
            Router.createRequest(it, "/family/join_apply").route()
        }
    }
}
