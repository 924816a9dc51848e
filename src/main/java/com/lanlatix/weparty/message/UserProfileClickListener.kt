/*
 * Opens the profile page for targetUid when the view is clicked.
 */
package com.lanlatix.weparty.message

import android.view.View
import com.lanlatix.frame.router.Router
import app.ui.visibility.ViewVisibilityUtils

class UserProfileClickListener(
    @JvmField val targetUid: Long
) : View.OnClickListener {

    override fun onClick(view: View) {
        // When no activity is found for the view, the click does nothing.
        ViewVisibilityUtils.findActivity(view)?.let {
            val request = Router.createRequest(it, "/userProfile")
            request.intent.putExtra("extra_uid", targetUid)
            request.route()
        }
    }
}
