/*
 * Click handler that opens the /feedback route from the login activity and ignores the clicked
 * view.
 */
package com.lanlatix.weparty.account.login

import android.view.View
import com.lanlatix.frame.router.Router

class FeedbackClickListener(
    val activity: LoginActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        Router.createRequest(activity, "/feedback").route()
    }
}
