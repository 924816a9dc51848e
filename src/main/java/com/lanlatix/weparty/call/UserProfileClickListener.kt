/*
 * Opens the /userProfile route for the bound user on any click.
 */
package com.lanlatix.weparty.call

import android.view.View
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.module.profile.data.UserInfo

class UserProfileClickListener(val activity: CallActivity, val userInfo: UserInfo) : View.OnClickListener {
    override fun onClick(v: View) {
        // The request's intent gets extra_uid inside apply, so route carries it.
        Router.createRequest(activity, "/userProfile")
            .apply {
                intent.putExtra("extra_uid", userInfo.uid)
            }
            .route()
    }
}
